/*
 * Shows exactly one of two child fragments in the homeParent container, picked once in initView by
 * showList. Both children are created fresh on each initView, but only the chosen one is attached.
 * switchFragment hands the container id and childFragmentManager to FragmentHelper.replace.
 */
package com.dordetro.jue.ui.home

import androidx.fragment.app.Fragment

import com.dordetro.jue.databinding.FragmentHomeBinding

import app.base.binding.BindingFragment

import app.base.core.util.FragmentHelper

class HomeFragment : BindingFragment<FragmentHomeBinding>() {

    // Read and switched by MainActivity; the children stay null until this fragment's view exists.
    var showList = false

    var listFragment: HomeListFragment? = null
    var planetFragment: HomePlanetFragment? = null

    override fun initView() {
        listFragment = HomeListFragment()
        planetFragment = HomePlanetFragment()
        if (showList) {
            switchFragment(listFragment!!)
        } else {
            switchFragment(planetFragment!!)
        }
    }

    /**
     * Uses childFragmentManager, so the child fragment's lifecycle follows this fragment rather
     * than the activity.
     */
    private fun switchFragment(fragment: Fragment) {
        binding.homeParent.let {
            FragmentHelper.replace(
                it.id,
                childFragmentManager,
                fragment,
            )
        }
    }
}
