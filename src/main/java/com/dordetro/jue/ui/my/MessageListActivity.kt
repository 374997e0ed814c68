package com.dordetro.jue.ui.my

import app.base.binding.BindingActivity
import app.base.core.util.FragmentHelper
import com.dordetro.jue.databinding.ActivityMessageListBinding
import app.base.widget.onSingleClick as v
import org.jetbrains.anko.startActivity

class MessageListActivity : BindingActivity<ActivityMessageListBinding>() {
    override fun initView() {
        // Opens HistoryMessageActivity on top of this screen.
        binding.ibHistory.v {
            startActivity<HistoryMessageActivity>()
        }
        FragmentHelper.replace(
            binding.flContent.id,
            supportFragmentManager,
            MessageListFragment()
        )
    }
}
