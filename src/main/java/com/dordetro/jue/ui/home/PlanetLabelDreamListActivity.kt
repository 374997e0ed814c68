/*
 * Shows the dream feed for one planet label. handleIntent stores the label id and name from the
 * launching intent. initView then titles the toolbar with "#" plus the name and places a
 * LABEL_PLANET DreamListFragment for that id. It relies on handleIntent having run first.
 */
package com.dordetro.jue.ui.home

import android.content.Intent

import com.dordetro.jue.databinding.ActivityPlanetLabelDreamBinding

import app.base.binding.BindingActivity
import app.dream.list.FeedTab
import app.base.core.util.FragmentHelper

class PlanetLabelDreamListActivity : BindingActivity<ActivityPlanetLabelDreamBinding>() {

    /**
     * -1 stays when the intent has no label_id, and it is passed on to the list unchanged.
     */
    private var labelId = -1
    private var labelName: String? = null

    override fun handleIntent(intent: Intent) {
        labelId = intent.getIntExtra("label_id", -1)
        labelName = intent.getStringExtra("label_name")
    }

    override fun initView() {

        binding.toolbar.title = "#" + labelName

        FragmentHelper.replace(
            containerViewId = binding.flContent.id,
            containerFm = supportFragmentManager,
            target = DreamListFragment(
                feedTab = FeedTab.LABEL_PLANET,
                labelId = labelId
            ),
        )
    }
}
