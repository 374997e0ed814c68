package com.dordetro.jue.ui.my

import h.b.k.h_2

object DismissDialogAction : (h_2) -> Unit {
    override fun invoke(dialog: h_2) {
        dialog.dismiss()
    }
}
