package app.base.helper.listener

import android.app.Dialog
import android.content.DialogInterface
import android.view.ViewTreeObserver
import android.view.Window

/*
 * Dialog listener wrappers that let go of their delegate once the dialog's window is gone, so a
 * dialog (or a message it queued) cannot keep the caller, often an Activity, alive.
 */

private fun Dialog.onWindowDetached(action: () -> Unit) {
    window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(
        object : ViewTreeObserver.OnWindowAttachListener {
            override fun onWindowAttached() {}

            override fun onWindowDetached() {
                action()
            }
        })
}

class DialogButtonListener(private var delegate: DialogInterface.OnClickListener?) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        delegate?.onClick(dialog, which)
    }

    fun attach(dialog: Dialog) = dialog.onWindowDetached { delegate = null }
}

class DialogShowListener(private var delegate: DialogInterface.OnShowListener?) :
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        delegate?.onShow(dialog)
    }

    internal fun release() {
        delegate = null
    }
}

class DialogDismissListener(private var delegate: DialogInterface.OnDismissListener?) :
    DialogInterface.OnDismissListener {
    private var detached = false

    override fun onDismiss(dialog: DialogInterface) {
        delegate?.onDismiss(dialog)
        if (detached) delegate = null
    }

    /**
     * A dialog posts its dismiss event after its window is gone, so the delegate is dropped once
     * that event has been passed on.
     */
    fun attach(dialog: Dialog) = dialog.onWindowDetached { detached = true }
}

/**
 * Releases the show listener when the window goes away, and unregisters itself.
 */
class WindowAttachListener(private val listener: DialogShowListener, private val window: Window) :
    ViewTreeObserver.OnWindowAttachListener {
    override fun onWindowAttached() {}

    override fun onWindowDetached() {
        listener.release()
        window.decorView.viewTreeObserver.removeOnWindowAttachListener(this)
    }
}
