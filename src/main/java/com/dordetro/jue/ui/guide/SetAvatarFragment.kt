package com.dordetro.jue.ui.guide

import androidx.recyclerview.widget.GridLayoutManager
import app.base.binding.BindingFragment
import app.guide.AvatarAdapter
import app.guide.AvatarType
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.databinding.FragmentSetAvatarBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

// The default lets the system rebuild it; the activity then shows a new one with its own callback.
class SetAvatarFragment(private val avatarFun: (Int) -> Unit = {}) : BindingFragment<FragmentSetAvatarBinding>() {

    lateinit var avatarType: AvatarType

    override fun initView() {
        binding.rvAvatarList.run {
            layoutManager = GridLayoutManager(this@SetAvatarFragment.context!!, 3)
        }
        binding.btnNext.onClick {
            (activity as SetPersonalInfoActivity).advanceStep()
        }
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        // Only rebuild the list when there is none yet or the avatar type has changed
        if (isVisibleToUser && (binding.rvAvatarList.adapter == null || (binding.rvAvatarList.adapter as AvatarAdapter).avatarType != avatarType)) {
            binding.rvAvatarList.adapter = AvatarAdapter(context!!, avatarType, this::onItemClick, false)
        }
    }

    private fun onItemClick(status: AvatarStatus) {
        if (status.isSelected) {
            avatarFun(status.id)
        }
        binding.btnNext.isEnabled = status.isSelected
    }

}
