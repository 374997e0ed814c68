/*
 * Lists residents with an avatar, a nickname and a follow button. Rows of view type 11 use
 * ResidentViewHolder, and other types fall back to the base adapter. Tapping the follow button
 * posts a focus request tied to the row's root view. On code 200 the returned focus state is
 * stored on the item and the button is repainted through bindFollowState.
 */
package app.dream.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.FocusStatus
import com.dordetro.jue.been.ResidentInfo
import com.dordetro.jue.databinding.ItemResidentListBinding
import com.rxjava.rxlife.RxLife
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.util.dpToPx
import app.util.loadImage
import app.base.widget.onSingleClick

class ResidentAdapter(val context: Context) :
    BaseCommentAdapter<ResidentInfo>(context) {

    /**
     * Only view type 11 is built here. onBindItem checks the same number and casts to
     * ResidentViewHolder, so both methods must keep it in step.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 11) {
            val binding = ItemResidentListBinding
                .inflate(LayoutInflater.from(context), parent, false)
            return ResidentViewHolder(binding)
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindItem(viewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType == 11) {
            viewHolder as ResidentViewHolder
            val residentInfo = getItem(position)
            viewHolder.binding.apply {
                ivAvatar.loadImage(
                    residentInfo.headUrl, dpToPx(28.0f).toInt(), true,
                    R.drawable.ic_avatar_placeholder
                )
                tvNickname.text = residentInfo.nickname
                viewHolder.bindFollowState(residentInfo.state)
                // The request type is read from the item's state at tap time. For example, a
                // not-followed item sends 1, and a followed or mutual-followed item sends 0. After
                // a successful reply the next tap sends the opposite type.
                tvFollow.onSingleClick {
                    // Type 1 follows the user, type 0 unfollows.
                    RxHttp.postJson("https://203.0.113.10:8085/api/home/focus")
                        .addParam("focusUserId", residentInfo.userId)
                        .addParam("type", if (residentInfo.state == ResidentInfo.FOLLOW_STATE_NOT_FOLLOWED) 1 else 0)
                        .applyParser(FocusStatus::class.java)
                        .`as`(RxLife.asOnMain(root))
                        .subscribe(object : HttpResultCallback<FocusStatus>() {
                            override fun call(httpResult: HttpResult<FocusStatus>) {
                                if (httpResult.code == 200) {
                                    // The server's focus value replaces the local state instead of
                                    // flipping it locally. A follow can therefore come back as
                                    // mutual followed.
                                    residentInfo.state = httpResult.data.focus
                                    viewHolder.bindFollowState(residentInfo.state)
                                } else {
                                    // On failure the item's state is left unchanged, so the button
                                    // keeps its previous look.
                                    Toast.makeText(context, httpResult.msg, Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        })
                }
            }
        }
    }

    inner class ResidentViewHolder(val binding: ItemResidentListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Maps a state to the button's text and background. Not followed gets the yellow color
         * resource, and followed and mutual followed share one fixed color. Any other value
         * changes nothing, so a recycled holder keeps whatever the previous row set.
         */
        fun bindFollowState(state: Int) {
            when (state) {
                ResidentInfo.FOLLOW_STATE_NOT_FOLLOWED -> {
                    binding.tvFollow.run {
                        setText(R.string.text_follow)
                        setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
                    }
                }
                ResidentInfo.FOLLOW_STATE_FOLLOWED -> {
                    binding.tvFollow.run {
                        setText(R.string.text_followed)
                        setBackgroundColor(Color.parseColor("#f1f1f1"))
                    }
                }
                ResidentInfo.FOLLOW_STATE_MUTUAL_FOLLOWED -> {
                    binding.tvFollow.run {
                        setText(R.string.text_mutual_followed)
                        setBackgroundColor(Color.parseColor("#f1f1f1"))
                    }
                }
            }
        }
    }
}
