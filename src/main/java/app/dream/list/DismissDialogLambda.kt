package app.dream.list

internal object DismissDialogLambda : (h.b.k.h) -> Unit {
    override fun invoke(dialog: h.b.k.h) {
        dialog.dismiss()
    }
}
