package com.dordetro.jue.ui.guide

import app.base.binding.BindingFragment
import app.guide.AvatarType
import com.dordetro.jue.databinding.FragmentSetGenderBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

class SetGenderFragment(private val genderFun: (AvatarType) -> Unit) :
    BindingFragment<FragmentSetGenderBinding>() {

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

        binding.btnNext.onClick {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

}
