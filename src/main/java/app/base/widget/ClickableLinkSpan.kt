/*
 * Clickable text span that passes its map entry's value to the callback when tapped. It draws the
 * linked text underlined, in a color resolved from a resource id through the text view's context.
 */
package app.base.widget

import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

class ClickableLinkSpan(
    private val entry: MutableMap.MutableEntry<Int, String>,
    private val textView: TextView,
    text: String,
    private val onClickCallback: (String) -> Unit,
    private val colorRes: Int,
    text0: SpannableString
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickCallback(entry.value)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(textView.context,colorRes)
        ds.isUnderlineText = true
    }
}
