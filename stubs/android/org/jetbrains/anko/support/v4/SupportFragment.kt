// Stands in for Anko's support-fragment helpers (anko-support-v4, package org.jetbrains.anko.support.v4),
// which are not served: startActivity on an androidx Fragment, the member the app calls.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)
