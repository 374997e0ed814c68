/*
 * Collects a nickname. Every edit enables the complete button only while the trimmed text is
 * non-empty, and passes the raw text to the callback. Complete asks the host activity to advance a
 * step.
 */
package com.dordetro.jue.ui.guide

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import app.base.binding.BindingFragment
import com.dordetro.jue.databinding.FragmentSetNicknameBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

// The default lets the system rebuild it; the activity then shows a new one with its own callback.
class SetNicknameFragment(private val nicknameFun: (String?) -> Unit = {}) :
    BindingFragment<FragmentSetNicknameBinding>() {

    override fun initView() {
        binding.edtNickname.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "   " trims to empty, so the button stays
                // disabled.
                binding.btnComplete.isEnabled = !TextUtils.isEmpty(s?.toString()?.trim())
                // Reported untrimmed on every change, even while the button is disabled, so the
                // activity always holds the latest text.
                nicknameFun(s?.toString())
            }

        })

        // The host must be SetPersonalInfoActivity, or the cast fails.
        binding.btnComplete.onClick {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

}
