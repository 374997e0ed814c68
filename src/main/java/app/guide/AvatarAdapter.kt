/*
 * Supplies a RecyclerView with a fixed set of avatar drawables, chosen by avatar type, and keeps
 * at most one avatar selected. The init block fills dataList once. The female type either takes
 * nine distinct entries from eighteen using AppUtils.randomIndex or, when the add button is shown,
 * lists all eighteen plus an add entry. The male type lists nine plus an optional add entry.
 * Binding shows each entry's image and selection state. A click marks that entry selected, clears
 * and refreshes any other selected entry, then passes the entry to onItemClick.
 */
package app.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dordetro.jue.R
import com.dordetro.jue.been.AvatarStatus
import com.dordetro.jue.databinding.ItemAvatarBinding
import app.base.widget.onSingleClick
import app.util.AppUtils

class AvatarAdapter(
    private val context: Context,
    val avatarType: AvatarType,
    val onItemClick: (status: AvatarStatus) -> Unit,
    private val showAddButton: Boolean
) : RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    /**
     * Built once in init and read by position in onBindViewHolder; anyone changing it from outside
     * must notify the adapter.
     */
    val dataList = ArrayList<AvatarStatus>()

    init {
        if (avatarType == AvatarType.FEMALE) {
            val avatarList = ArrayList<AvatarStatus>()
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar1))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar2))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar3))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar4))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar5))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar6))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar7))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar8))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar9))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar10))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar11))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar12))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar13))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar14))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar15))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar16))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar17))
            avatarList.add(AvatarStatus(R.drawable.ic_female_avatar18))
            if (!showAddButton) {
                // Repeated indices are skipped because contains finds the same AvatarStatus object
                // already added, so the number of draws varies, and the loop needs at least nine
                // distinct entries in avatarList.
                while (dataList.size < 9) {
                    val index = AppUtils.randomIndex(avatarList.size)
                    val avatarStatus = avatarList[index]
                    if (!dataList.contains(avatarStatus)) {
                        dataList.add(avatarStatus)
                    }
                }
            } else {
                dataList.addAll(avatarList)
                // Appended after the avatars so the add entry is always the last item.
                dataList.add(AvatarStatus(R.drawable.ic_add_avatar, isAdd = true))
            }
        } else if (avatarType == AvatarType.MALE) {
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar1))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar2))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar3))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar4))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar5))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar6))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar7))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar8))
            dataList.add(AvatarStatus(R.drawable.ic_male_avatar9))
            // The male list keeps its fixed order and is never sampled.
            if (showAddButton) {
                dataList.add(AvatarStatus(R.drawable.ic_add_avatar, isAdd = true))
            }
        }
    }

    inner class AvatarViewHolder(val binding: ItemAvatarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Gives holder users a way back to the owning adapter and its dataList.
         */
        val adapter get() = this@AvatarAdapter
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val avatarStatus = dataList[position]
        holder.binding.ivAvatar.setImageResource(avatarStatus.id)
        // Reset from stored state on every bind so a recycled view never keeps another item's
        // selection.
        holder.binding.ivAvatar.isSelected = avatarStatus.isSelected
        // 点击头像: 切换选中状态并回调
        holder.binding.root.onSingleClick(handler = {
            dataList.forEachIndexed { index, item ->
                if (item.id == avatarStatus.id) {
                    // Matching is by drawable id, so every entry sharing the clicked id is
                    // selected; the clicked row is not notified because its view is set directly
                    // after the loop.
                    item.isSelected = true
                } else if (item.isSelected) {
                    item.isSelected = false
                    // Only the old selection is refreshed. The payload is ignored because only the
                    // two-argument bind is overridden, so the row is rebound in full and reads
                    // isSelected false.
                    notifyItemChanged(index, true)
                }
            }
            holder.binding.ivAvatar.isSelected = true
            onItemClick.invoke(avatarStatus)
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ItemAvatarBinding.inflate(LayoutInflater.from(context), parent, false)
        return AvatarViewHolder(binding)
    }

}
