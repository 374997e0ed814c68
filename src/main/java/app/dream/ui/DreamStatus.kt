/*
 * Pairs each of the two dream states with its integer code, 0 or 1.
 */
package app.dream.ui

enum class DreamStatus(val code: Int) {
    DREAMED(0),  // 做过梦
    DREAM_WANT(1),  // 想做梦
}
