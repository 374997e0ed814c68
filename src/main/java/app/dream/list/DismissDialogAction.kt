/*
 * Shared dialog action that only dismisses the dialog it receives.
 */
package app.dream.list

import android.app.Dialog

val DismissDialogAction = { dialog: Dialog -> dialog.dismiss() }
