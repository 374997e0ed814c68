/*
 * Shows a dialog pinned to the bottom of the screen, built from the base_picker layout. A bar with
 * title, cancel and confirm is styled from the Builder and sits above NumberPicker wheels that
 * share the width equally. showOptions uses one wheel of indices shown as the item strings, and
 * show uses year, month and day wheels with the day range kept fitted to the chosen month. Each
 * open first dismisses the previous dialog, so one instance shows at most one picker. Confirm
 * hands the wheel values to the listener before closing, and cancel closes without calling it.
 */
package app.lib.core.helper

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.dordetro.jue.R
import java.util.Calendar
import java.util.Date

/**
 * A bottom picker: a bar with cancel, title and confirm over one or more wheels, styled by the
 * [Builder]. Sizes are in sp.
 */
class PickerViewWrapper(private val style: Builder) {
    /**
     * The dialog last opened; dismiss sets it back to null.
     */
    private var dialog: Dialog? = null

    class Builder {
        var textSize = 15
        var cancelText = ""
        var cancelColor = Color.BLACK
        var confirmText = ""
        var confirmColor = Color.BLACK
        var titleColor = Color.BLACK
        var titleSize = 16
        var titleBg: Drawable? = null
        var bgColor = Color.WHITE
        var contentSize = 18
    }

    /** One wheel over items; the listener receives the chosen index. */
    fun showOptions(activity: Activity, title: String, items: List<String>, listener: (Int) -> Unit) {
        // Wheel values are the indices 0 to size-1, which is what the listener receives.
        val wheel = wheel(activity, 0, items.size - 1, 0)
        wheel.displayedValues = items.toTypedArray()
        open(activity, title, listOf(wheel)) { listener(wheel.value) }
    }

    /** Year, month and day wheels starting at date; the listener receives the chosen day. */
    fun show(activity: Activity, title: String, date: Calendar, listener: (Date) -> Unit) {
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        val year = wheel(activity, 1900, thisYear, date.get(Calendar.YEAR))
        // Calendar months run from 0 to 11, so the wheel shows 1 to 12 and one is subtracted again
        // when the date is built.
        val month = wheel(activity, 1, 12, date.get(Calendar.MONTH) + 1)
        val day = wheel(activity, 1, date.getActualMaximum(Calendar.DAY_OF_MONTH), date.get(Calendar.DAY_OF_MONTH))
        val chosen = Calendar.getInstance()
        // Runs when the year or month changes. Setting day 1 of that month and reading its maximum
        // gives, for example, 29 for February 2024. A selected day above the new maximum is pulled
        // down to it.
        val fitDays = NumberPicker.OnValueChangeListener { _, _, _ ->
            chosen.clear()
            chosen.set(year.value, month.value - 1, 1)
            day.maxValue = chosen.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
        year.setOnValueChangedListener(fitDays)
        month.setOnValueChangedListener(fitDays)
        open(activity, title, listOf(year, month, day)) {
            // clear() drops the time fields, so the date is midnight of the chosen day in the
            // default time zone.
            chosen.clear()
            chosen.set(year.value, month.value - 1, day.value)
            listener(chosen.time)
        }
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun wheel(activity: Activity, min: Int, max: Int, value: Int) = NumberPicker(activity).apply {
        minValue = min
        maxValue = max
        this.value = value
        // Wheels stop at their ends instead of wrapping. Blocking descendant focus keeps the
        // wheel's text field from taking focus for typing.
        wrapSelectorWheel = false
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        // The NumberPicker setters for text size and colour exist only from API 29, so older
        // devices keep the default wheel text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, style.contentSize.toFloat(), resources.displayMetrics))
            // Text stays readable on the wheel background.
            setTextColor(if (ColorUtils.calculateLuminance(style.bgColor) < 0.5) Color.WHITE else Color.BLACK)
        }
    }

    private fun open(activity: Activity, title: String, wheels: List<NumberPicker>, onConfirm: () -> Unit) {
        dismiss()
        val picker = Dialog(activity)
        val root = activity.layoutInflater.inflate(R.layout.base_picker, null)
        style.titleBg?.let { ViewCompat.requireViewById<View>(root, R.id.base_picker_bar).background = it }
        ViewCompat.requireViewById<TextView>(root, R.id.base_picker_title).apply {
            text = title
            setTextColor(style.titleColor)
            textSize = style.titleSize.toFloat()
        }
        ViewCompat.requireViewById<TextView>(root, R.id.base_picker_cancel).apply {
            text = style.cancelText
            setTextColor(style.cancelColor)
            textSize = style.textSize.toFloat()
            setOnClickListener { picker.dismiss() }
        }
        ViewCompat.requireViewById<TextView>(root, R.id.base_picker_confirm).apply {
            text = style.confirmText
            setTextColor(style.confirmColor)
            textSize = style.textSize.toFloat()
            setOnClickListener {
                onConfirm()
                picker.dismiss()
            }
        }
        ViewCompat.requireViewById<LinearLayout>(root, R.id.base_picker_wheels).apply {
            setBackgroundColor(style.bgColor)
            wheels.forEach { addView(it, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)) }
        }
        // The title feature must be dropped before setContentView. The transparent window
        // background lets the layout's own backgrounds show, across the full width at the bottom.
        picker.requestWindowFeature(Window.FEATURE_NO_TITLE)
        picker.setContentView(root)
        picker.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        picker.show()
        dialog = picker
    }
}
