/*
 * Shows the message list fragment in the content frame when the view is set up, and the history
 * button opens the history screen in a new activity.
 */
package com.dordetro.jue.ui.my

import app.base.binding.BindingActivity
import app.base.core.util.FragmentHelper
import com.dordetro.jue.databinding.ActivityMessageListBinding
import app.base.widget.onSingleClick
import org.jetbrains.anko.startActivity

class MessageListActivity : BindingActivity<ActivityMessageListBinding>() {
    override fun initView() {
        binding.ibHistory.onSingleClick {
            startActivity<HistoryMessageActivity>()
        }
        FragmentHelper.replace(
            binding.flContent.id,
            supportFragmentManager,
            MessageListFragment()
        )
    }
}
