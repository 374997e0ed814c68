/*
 * Offers two mutually exclusive gender choices. Tapping either marks it selected, clears the
 * other, enables the next button and passes the choice to the callback. Next asks the host
 * activity to advance a step.
 */
package com.dordetro.jue.ui.guide

import app.base.binding.BindingFragment
import app.guide.AvatarType
import com.dordetro.jue.databinding.FragmentSetGenderBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

// The default lets the system rebuild it; the activity then shows a new one with its own callback.
class SetGenderFragment(private val genderFun: (AvatarType) -> Unit = {}) :
    BindingFragment<FragmentSetGenderBinding>() {

    // Each handler sets both selection flags, so at most one option appears selected.
    override fun initView() {
        binding.ivMale.onClick {
            binding.ivMale.isSelected = true
            binding.ivFemale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.MALE)
        }

        binding.ivFemale.onClick {
            binding.ivFemale.isSelected = true
            binding.ivMale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.FEMALE)
        }

        // The host must be SetPersonalInfoActivity, or the cast fails.
        binding.btnNext.onClick {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

}
