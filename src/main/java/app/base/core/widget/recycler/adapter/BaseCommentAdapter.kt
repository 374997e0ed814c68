package app.base.core.widget.recycler.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.jue.R

/**
 * List adapter with [headerCount] leading rows, data rows of view type 11 and a load-more footer.
 * Reaching the footer asks the [LoadMoreListener] for the next page; a page that brings nothing
 * ends the list and the footer shows [endText].
 *
 * Positions given to [getItem] and [onBindItem] are adapter positions, headers included.
 * Subclasses create and bind their own rows and leave other view types to this class; header
 * rows they don't create stay empty.
 */
abstract class BaseCommentAdapter<T>(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private val handler = Handler(Looper.getMainLooper())

    val list: MutableList<T> = ArrayList()
    var headerCount = 0
    var endText = ""
    var endTextColor = ContextCompat.getColor(context, R.color.base_text_secondary)
    var endTextPadding = context.resources.getDimensionPixelSize(R.dimen.base_load_more_padding)

    private var loadMoreListener: LoadMoreListener? = null
    private var loading = false
    private var ended = false

    fun setLoadMoreListener(listener: LoadMoreListener?) {
        loadMoreListener = listener
    }

    /** Replaces the rows and opens the list for more pages. */
    open fun setData(list: List<T>?) {
        this.list.clear()
        list?.let { this.list.addAll(it) }
        loading = false
        ended = false
        notifyDataSetChanged()
    }

    /** Appends a page; a null or empty page ends the list. */
    open fun addData(list: List<T>?) {
        loading = false
        if (list.isNullOrEmpty()) {
            ended = true
        } else {
            val start = headerCount + this.list.size
            this.list.addAll(list)
            notifyItemRangeInserted(start, list.size)
        }
        // The footer binds again: it shows the end text, or asks for the next page if still in view.
        notifyItemChanged(itemCount - 1)
    }

    fun getItem(position: Int): T = list[position - headerCount]

    fun addItem(item: T) {
        list.add(item)
        notifyItemInserted(headerCount + list.size - 1)
    }

    /** Replaces the row equal to item. */
    fun updateItem(item: T) {
        val index = list.indexOf(item)
        if (index >= 0) {
            list[index] = item
            notifyItemChanged(headerCount + index)
        }
    }

    abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, viewType: Int)

    override fun getItemCount() = headerCount + list.size + 1

    override fun getItemViewType(position: Int) = when {
        position < headerCount -> TYPE_HEADER
        position < headerCount + list.size -> TYPE_ITEM
        else -> TYPE_FOOTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_FOOTER) {
            FooterViewHolder(inflater.inflate(R.layout.base_item_load_more, parent, false))
        } else {
            object : RecyclerView.ViewHolder(View(parent.context)) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) {
            bindFooter(holder)
        } else {
            onBindItem(holder, position, holder.itemViewType)
        }
    }

    private fun bindFooter(holder: FooterViewHolder) {
        holder.text.text = endText
        holder.text.setTextColor(endTextColor)
        holder.text.setPadding(0, endTextPadding, 0, endTextPadding)
        holder.text.visibility = if (ended) View.VISIBLE else View.GONE
        holder.progress.visibility = if (ended || list.isEmpty()) View.GONE else View.VISIBLE
        if (!ended && !loading && list.isNotEmpty()) {
            loading = true
            // Posted, so a listener that answers at once doesn't change the list during layout.
            handler.post { loadMoreListener?.onLoadMore() }
        }
    }

    private class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val progress: ProgressBar = ViewCompat.requireViewById(view, R.id.base_load_more_progress)
        val text: TextView = ViewCompat.requireViewById(view, R.id.base_load_more_text)
    }

    fun interface LoadMoreListener {
        fun onLoadMore()
    }

    private companion object {
        const val TYPE_HEADER = 10
        const val TYPE_ITEM = 11
        const val TYPE_FOOTER = 12
    }
}
