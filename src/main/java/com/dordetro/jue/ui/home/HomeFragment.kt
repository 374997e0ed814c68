package com.dordetro.jue.ui.home

import androidx.fragment.app.Fragment

import com.dordetro.jue.databinding.FragmentHomeBinding

import app.base.binding.BindingFragment

import app.base.common.util.FragmentSwitcher

/**
 * Hosts either the tabbed list or the planet pager inside homeParent; only one child is placed at
 * a time.
 */
class HomeFragment : BindingFragment<FragmentHomeBinding>() {

    private var showList = false

    private lateinit var listFragment : HomeListFragment
    private lateinit var planetFragment: HomePlanetFragment

    override fun initView() {
        listFragment = HomeListFragment()
        planetFragment = HomePlanetFragment()
        // Both children are created fresh on each initView call, and only the chosen one is put
        // into homeParent.
        if (showList) {
            switchFragment(listFragment)
        } else {
            switchFragment(planetFragment)
        }
    }

    private fun switchFragment(fragment: Fragment) {
        binding.homeParent.let {
            FragmentSwitcher.replace(
                it.id,
                childFragmentManager,
                fragment,
            )
        }
    }
}
