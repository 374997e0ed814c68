package app.base.core.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object FragmentHelper {
    /**
     * Shows [target] in the container, adding it the first time, and hides the other fragments
     * there, which keep their state.
     */
    fun showFragment(containerViewId: Int, containerFm: FragmentManager, target: Fragment) {
        val transaction = containerFm.beginTransaction()
        for (fragment in containerFm.fragments) {
            if (fragment !== target && fragment.id == containerViewId) transaction.hide(fragment)
        }
        if (target.isAdded) transaction.show(target) else transaction.add(containerViewId, target)
        transaction.commit()
    }

    fun replace(containerViewId: Int, containerFm: FragmentManager, target: Fragment) {
        containerFm.beginTransaction().replace(containerViewId, target).commit()
    }
}
