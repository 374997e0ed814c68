/*
 * Result screen. It takes the search text from the intent, shows it as "#text" in the toolbar, and
 * hosts a DreamListFragment in SEARCH mode for that text.
 */
package com.dordetro.jue.ui.home

import android.content.Intent
import app.base.binding.BindingActivity
import app.base.core.util.FragmentHelper
import app.dream.list.FeedTab
import com.dordetro.jue.databinding.ActivityDreamSearchResultBinding

class DreamSearchResultActivity : BindingActivity<ActivityDreamSearchResultBinding>() {

    private lateinit var searchContent: String

    override fun handleIntent(intent: Intent) {
        // The !! throws if the extra is missing. initView needs this lateinit value to be set
        // already.
        searchContent = intent.getStringExtra("search_content")!!
    }

    override fun initView() {
        binding.toolbar.setTitle("#${searchContent}")
        val fragment = DreamListFragment(FeedTab.SEARCH, searchContent)
        FragmentHelper.replace(binding.flContent.id, supportFragmentManager, fragment)
    }
}
