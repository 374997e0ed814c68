/*
 * Collects a dream post made of text with '#'-delimited tags, one planet label, and either one
 * photo or one emoticon, then submits it as a form request. initView wires two text watchers, the
 * photo, emoticon and anonymous buttons, keyboard tracking and the post button. loadData fetches
 * planet labels page by page into the flow layout. The two watchers share the captured pre length
 * and last-handled text, so the second can auto-close tags and re-highlight without reacting to
 * its own edits. The post request reads photoPath, selectedEmoticon, anonymous and tagPositions,
 * which the other methods keep current.
 */
package com.dordetro.jue.ui.post

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import com.luck.picture.lib.config.PictureConfig
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.base.binding.BindingActivity
import app.util.dpToPx as dp
import app.base.ext.hideKeyboard
import app.base.ext.textOf
import app.base.log.AppLog
import app.base.photo.ImagePicker
import app.base.permission.PermissionHelper
import com.app.base.widget.decoration.ItemSpacingDecoration
import app.post.dream.DreamLabelAdapter
import app.post.dream.EmoticonAdapter
import app.post.dream.EmoticonClickLambda
import app.post.dream.LottieRemoveListener
import app.post.dream.PostDreamCallback
import app.post.dream.TagClickListener
import app.ui.CommonDialog
import app.ui.SoftKeyboardLayoutListener
import app.ui.SoftKeyboardWatcher
import app.ui.TagItem
import com.app.base.been.LocalPhoto
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.been.PlanetOneLabel
import com.dordetro.jue.been.PlanetOneLabelResp
import com.dordetro.jue.been.PostResp
import com.dordetro.jue.databinding.ActivityPostDreamBinding
import com.dordetro.jue.widget.TagFlowLayout
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import org.jetbrains.anko.toast

/**
 * @Description 发表梦境
 */
class PostDreamActivity : BindingActivity<ActivityPostDreamBinding>() {
    private val photoPickCallback = object : ImagePicker.ImagePickerCallback {
        override fun onPhotosPicked(photoList: List<LocalPhoto>) {
            // Picking photos while an emoticon is chosen asks the user to keep one. Confirming
            // clears the emoticon before storing the photos, and cancelling leaves both unchanged.
            if (photoList.isNotEmpty() && selectedEmoticon != null) { // 选择了图片也选择了表情包
                CommonDialog(
                    this@PostDreamActivity,
                    "图片和表情包只能选一个",
                    "是否保存此次操作删除之前操作？",
                    "取消",
                    {
                        it.dismiss()
                    },
                    "确定",
                    {
                        setSelectedEmoticon(null)
                        setSelectedPhotos(photoList)
                        it.dismiss()
                    }
                ).show()
            } else {
                // An empty pick clears any stored photo.
                setSelectedPhotos(if (photoList.isEmpty()) null else photoList)
            }
        }
    }
    internal val spacingPx = dp(2f).toInt()
    internal var photoPath: String? = null
    /**
     * Updated only by the keyboard watcher below; showEmoticonsOnHide defers showing the emoticon
     * grid until the keyboard has closed.
     */
    private var keyboardVisible = false
    private var showEmoticonsOnHide = false
    private var emoticonAdapter: EmoticonAdapter? = null
    internal var selectedEmoticon: EmoticonInfo? = null
    private lateinit var planetTagAdapter: TagFlowLayout.TagAdapter<*>
    /**
     * Index 0 is the "刷新" entry and the server labels follow, so a TagItem index equals its
     * position here.
     */
    private val planetLabels = ArrayList<PlanetOneLabel>()

