package com.dordetro.jue.ui.guide

import app.base.binding.BindingFragment
import app.guide.AvatarType
import com.dordetro.jue.databinding.FragmentSetGenderBinding
import ext.core.coroutine.CoroutineHelper

class SetGenderFragment(private val genderFun: (AvatarType) -> Unit) :
    BindingFragment<FragmentSetGenderBinding>() {

    override fun initView() {
        CoroutineHelper.onClick(binding.ivMale) {
            binding.ivMale.isSelected = true
            binding.ivFemale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.MALE)
        }

        CoroutineHelper.onClick(binding.ivFemale) {
            binding.ivFemale.isSelected = true
            binding.ivMale.isSelected = false
            binding.btnNext.isEnabled = true
            genderFun(AvatarType.FEMALE)
        }

        CoroutineHelper.onClick(binding.btnNext) {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

}
