/*
 * Marks the title and count text in a tab's custom view as selected or unselected as the tab
 * selection changes, so selector-based styling follows the chosen tab.
 */
package com.dordetro.jue.ui.my

import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.dordetro.jue.R

class TabSelectionListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Each tab must have a custom view containing tvName and tvNumber, or the !! operators
        // throw.
        tab.customView!!.findViewById<TextView>(R.id.tvName)!!.isSelected = false
        tab.customView!!.findViewById<TextView>(R.id.tvNumber)!!.isSelected = false
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        tab.customView!!.findViewById<TextView>(R.id.tvName)!!.isSelected = true
        tab.customView!!.findViewById<TextView>(R.id.tvNumber)!!.isSelected = true
    }
}
