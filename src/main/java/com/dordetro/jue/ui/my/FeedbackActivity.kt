/*
 * Collects a feedback text and a capped list of picked images and posts them together as one form
 * request. The lambda given to the adapter requests camera and storage permissions, and
 * photoCallback inserts picked photos before the last list entry. The submit click sends the path
 * of every entry not flagged isAdd as images, along with the text. CharCountWatcher keeps an n/500
 * counter in step with the edit field, and onDestroy releases the helper, the cache files and the
 * watcher.
 */
package com.dordetro.jue.ui.my

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import app.base.binding.BindingActivity
import app.base.photo.ImagePicker
import app.base.permission.PermissionHelper
import com.app.base.widget.decoration.ItemSpacingDecoration
import app.dream.ui.FeedbackPermissionListener
import app.dream.ui.FeedbackResultCallback
import app.dream.ui.SelectImageAdapter
import com.app.base.been.LocalPhoto
import com.app.base.net.RxHttp
import com.luck.picture.lib.tools.PictureFileUtils
import com.dordetro.jue.been.SelectImageInfo
import com.dordetro.jue.databinding.ActivityFeedbackBinding
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick
import app.util.dpToPx

class FeedbackActivity : BindingActivity<ActivityFeedbackBinding>() {

    /**
     * 图片选择适配器
     */
    lateinit var imageAdapter: SelectImageAdapter


    var photoPicker: ImagePicker? = null

    var permissionHelper: PermissionHelper? = null


    override fun initView() {

        // The helper is created on the first call of this lambda and reused for every later
        // request.
        imageAdapter = SelectImageAdapter(this) {
            if (permissionHelper == null) {
                permissionHelper = PermissionHelper(this@FeedbackActivity)
            }

            permissionHelper!!.request(
                FeedbackPermissionListener(this@FeedbackActivity),
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        binding.rvSelectImage.apply {
            // Three columns, with 4 dp spacing converted to pixels.
            layoutManager = GridLayoutManager(this@FeedbackActivity, 3)
            addItemDecoration(
                ItemSpacingDecoration(
                    dpToPx(4f).toInt(),
                    true
                )
            )
            adapter = imageAdapter
        }
        binding.edtFeedback.addTextChangedListener(charCountWatcher)

        // 提交信息
        binding.rllSubmit.onClick {
            val feedbackContent = binding.edtFeedback.text.toString()
            // TextUtils.isEmpty rejects only a zero-length string, so text made only of spaces
            // still passes; rejection happens before any loading dialog or request.
            if (TextUtils.isEmpty(feedbackContent)) {
                Toast.makeText(this@FeedbackActivity, "反馈内容不能为空！", Toast.LENGTH_SHORT).show()
                return@onClick
            }
            showLoadingDialog(false)
            val filesBuilder = RxHttp.postForm("https://203.0.113.10:8085/api/my/feedback")
            // Entries flagged isAdd are skipped so that only picked images are uploaded; with none
            // picked, the form carries only the text.
            val selectImages = imageAdapter.dataList.filter { !it.isAdd }
            if (selectImages.isNotEmpty()) {
                val imagePaths = selectImages.map { it.imagePath }
                filesBuilder.addFile("images", imagePaths)
            }

            filesBuilder.addParam("feedbackContent", feedbackContent)
                .applyParser(String::class.java)
                .`as`(RxLife.`as`(this@FeedbackActivity))
                .subscribe(FeedbackResultCallback(this@FeedbackActivity))
        }


        binding.edtFeedback.requestFocus()

    }


    /**
     * 拍照、选择图片回调
     */
    val photoCallback = object : ImagePicker.ImagePickerCallback {
        override fun onPhotosPicked(localPhotoList: List<LocalPhoto>) {
            for (photo in localPhotoList) {
                val imageInfoList = imageAdapter.dataList
                // Each photo goes in before the current last entry, then the list is trimmed to
                // three. For example, [A, B, add] becomes [A, B, C, add] and then [A, B, C]. The
                // list needs at least one entry here, since index size - 1 would otherwise be -1.
                imageInfoList.add(imageInfoList.size - 1, SelectImageInfo(imagePath = photo.compressPath))
                // 超过三项时移除最后一项
                if (imageInfoList.size > 3) {
                    imageInfoList.removeAt(imageInfoList.size - 1)
                }
                imageAdapter.notifyDataSetChanged()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only when a picker has been assigned.
        photoPicker?.handleActivityResult(requestCode, resultCode, data)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The picture cache is cleared only when a picker exists.
        photoPicker?.also { PictureFileUtils.deleteAllCacheDirFile(this) }
        permissionHelper?.release()
        binding.edtFeedback.removeTextChangedListener(charCountWatcher)
    }


    /**
     * Property initializers run at construction, so this watcher already exists when initView
     * attaches it, even though it is declared further down.
     */
    val charCountWatcher = CharCountWatcher()

    inner class CharCountWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        @SuppressLint("SetTextI18n")
        override fun afterTextChanged(editable: Editable?) {
            // Beyond 500 characters the counter keeps whatever it showed last; for example, 120
            // characters show 120/500, and typing a 501st after 500 leaves 500/500 on screen.
            if (editable == null || editable.length > 500) {
                return
            }
            binding.tvCount.text = "${editable.length}/500"
        }

    }


    companion object {

        const val ZERO_FLAG = 0

    }


}