    override fun initView() {
        binding.toolbar.findViewById<TextView>(R.id.tv_title)?.typeface = Typeface.DEFAULT_BOLD
        binding.ibClose.onClick {
            finish()
        }
        // Length before the latest change, read by the second watcher to tell typing from
        // deletion.
        var pre = 0
        binding.edtDream.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                pre = s?.length ?: 0
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // Last trimmed text handled. Comparing against it makes the nested watcher calls caused by
        // append and setTextKeepState do nothing once the text is unchanged.
        var tag = ""
        binding.edtDream.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Lives on the watcher object, so it survives the nested call that append triggers.
            var needAddBalk = false
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val newText = s?.toString()?.trim() ?: ""
                if (newText != tag) {
                    tag = newText
                    //处理标签
                    if (newText.length > pre && tag.endsWith(tagSymbol) && !tag.endsWith(
                            "$tagSymbol$tagSymbol"
                        )
                    ) {
                        // Example: typing "#" into an empty field gives one '#', an odd count, so
                        // "#" is appended. The nested call then sets tag to "##" and skips this
                        // branch because of the double '#'.
                        val count = tag.count { it == tagSymbol }
                        if (count % 2 == 1) { // 如果为奇数，说明前面只有半对，自动将另一半补全
                            binding.edtDream.append("$tagSymbol")
                            needAddBalk = true
                        }
                    }
                    // Positions are rebuilt from the whole text on every change before repainting
                    // the highlight.
                    findTagPosition(tag, tagPositions)
                    checkEditTag(tag)
                    if (needAddBalk) {
                        needAddBalk = false
                        // tag already holds the appended '#' from the nested call, so for "##" the
                        // cursor goes to 1, between the pair.
                        binding.edtDream.setSelection(tag.length - 1)
                    }
                }
            }
        })

        binding.tvPhoto.onClick {
            if (permissionHelper == null) {
                permissionHelper = PermissionHelper(this@PostDreamActivity)
            }
            // The picker is built only after the grant and is then reused on later taps.
            permissionHelper!!.request(
                object : PermissionHelper.PermissionCallback {
                    override fun onPermissionResult(granted: Boolean) {
                        if (granted) {
                            if (photoPicker == null) {
                                photoPicker = ImagePicker().apply {
                                    showCamera = true
                                    compress = true
                                    // One photo at a time, so setSelectedPhotos only ever stores a
                                    // single path.
                                    maxCount = 1
                                    columnCount = 1
                                    mode = PictureConfig.SINGLE
                                }
                            }
                            photoPicker!!.pick(this@PostDreamActivity, photoPickCallback)
                        }
                    }

                },
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        binding.tvEmoticons.onClick {
            // Showing the grid while the keyboard is up is deferred; the keyboard listener shows
            // it once the hide is reported.
            if (keyboardVisible) {
                showEmoticonsOnHide = true
                hideKeyboard(binding.edtDream)
            } else {
                binding.rvEmoticons.visibility = View.VISIBLE
            }
        }

        binding.tvAnonymous.onClick {
            // The icon follows the flag, which is sent as VALUE_ANONYMOUS or VALUE_REALITY.
            anonymous = !anonymous
            if (anonymous) {
                binding.tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_anonymous_selected,
                    0,
                    0
                )
            } else {
                binding.tvAnonymous.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    R.drawable.ic_anonymous,
                    0,
                    0
                )
            }
        }
        binding.ibPost.onClick {
            val text = binding.edtDream.textOf()
            if (TextUtils.isEmpty(text)) {
                toast("请输入梦境内容！")
                return@onClick
            }
            if (binding.flowLayoutPlanet.selectedTags.isEmpty()) {
                toast("请选择星球！")
                return@onClick
            }
            // Keys keep their leading '#', so an empty pair "##" yields only the key "#" and does
            // not count as a tag.
            if (tagPositions.isEmpty() || (tagPositions.size == 1 && tagPositions.containsKey("#"))) {
                toast("请输入标签！")
                return@onClick
            }
            showLoadingDialog(false)
            // The TagItem index matches the position in planetLabels because both lists are built
            // in the same order.
            val planetIndex = binding.flowLayoutPlanet.selectedTags[0].index
            val oneLabel = planetLabels[planetIndex]
            val http = RxHttp.postForm("https://203.0.113.1:8085/api/publish/dreamMsg")
                .addParam("oneLabelId", oneLabel.oneLabelId)
                .addParam("anonymity", if (anonymous) VALUE_ANONYMOUS else VALUE_REALITY)
                .addParam("article", text)
            if (selectedEmoticon != null) {
                // Whichever of emoticon or photo is set is added; the selection rules above keep
                // them exclusive.
                http.addParam("emojiCode", selectedEmoticon!!.code)
            }
            val path = photoPath
            if (path != null) {
                http.addFile("image", listOf(path))
            }
            http.applyParser(PostResp::class.java)
                .`as`(RxLife.`as`(this@PostDreamActivity))
                .subscribe(PostDreamCallback(this@PostDreamActivity))
        }
        val softKeyboardWatcher = SoftKeyboardWatcher()
        val decorView = window.decorView
        val rect = Rect()
        // The listener measures decorView into rect on each layout pass and reports keyboard
        // toggles to the watcher.
        decorView.viewTreeObserver.addOnGlobalLayoutListener(
            SoftKeyboardLayoutListener(
                softKeyboardWatcher,
                decorView,
                rect
            )
        )
        softKeyboardWatcher.listener = object : SoftKeyboardWatcher.KeyboardToggleListener {
            override fun onKeyboardToggle(visible: Boolean) {
                AppLog.log("onVisibilityChanged --> visible=$visible")
                keyboardVisible = visible
                // Completes a deferred emoticon request from the emoticon button.
                if (!keyboardVisible && showEmoticonsOnHide) {
                    showEmoticonsOnHide = false
                    binding.rvEmoticons.visibility = View.VISIBLE
                }
                if (keyboardVisible) {
                    // The function bar reappears with the keyboard after a scroll has hidden it.
                    binding.clFunctionBar.visibility = View.VISIBLE
                }
            }
        }
        binding.edtDream.onTouch { _, _ ->
            binding.rvEmoticons.visibility = View.GONE
        }
        binding.nestedScrollView.onTouch { _, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                // Dragging the content hides the keyboard, the function bar and the emoticon grid
                // together.
                hideKeyboard(binding.edtDream)
                binding.clFunctionBar.visibility = View.GONE
                binding.rvEmoticons.visibility = View.GONE
            }
        }
        emoticonAdapter = EmoticonAdapter(this, EmoticonClickLambda(this))
        binding.rvEmoticons.apply {
            // The emoticon grid has four columns with 14dp item spacing.
            layoutManager = GridLayoutManager(this@PostDreamActivity, 4)
            addItemDecoration(
                ItemSpacingDecoration(dp(14f).toInt(), true)
            )
            adapter = emoticonAdapter
        }
        planetTagAdapter = DreamLabelAdapter(this)
        binding.flowLayoutPlanet.setAdapter(planetTagAdapter)
        binding.flowLayoutPlanet.setOnTagClickListener(TagClickListener(this))
        binding.lottiePostRocket.addAnimatorListener(LottieRemoveListener(binding.lottiePostRocket))
        binding.lottiePostRocket.playAnimation()
    }

    private var page = 1
    override fun loadData() {
        loadPlanetLabels()
    }

    internal fun loadPlanetLabels() {
        showLoadingDialog()
        // page is sent and then advanced after each non-empty response.
        RxHttp.postJson("https://203.0.113.1:8085/api/publish/getOneLabelName")
            .addParam("page", page)
            .applyParser(PlanetOneLabelResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<PlanetOneLabelResp>() {
                override fun call(result: HttpResult<PlanetOneLabelResp>) {
                    dismissLoadingDialog()
                    if (result.code == 200) {
                        val infoList = result.data.list
                        if (infoList.isNullOrEmpty()) {
                            // An empty page keeps the current labels and resets page, so the next
                            // load starts again from the first page.
                            page = 1
                            return
                        }
                        planetLabels.clear()
                        // planetLabels.size is 0 right after clear, so the refresh entry gets
                        // index 0.
                        planetLabels.add(PlanetOneLabel("刷新", planetLabels.size))
                        planetLabels.addAll(infoList)
                        val tagList = planetLabels.mapIndexed { index, label -> TagItem(index, label.oneLabelName) }
                        val flowLayoutPlanet = binding.flowLayoutPlanet
                        flowLayoutPlanet.selectedTags.clear()
                        flowLayoutPlanet.tagAdapter.dataList.clear()
                        flowLayoutPlanet.tagAdapter.dataList.addAll(tagList)
                        // Re-apply the selected tags onto the new data list
                        for (selectedTag in flowLayoutPlanet.selectedTags) {
                            val index = flowLayoutPlanet.tagAdapter.dataList.indexOf(selectedTag)
                            if (index > -1) {
                                flowLayoutPlanet.tagAdapter.dataList[index] = selectedTag
                            }
                        }
                        // Setting the adapter again makes the layout rebuild its tags from the new
                        // data list.
                        flowLayoutPlanet.setAdapter(flowLayoutPlanet.tagAdapter)
                        page += 1
                    } else {
                        toast(result.msg)
                    }
                }
            })
    }

    /**
     * Null clears the photo. Otherwise the first photo's compressed path is kept and the badge
     * shows the list size.
     */
    internal fun setSelectedPhotos(list: List<LocalPhoto>?) {
        if (list != null) {
            photoPath = list[0].compressPath
            binding.tvPhotoCount.text = "${list.size}"
            binding.tvPhotoCount.visibility = View.VISIBLE
        } else {
            photoPath = null
            binding.tvPhotoCount.visibility = View.GONE
        }
    }

    /**
     * Setting shows a badge of "1". Clearing also unselects every item in the emoticon adapter and
     * refreshes it so the grid matches.
     */
    fun setSelectedEmoticon(emoticonInfo: EmoticonInfo?) {
        if (emoticonInfo != null) {
            selectedEmoticon = emoticonInfo
            binding.tvEmoticonsCount.apply {
                text = "1"
                visibility = View.VISIBLE
            }
        } else {
            selectedEmoticon = null
            binding.tvEmoticonsCount.visibility = View.GONE
            emoticonAdapter?.also {
                for (item in it.dataList) {
                    item.selected = false
                }
                it.notifyDataSetChanged()
            }
        }
    }

    companion object {
        const val NO_INDEX = 0

        /**
         * Values sent as the anonymity form parameter.
         */
        private const val VALUE_ANONYMOUS = 0
        private const val VALUE_REALITY = 1
    }

    private val tagSymbol = '#'
    private val tagPositions = HashMap<String, Int>()
    internal val highlightedText = SpannableStringBuilder()
    /**
     * Scans the text for '#' pairs, mapping each tag, stored with its opening '#', to that '#''s
     * index. Example: "a#sky#" stores "#sky" at 5 - 4 = 1. A trailing unclosed '#' is not
     * recorded, and a repeated tag keeps only its later position.
     */
    private fun findTagPosition(tag: String, tagPositions: HashMap<String, Int>) {
        tagPositions.clear()
        var isTag = false
        var content = ""
        for ((index, char) in tag.withIndex()) {
            if (isTag) {
                if (char == tagSymbol) {
                    isTag = false
                    tagPositions[content] = index - content.length
                } else {
                    content += char
                }
            } else {
                if (char == tagSymbol) {
                    isTag = true
                    content = "$char"
                }
            }
        }
    }

    /**
     * Rebuilds the reused builder from the text and colours each recorded tag.
     */
    private fun checkEditTag(tag: String) {
        if (tagPositions.isNotEmpty()) {
            highlightedText.clear()
            highlightedText.append(tag)
            for (entry in tagPositions) {
                // The end is start + key length + 1, so the closing '#' is included: "#sky" at 1
                // gives the range 1 to 6.
                highlightedText.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.yellow)),
                    entry.value,
                    entry.value + entry.key.length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Replacing the text fires both watchers again; the unchanged-text check in the second
            // watcher stops it there.
            binding.edtDream.setTextKeepState(highlightedText)
        } else {
            binding.edtDream.setTextKeepState(tag)
        }
    }

    private var photoPicker: ImagePicker? = null
    private var permissionHelper: PermissionHelper? = null
    private var anonymous = false
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picker handles the result only after it has been created by a granted photo request.
        photoPicker?.handleActivityResult(requestCode, resultCode, data)
    }
}
