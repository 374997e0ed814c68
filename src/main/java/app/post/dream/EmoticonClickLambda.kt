package app.post.dream

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.ui.CommonDialog
import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.ui.post.PostDreamActivity

class EmoticonClickLambda(val activity: PostDreamActivity) : (EmoticonInfo) -> Boolean {

    override fun invoke(emoticonInfo: EmoticonInfo): Boolean {
        if (emoticonInfo.selected) {
            // A photo and an emoticon cannot both be attached; ask before replacing the photo.
            if (activity.photoPath != null) {
                CommonDialog(
                    activity, "图片和表情包只能选一个", "是否保存此次操作删除之前操作？",
                    // cancelling keeps the photo, so the emoticon is unmarked in the grid too
                    "取消", { dialog: AlertDialog -> activity.setSelectedEmoticon(null); DismissDialogLambda(dialog) },
                    "确定", EmoticonConfirmLambda(this, emoticonInfo)
                ).show()
            } else {
                activity.setSelectedEmoticon(emoticonInfo)
            }
        } else {
            activity.selectedEmoticon = null
            activity.binding.tvEmoticonsCount.visibility = View.GONE
        }
        return true
    }
}
