package com.dordetro.jue.ui.guide

import androidx.viewpager2.widget.ViewPager2
import app.common.EmoticonConfig

class PlanetPageChangeCallback : ViewPager2.OnPageChangeCallback() {

    // Remembers the page that is currently shown
    override fun onPageSelected(position: Int) {
        EmoticonConfig.selectedIndex = position
    }

}
