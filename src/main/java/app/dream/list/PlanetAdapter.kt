/*
 * Lists planets, each tied to a first-level label, in a RecyclerView fed from the public
 * planetList. onBindViewHolder sets the background, title and subtitle and hands taps to handler
 * objects. It draws the done and want counters through PlanetViewHolder's bindDoneState and
 * bindWantState. When showPlanetLabel is set, the row shows and cycles second-level labels and
 * requests fresh ones over RxHttp; otherwise it stops the cycle and clears them, and
 * updateLabelVisibility flips that flag and rebinds one row.
 */
package app.dream.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.EmoticonConfig
import app.base.widget.onSingleClick
import app.ui.FrameAnimator
import app.util.AppUtils
import app.util.spToPx
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.PlanetInfo
import com.dordetro.jue.databinding.ItemDreamPlanetBinding
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 星球列表适配器
 */
class PlanetAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data read by getItemCount and onBindViewHolder; code that changes it must call the
     * matching notify method, since the adapter does not observe the list.
     */
    val planetList = ArrayList<PlanetInfo>()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding = ItemDreamPlanetBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return PlanetViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        holder as PlanetViewHolder
        val planetInfo = planetList[position]

        // The background picks one of 11 resources by adapterPosition % 11, so backgrounds repeat
        // every 11 rows; row 13 uses index 2.
        holder.binding.apply {
            // 背景
            ivPlanetBg.setBackgroundResource(
                EmoticonConfig.planetBackgroundRes[holder.adapterPosition % 11]
            )
            // 标题
            tvTitle.text = "#${planetInfo.oneLabelName}"
            // 点击标题
            tvTitle.onClick(handler = OpenLabelDreamListLambda(holder, planetInfo))
            // 副标题
            tvSubtitle.text = planetInfo.dreamMsg
            // 完成状态
            holder.bindDoneState(planetInfo, false)
            // Both states are drawn here with isForce false, so a bind shows the still frame; the
            // frame animation plays only when a caller passes true.
            holder.bindWantState(planetInfo, false)
            // Handlers are replaced on every bind, so each one holds this row's current holder and
            // PlanetInfo.
            ivDreamed.onSingleClick(handler = MarkLabelDoneLambda(holder, planetInfo))
            ivDreamWant.onSingleClick(handler = MarkLabelWantToDoneLambda(holder, planetInfo))
            // Both branches must set the label view because holders are reused; a recycled row
            // that showed labels would otherwise keep cycling them.
            if (planetInfo.showPlanetLabel) {
                planetLabelView.visibility = View.VISIBLE
                // The cached twoLabel list is copied into a new list before being shown. The
                // request below then loads second-level labels for oneLabelId, tied to root
                // through RxLife, and hands the result to PlanetLabelLoadCallback.
                planetLabelView.setData(planetInfo.twoLabel?.toMutableList())
                planetLabelView.startLabelCycle()
                // 获取二级标签
                RxHttp.postJson("https://203.0.113.10:8085/api/label/secondLabels")
                    .addParam("oneLabelId", planetInfo.oneLabelId)
                    .applyListParser(PlanetInfo.TwoLabelInfo::class.java)
                    .`as`(RxLife.asOnMain(root))
                    .subscribe(PlanetLabelLoadCallback(holder, planetInfo))
            } else {
                planetLabelView.visibility = View.GONE
                // Disposing the timer stops the cycle started in the other branch, and clearing
                // flowLayoutLabel drops label views left from a previous bind.
                planetLabelView.timerDisposable?.dispose()
                planetLabelView.binding.flowLayoutLabel.removeAllViews()
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    inner class PlanetViewHolder(val binding: ItemDreamPlanetBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposes the owning adapter to handler objects that receive only the holder.
         */
        val adapter get() = this@PlanetAdapter

        /**
         * The trailing lambda re-enables the image, undoing the isEnabled = false set just before
         * start(), so taps are not accepted while the animation plays.
         */
        val dreamedToggle = FrameAnimator(
            binding.ivDreamed,
            EmoticonConfig.frameDreamedRes,
            30,
            false,
            -1
        ) { binding.ivDreamed.isEnabled = true }
        val wantToggle = FrameAnimator(
            binding.ivDreamWant,
            EmoticonConfig.frameDreamWantRes,
            30,
            false,
            -1
        ) { binding.ivDreamWant.isEnabled = true }

        /**
         * Draws the done toggle and its counter; doneState 1 means selected, and any other value
         * means unselected.
         */
        fun bindDoneState(
            planetInfo: PlanetInfo,
            isForce: Boolean
        ) {
            binding.ivDreamed.isSelected = planetInfo.doneState == 1
            if (binding.ivDreamed.isSelected) {
                // 已选择
                if (isForce) {
                    // With isForce the view is disabled and the whole frame sequence plays;
                    // without it only the first frame is set as a still background.
                    binding.ivDreamed.isEnabled = false
                    dreamedToggle.start()
                } else {
                    binding.ivDreamed.setBackgroundResource(EmoticonConfig.frameDreamedRes[0])
                }
            } else {
                binding.ivDreamed.setBackgroundResource(R.drawable.ic_dreamed_uncheck)
            }
            // 梦想完成数量
            val doneCount = if (planetInfo.doneCount > 9999) {
                "${AppUtils.formatNumber(planetInfo.doneCount / 10000.0f, 1)}w"
            } else {
                "${planetInfo.doneCount}"
            }
            // Counts above 9999 are shown in units of ten thousand with a w suffix: 25000 becomes
            // 2.5, passed to AppUtils.formatNumber with 1 as its second argument, while 9999 stays
            // 9999. The spans below assume the formatted string starts with the count.
            val doneTxt = context.getString(R.string.text_dreamed_count, doneCount)
            // 构建部分格式化的文本
            val spannableString = SpannableString.valueOf(doneTxt).apply {
                // 数字
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                    0,
                    doneCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // These three spans cover the shown number; a
                // count of 256 styles characters 0 to 2 white, 12 and bold, and the rest of the
                // text grey and 8.
                setSpan(
                    AbsoluteSizeSpan(spToPx(12f).toInt()),
                    0,
                    doneCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    doneCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 文字
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                    doneCount.length,
                    doneTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(spToPx(8f).toInt()),
                    doneCount.length,
                    doneTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvDreamed.text = spannableString
        }

        /**
         * Same steps as bindDoneState for the want toggle, driven by wantToDoneState and
         * wantToDoneCount, with wantToggle as the animation.
         */
        fun bindWantState(
            planetInfo: PlanetInfo,
            isForce: Boolean
        ) {
            binding.ivDreamWant.isSelected = planetInfo.wantToDoneState == 1
            if (binding.ivDreamWant.isSelected) {
                // 已选择
                if (isForce) {
                    binding.ivDreamWant.isEnabled = false
                    wantToggle.start()
                } else {
                    binding.ivDreamWant.setBackgroundResource(EmoticonConfig.frameDreamWantRes[0])
                }
            } else {
                binding.ivDreamWant.setBackgroundResource(R.drawable.ic_dream_want_uncheck)
            }
            // 想梦想数量
            val wantCount = if (planetInfo.wantToDoneCount > 9999) {
                "${AppUtils.formatNumber(planetInfo.wantToDoneCount / 10000.0f, 1)}w"
            } else {
                "${planetInfo.wantToDoneCount}"
            }
            // A wantToDoneCount of 10000 passes 1.0 on to formatNumber, while a count of 42 stays
            // 42. The spans then make characters 0 to 1 white, 12sp and bold, and the rest of the
            // text grey at 8sp.
            val wantTxt = context.getString(R.string.text_dream_want_count, wantCount)
            // 构建部分格式化的文本
            val spannableString = SpannableString.valueOf(wantTxt).apply {
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                    0,
                    wantCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(spToPx(12f).toInt()),
                    0,
                    wantCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    wantCount.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 文字
                setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                    wantCount.length,
                    wantTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                setSpan(
                    AbsoluteSizeSpan(spToPx(8f).toInt()),
                    wantCount.length,
                    wantTxt.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvDreamWant.text = spannableString
        }
    }

    override fun getItemCount(): Int {
        return planetList.size
    }

    /**
     * 更新星球标签可见性
     */
    fun updateLabelVisibility(position: Int, visibility: Boolean) {
        // Positions at or past the end are ignored, so a stale index from a shorter list does
        // nothing.
        if (position >= planetList.size) return
        planetList[position].showPlanetLabel = visibility
        // notifyItemChanged rebinds only this row, and onBindViewHolder then starts or tears down
        // the label cycle according to the new flag.
        notifyItemChanged(position)
    }


}
