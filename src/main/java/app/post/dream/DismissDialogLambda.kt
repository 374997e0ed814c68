/*
 * Reusable function object that dismisses whatever dialog it receives.
 */
package app.post.dream

import androidx.appcompat.app.AlertDialog

object DismissDialogLambda : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
