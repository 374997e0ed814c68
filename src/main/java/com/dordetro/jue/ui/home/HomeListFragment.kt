/*
 * Builds a tabbed feed screen. A search icon opens DreamSearchActivity. A pager holds three
 * DreamListFragment pages, for the recommended, newest and followed feeds, and the tab layout is
 * bound to that pager.
 */
package com.dordetro.jue.ui.home

import com.dordetro.jue.R
import com.dordetro.jue.databinding.FragmentHomeListBinding

import app.base.binding.BindingFragment
import app.dream.list.FeedTab
import app.ui.RectBarDrawable

import app.base.common.page.adapter.TabPagerAdapter

import app.util.dpToPx

import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class HomeListFragment : BindingFragment<FragmentHomeListBinding>() {

    override fun initView() {

        binding.ivSearch.onClick {
            startActivity<DreamSearchActivity>()
        }

        // Index i of titles must match the i-th fragment added below, because fragmentList and
        // titleList are filled in step.
        val titles = arrayOf(
            getString(R.string.text_recommend),
            getString(R.string.text_newest),
            getString(R.string.text_follow)
        )

        binding.vpTabSupport.run {
            // With three pages, a limit of 2 lets every page stay alive once it has been created.
            offscreenPageLimit = 2
            adapter = TabPagerAdapter(childFragmentManager).apply {
                fragmentList.add(DreamListFragment(feedTab = FeedTab.RECOMMEND))
                titleList.add(titles[0])
                fragmentList.add(DreamListFragment(feedTab = FeedTab.NEWEST))
                titleList.add(titles[1])
                fragmentList.add(DreamListFragment(feedTab = FeedTab.FOLLOW))
                titleList.add(titles[2])
            }
        }

        binding.tabLayout.run {
            // Builds the tabs from the pager's adapter, so it has to run after the adapter is set
            // above.
            setupWithViewPager(binding.vpTabSupport)
            setSelectedTabIndicator(RectBarDrawable(dpToPx(40.0f), dpToPx(12.5f)))
        }
    }
}
