/*
 * Shows the configured emoticons with at most one selected. The list is filled once from
 * EmoticonConfig. Each tap updates the selection flags, passes the clicked item to onItemClick and
 * then redraws all rows.
 */
package app.post.dream

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.EmoticonConfig
import com.dordetro.jue.been.EmoticonInfo
import com.dordetro.jue.databinding.ItemEmoticonsBinding
import app.base.widget.onSingleClick
import app.util.loadImage

class EmoticonAdapter(
    val context: Context,
    val onItemClick: (emoticonInfo: EmoticonInfo) -> Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val dataList = ArrayList<EmoticonInfo>()

    /**
     * Every emoticon starts unselected, so a new adapter never shows an earlier choice.
     */
    init {
        for (emoticon in EmoticonConfig.emoticons) {
            emoticon.selected = false
            dataList.add(emoticon)
        }
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemEmoticonsBinding.inflate(LayoutInflater.from(context), parent, false)
        return EmoticonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as EmoticonViewHolder
        val emoticonInfo = dataList[position]

        holder.binding.apply {
            tvDesc.text = emoticonInfo.desc
            ivEmoticon.isSelected = emoticonInfo.selected
            // Selected items are drawn through loadImage with circle off. Unselected items are set
            // straight from the resource id.
            if (emoticonInfo.selected) {
                ivEmoticon.loadImage(emoticonInfo.id, circle = false)
            } else {
                ivEmoticon.setImageResource(emoticonInfo.id)
            }
            // Example: with item 2 selected, tapping item 5 clears every flag and selects 5.
            // Tapping 5 again only clears it, leaving nothing selected. The callback's Boolean
            // result is ignored, and notifyDataSetChanged redraws every row.
            root.onSingleClick {
                // Only one emoticon can be selected at a time.
                if (!emoticonInfo.selected) {
                    dataList.forEach {
                        it.selected = false
                    }
                    emoticonInfo.selected = true
                } else {
                    emoticonInfo.selected = !emoticonInfo.selected
                }
                onItemClick.invoke(emoticonInfo)
                notifyDataSetChanged()
            }
        }
    }

    inner class EmoticonViewHolder(val binding: ItemEmoticonsBinding) :
        RecyclerView.ViewHolder(binding.root)
}
