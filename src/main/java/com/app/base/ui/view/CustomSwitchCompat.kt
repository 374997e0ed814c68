package com.app.base.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat

/**
 * A switch that asks its callback before each change; a change the callback refuses is undone.
 */
class CustomSwitchCompat @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwitchCompat(context, attrs) {
    private var callback: CheckedChangeCallback? = null
    private var silent = false

    fun setCheckedChangeCallback(callback: CheckedChangeCallback?) {
        this.callback = callback
    }

    /** Sets the state without asking the callback. */
    fun setCheckedNotCallback(checked: Boolean) {
        silent = true
        isChecked = checked
        silent = false
    }

    override fun setChecked(checked: Boolean) {
        // The callback is null while the super constructor sets the initial state.
        val accepted = silent || checked == isChecked || callback?.onCheckedChange(checked) != false
        super.setChecked(if (accepted) checked else isChecked)
    }

    interface CheckedChangeCallback {
        /** Returns whether the switch may take the new state. */
        fun onCheckedChange(checked: Boolean): Boolean
    }
}
