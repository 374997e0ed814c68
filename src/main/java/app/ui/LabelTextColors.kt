package app.ui

import androidx.core.content.ContextCompat
import app.base.AppContext

// Colour values resolved once from the application context
internal object AppDimens {
    /**
     * Resolved once, on first access to AppDimens, from the application context; these are colour
     * values despite the names.
     */
    val paddingSmall = ContextCompat.getColor(AppContext.application, 2131034377)
    val paddingMedium =
        ContextCompat.getColor(AppContext.application, 2131034377)
    val paddingLarge = ContextCompat.getColor(AppContext.application, 2131034411)
}
