/*
 * Function object that closes whichever AlertDialog it is handed.
 */
package com.dordetro.jue.ui.my

import androidx.appcompat.app.AlertDialog

object DismissDialogAction : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
