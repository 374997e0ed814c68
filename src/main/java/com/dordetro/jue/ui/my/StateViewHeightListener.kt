package com.dordetro.jue.ui.my

import android.view.View
import app.common.EmoticonConfig
import com.app.base.ui.view.MultiStateView
import app.util.dpToPx

class StateViewHeightListener(private val height: Int) : MultiStateView.StateListener {
    override fun onStateInflated(state: Int, view: View) {
        // Subtracts the given offset and a further 86dp from the stored height
        val layoutParams = view.layoutParams
        layoutParams.height = EmoticonConfig.screenHeight - height - dpToPx(86f).toInt()
    }

    override fun onStateChanged(state: Int) {

    }
}
