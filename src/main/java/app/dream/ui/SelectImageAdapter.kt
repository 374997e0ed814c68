/*
 * Backs a list of chosen upload images followed by one add tile, all held in dataList. Tapping the
 * add tile runs the caller's addImage callback. Tapping an image's remove button deletes that
 * entry, appends the add tile again if it is no longer last, and rebinds the whole list.
 */
package app.dream.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.util.loadImage
import com.dordetro.jue.R
import com.dordetro.jue.been.SelectImageInfo
import com.dordetro.jue.databinding.ItemSelectImageBinding
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 上传图片 适配器
 */
class SelectImageAdapter(
    private val context: Context,
    val addImage: (() -> Unit)
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The add tile is the last entry, after the chosen images, and removals put it back at the end
     * if it is missing.
     */
    val dataList: ArrayList<SelectImageInfo> = ArrayList()
    /**
     * One shared instance, so every re-add puts back the same entry that isAdd identifies.
     */
    private val addImageInfo = SelectImageInfo(R.drawable.ic_image_add, "", true)

    init {
        // The list starts with only the add tile, so an empty selection still shows one cell.
        dataList.add(addImageInfo)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSelectImageBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return ImageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever returns ImageViewHolder, so this cast always holds.
        val viewHolder = holder as ImageViewHolder
        val imageInfo = dataList[position]
        if (imageInfo.isAdd) {
            viewHolder.itemBinding.ivImage.scaleType = ImageView.ScaleType.CENTER
            viewHolder.itemBinding.ivImage.setImageResource(imageInfo.id!!)
            viewHolder.itemBinding.ivImage.setBackgroundColor(Color.parseColor("#f7f7f7"))
            // Holders are recycled, so each branch sets the remove button's visibility and the
            // click handlers itself, replacing whatever an earlier binding left.
            viewHolder.itemBinding.ivRemove.visibility = View.GONE
            viewHolder.itemBinding.ivImage.onClick { addImage() }
        } else {
            viewHolder.itemBinding.ivImage.loadImage(imageInfo.imagePath)
            // The empty handler replaces an addImage click left from a time when this holder
            // showed the add tile.
            viewHolder.itemBinding.ivImage.onClick { }
            //显示删除按钮
            viewHolder.itemBinding.ivRemove.visibility = View.VISIBLE
            viewHolder.itemBinding.ivRemove.onClick {
                // Reads adapterPosition at click time, because earlier removals shift positions
                // after binding; none is known between a refresh and the next layout.
                if (viewHolder.adapterPosition == RecyclerView.NO_POSITION) return@onClick
                dataList.removeAt(viewHolder.adapterPosition)
                // Example: removing B from [A, B, C] gives [A, C], whose last entry is not the add
                // tile, so it becomes [A, C, add]. Removing B from [A, B, add] leaves the add tile
                // last, so nothing is appended.
                if (!dataList.last().isAdd) {
                    dataList.add(addImageInfo)
                }
                // Every later item's position changes, so the whole list is rebound.
                notifyDataSetChanged()
            }
        }
    }

    inner class ImageViewHolder(val itemBinding: ItemSelectImageBinding) :
        RecyclerView.ViewHolder(itemBinding.root) { val adapter get() = this@SelectImageAdapter }
}
