/*
 * Handles a click on one avatar item: non-add entries become the single selection, and every
 * click, the add entry included, goes to adapter.onItemClick.
 */
package app.guide

import com.dordetro.jue.been.AvatarStatus

class AvatarSelectHandler(
    private val holder: AvatarAdapter.AvatarViewHolder,
    private val status: AvatarStatus
) : () -> Unit {

    override fun invoke() {
        if (!status.isAdd) {
            status.isSelected = !status.isSelected
            holder.binding.ivAvatar.isSelected = status.isSelected
            val index = holder.adapter.dataList.indexOf(status)
            if (index > -1) {
                val it = holder.adapter.dataList.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    // Selection is reset by id, so the clicked entry ends up selected even when
                    // the toggle above turned it off.
                    next.isSelected = next.id == status.id
                }
                holder.adapter.notifyDataSetChanged()
            }
        }
        holder.adapter.onItemClick(status)
    }
}
