/*
 * Flips a recommended user's follow flag and mirrors the new value onto the holder's follow icon.
 */
package app.guide

import com.dordetro.jue.been.RecommendUserInfo

/*
* 点击条目切换关注状态
* */
class FollowToggleAction(
    private val holder: RecommendUserAdapter.UserViewHolder,
    private val info: RecommendUserInfo
) {
    fun toggleFollow() {
        info.follow = !info.follow
        holder.binding.ivFollow.isSelected = info.follow
    }
}
