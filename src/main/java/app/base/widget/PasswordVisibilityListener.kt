/*
 * Checked-change listener that shows the edit text's password in plain characters while the button
 * is checked and masks it otherwise.
 */
package app.base.widget

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.CompoundButton
import android.widget.EditText

class PasswordVisibilityListener(private val editText: EditText) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Places the cursor after the last character once the text is shown with the new
        // transformation.
        editText.setSelection(editText.text.length)
    }
}
