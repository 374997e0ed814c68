/*
 * Lets the user choose a preset avatar from a three-column grid, or add a photo of their own. The
 * grid holds the female or male set, chosen by the sex passed in the intent. Tapping the add entry
 * requests camera and storage permissions through a PermissionHelper that is created once. Picked
 * photos arrive through photoListener, and the first compressed path is posted as the headImage
 * form file. Tapping a preset marks it selected and refreshes its row, then passes it to
 * uploadAvatarStatus after half a second. Activity results go to resultHandler, and onDestroy
 * clears picture cache files when a picker is set.
 */
package com.dordetro.jue.ui.my

import android.Manifest
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.app.base.been.LocalPhoto
import com.app.base.net.RxHttp
import com.luck.picture.lib.tools.PictureFileUtils
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.been.UserSaveResp
import com.dordetro.jue.databinding.ActivityChangeAvatarBinding
import com.rxjava.rxlife.RxLife
import app.base.binding.BindingActivity
import app.guide.AvatarAdapter
import app.guide.AvatarType
import app.dream.ui.ChangeAvatarPermissionCallback
import app.dream.ui.UserSaveCallback
import app.dream.ui.uploadAvatarStatus
import app.base.photo.ImagePicker
import app.base.permission.PermissionHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ChangeAvatarActivity : BindingActivity<ActivityChangeAvatarBinding>() {

    companion object {

        /**
         * Takes the activity explicitly; a null path returns before the loading dialog appears or
         * any request is sent.
         */
        fun uploadAvatar(activity: ChangeAvatarActivity, filePath: String?) {
            filePath ?: return
            activity.showLoadingDialog(false)
            // The single path is wrapped in a list for addFile; the reply is parsed to
            // UserSaveResp and delivered on the main thread, bound to the activity's lifecycle.
            RxHttp.postForm("https://203.0.113.10:8085/api/user/save")
                .addFile("headImage", listOf(filePath))
                .applyParser(UserSaveResp::class.java)
                .`as`(RxLife.asOnMain(activity))
                .subscribe(UserSaveCallback(activity))
        }
    }

    lateinit var adapter: AvatarAdapter
    var sex = AvatarType.FEMALE.value
    var permissionHelper: PermissionHelper? = null
    /**
     * Null until assigned; it gates both activity-result forwarding and the cache cleanup in
     * onDestroy.
     */
    var resultHandler: ImagePicker? = null
    val photoListener: ImagePicker.ImagePickerCallback =
        object : ImagePicker.ImagePickerCallback {

            override fun onPhotosPicked(photos: List<LocalPhoto>) {
                // Only the first picked photo is used; a null compressPath makes uploadAvatar
                // return without uploading.
                uploadAvatar(this@ChangeAvatarActivity, photos[0].compressPath)
            }
        }

    override fun handleIntent(intent: Intent) {
        // A missing extra yields 0; in initView, any value other than AvatarType.FEMALE.value
        // selects the male set.
        sex = intent.getIntExtra("sex", 0)
    }

    override fun initView() {
        val avatarType = if (sex == AvatarType.FEMALE.value) AvatarType.FEMALE else AvatarType.MALE
        adapter = AvatarAdapter(this, avatarType, ::onItemClick, showAddButton = true)
        binding.rvAvatarList.layoutManager = GridLayoutManager(this, 3)
        binding.rvAvatarList.adapter = adapter
    }

    private fun onItemClick(avatarStatus: AvatarStatus) {
        if (avatarStatus.isAdd) {
            // Built on the first add tap and reused on later taps; onDestroy releases it.
            if (permissionHelper == null) {
                permissionHelper = PermissionHelper(this)
            }
            permissionHelper!!.request(
                ChangeAvatarPermissionCallback(this),
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            // Launched in lifecycleScope, so the delay and upload are cancelled if the activity is
            // destroyed first.
            lifecycleScope.launch {
                adapter.dataList.forEachIndexed { index, status ->
                    if (status.isSelected) {
                        adapter.notifyItemChanged(index)
                    }
                }
                avatarStatus.isSelected = true
                // indexOf finds the tapped item's position in dataList so that only its row is
                // refreshed.
                adapter.notifyItemChanged(adapter.dataList.indexOf(avatarStatus))
                // Waits 500 ms after the refresh before passing the tapped item to
                // uploadAvatarStatus.
                delay(500L)
                uploadAvatarStatus(this@ChangeAvatarActivity, avatarStatus)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only when a picker is set; otherwise only the superclass sees
        // them.
        resultHandler?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (resultHandler != null) {
            // Picture cache files are deleted only when a picker was assigned.
            PictureFileUtils.deleteAllCacheDirFile(this)
        }
        permissionHelper?.release()
    }
}
