/*
 * Hosts three history lists behind tabs over one content frame. Each fragment is built once as a
 * field and reused at every tab switch, so going back to a tab brings back the same instance. The
 * first two lists differ only by the status they are built with, and the third is a commented feed
 * list.
 */
package com.dordetro.jue.ui.my

import app.base.binding.BindingActivity
import app.base.core.util.FragmentHelper
import app.dream.list.FeedTab
import app.dream.ui.DreamStatus
import com.dordetro.jue.databinding.ActivityHistoryMessageBinding
import com.dordetro.jue.ui.home.DreamListFragment
import app.base.widget.onSingleClick

class HistoryMessageActivity : BindingActivity<ActivityHistoryMessageBinding>() {
    val dreamedFragment = HistoryMessageListFragment(DreamStatus.DREAMED)
    val dreamWantFragment = HistoryMessageListFragment(DreamStatus.DREAM_WANT)
    val commentedFragment = DreamListFragment(FeedTab.COMMENTED)

    override fun initView() {
        // Each tab marks its own icon as selected and shows its fragment
        binding.llDreamed.onSingleClick {
            binding.ivDreamed.isSelected = true
            binding.ivDreamWant.isSelected = false
            binding.ivCommented.isSelected = false
            FragmentHelper.replace(binding.flContent.id, supportFragmentManager,
                dreamedFragment)
        }
        binding.llDreamWant.onSingleClick {
            binding.ivDreamed.isSelected = false
            binding.ivDreamWant.isSelected = true
            binding.ivCommented.isSelected = false
            FragmentHelper.replace(binding.flContent.id, supportFragmentManager,
                dreamWantFragment)
        }
        binding.llCommented.onSingleClick {
            binding.ivDreamed.isSelected = false
            binding.ivDreamWant.isSelected = false
            binding.ivCommented.isSelected = true
            FragmentHelper.replace(binding.flContent.id, supportFragmentManager,
                commentedFragment)
        }
        // Fires the dreamed tab's click handler, so the screen opens with that tab selected and
        // its list shown.
        binding.llDreamed.performClick()
    }
}
