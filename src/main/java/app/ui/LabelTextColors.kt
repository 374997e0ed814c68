package app.ui

import androidx.core.content.ContextCompat
import app.base.AppContext

// Text colours of the planet labels, resolved once from the application context
internal object LabelTextColors {
    /**
     * Resolved once, on first access, from the application context: the text on a yellow, a green
     * and a black label.
     */
    val onYellow = ContextCompat.getColor(AppContext.application, 2131034377)
    val onGreen =
        ContextCompat.getColor(AppContext.application, 2131034377)
    val onBlack = ContextCompat.getColor(AppContext.application, 2131034411)
}
