/*
 * Confirm action of the photo-or-emoticon dialog. It clears the selected photos, selects this
 * emoticon and then closes the dialog.
 */
package app.post.dream

import androidx.appcompat.app.AlertDialog
import com.dordetro.jue.been.EmoticonInfo

class EmoticonConfirmLambda(val handler: EmoticonClickLambda, val info: EmoticonInfo) : (AlertDialog) -> Unit {

    override fun invoke(dialog: AlertDialog) {
        handler.activity.setSelectedPhotos(null)
        handler.activity.setSelectedEmoticon(info)
        dialog.dismiss()
    }
}
