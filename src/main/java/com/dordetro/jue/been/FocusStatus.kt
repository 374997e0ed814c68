/*
 * Carries a single integer focus status, as read by the caller.
 */
package com.dordetro.jue.been

data class FocusStatus(val focus: Int)
