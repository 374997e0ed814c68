package app.base.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.app.base.been.LocalPhoto
import com.bumptech.glide.Glide
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Picks photos with PictureSelector; the activity hands its results to handleActivityResult.
 */
class ImagePicker {
    var showCamera = true
    var isShowCrop = false

    /** PictureConfig.SINGLE (1) or MULTIPLE (2) */
    var mode = PictureConfig.MULTIPLE
    var columnCount = 4
    var maxCount = 9
    var isClickOriginalImage = false
    var compress = false

    /** Images below this size in KB are kept as they are. */
    var compressSize = 100

    private var callback: ImagePickerCallback? = null

    fun pick(activity: Activity, callback: ImagePickerCallback) {
        this.callback = callback
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine)
            .isCamera(showCamera)
            .isEnableCrop(isShowCrop)
            .selectionMode(mode)
            .imageSpanCount(columnCount)
            .maxSelectNum(maxCount)
            .isOriginalImageControl(isClickOriginalImage)
            .isCompress(compress)
            .minimumCompressSize(compressSize)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != Activity.RESULT_OK) return
        val photos = PictureSelector.obtainMultipleResult(data).map { media ->
            val path = when {
                media.isCompressed -> media.compressPath
                media.isCut -> media.cutPath
                else -> media.realPath ?: media.path
            }
            LocalPhoto(path)
        }
        callback?.onPhotosPicked(photos)
    }

    interface ImagePickerCallback {
        fun onPhotosPicked(photoList: List<LocalPhoto>)
    }

    private object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(
            context: Context, url: String, imageView: ImageView,
            longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?
        ) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }
    }
}
