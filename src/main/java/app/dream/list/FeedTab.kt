/*
 * Feed tabs, each paired with a fixed integer code from one to six.
 */
package app.dream.list

enum class FeedTab(val code: Int) {
    RECOMMEND(1),
    FOLLOW(2),
    NEWEST(3),
    COMMENTED(4),
    SEARCH(5),
    LABEL_PLANET(6)
}
