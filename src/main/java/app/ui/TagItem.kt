/*
 * Pairs a tag's text with the child index that TagClickListener looks up.
 */
package app.ui

/**
 * 单个标签
 */
data class TagItem(var index: Int, val text: String) {
    override fun toString(): String = "Tag(index=$index, text=$text)"
}
