/*
 * Shows recommended users with avatar, nickname, label and follow icon, and toggles following when
 * a row is clicked.
 */
package app.guide

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.EmoticonConfig
import com.dordetro.jue.R
import com.dordetro.jue.been.RecommendUserInfo
import com.dordetro.jue.databinding.ItemRecommendUserBinding
import app.base.widget.onSingleClick
import app.util.dpToPx
import app.util.loadImage

/*
* 推荐用户列表
* */
class RecommendUserAdapter(
    private val context: Context,
) : RecyclerView.Adapter<RecommendUserAdapter.UserViewHolder>() {

    val dataList = arrayListOf<RecommendUserInfo>()

    /**
     * Computed once from screen width in pixels. For example, if screenWidth is 1080 and
     * dpToPx(32f) returns 96, the size is (1080 - 384) / 3 = 232 px.
     */
    private val imageSize = ((EmoticonConfig.screenWidth - dpToPx(32f) * 4) / 3).toInt()

    inner class UserViewHolder(val binding: ItemRecommendUserBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val userInfo = dataList[position]
        holder.binding.ivUserAvatar.loadImage(userInfo.headUrl, imageSize, true, R.drawable.ic_avatar_placeholder)
        holder.binding.tvUserName.text = userInfo.nickname
        // Set on every bind so a recycled row shows this user's follow state.
        holder.binding.ivFollow.isSelected = userInfo.follow
        // A new handler is attached on each bind, tied to this holder and this userInfo, so a
        // recycled row toggles the user it currently shows.
        holder.binding.root.onSingleClick(handler = { FollowToggleAction(holder, userInfo).toggleFollow() })
        holder.binding.tvLabel1.text = userInfo.labelName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
        val binding = ItemRecommendUserBinding.inflate(LayoutInflater.from(context), parent, false)
        return UserViewHolder(binding)
    }

}
