/*
 * Thin wrappers over LocalBroadcastManager. One registers a receiver for a set of actions, and the
 * other sends an intent to such receivers within this process.
 */
package app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Registers [receiver] for [actions] sent within the app; unregister it with LocalBroadcastManager. */
fun Context.registerLocalReceiver(receiver: BroadcastReceiver, vararg actions: String) {
    // Every action goes into the same filter; with no actions, the receiver matches no intent.
    val filter = IntentFilter()
    for (action in actions) filter.addAction(action)
    LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
}

fun Context.sendLocalBroadcast(intent: Intent) {
    LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
}
