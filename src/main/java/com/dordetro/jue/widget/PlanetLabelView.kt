/*
 * Shows TwoLabelInfo items as pages of up to 15 chips in a flow layout and swaps pages every 4
 * seconds. setData stores the list and ranks the labels by heat into three color levels.
 * startLabelCycle then runs an Rx timer that rebuilds the chips for the current page on the main
 * thread and advances labelOffset. The timer is disposed when the whole list fits on one page or
 * when the view is detached.
 */
package com.dordetro.jue.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import app.ui.LabelTextColors
import app.ui.PlanetLabelNavigation
import com.dordetro.jue.R
import com.dordetro.jue.been.PlanetInfo.TwoLabelInfo
import com.dordetro.jue.databinding.ViewPlanetLabelBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit
import app.util.dpToPx
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 星球标签
 *
 */
class PlanetLabelView : FrameLayout {

    val binding: ViewPlanetLabelBinding

    /** 分页个数  */
    private var pageSize = 15

    /** 标签间距  */
    private val horizontalMargin: Int = dpToPx(4.5f).toInt()
    /**
     * These margins apply to every side of each chip, so neighbouring chips sit 9dp apart
     * horizontally and 10dp apart vertically.
     */
    private val verticalMargin: Int = dpToPx(5f).toInt()
    private val horizontalPadding: Int = dpToPx(12f).toInt()
    private val verticalPadding: Int = dpToPx(7f).toInt()

    /** 数据  */
    private var labels: MutableList<TwoLabelInfo>? = null

    /** 当前页下标  */
    private var labelOffset = 0

    /** 定时器  */
    var timerDisposable: Disposable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        binding = ViewPlanetLabelBinding.inflate(LayoutInflater.from(context), this)

        binding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // layoutTransition is used without a null check, so the inflated flowLayoutLabel must
        // already have a LayoutTransition; turning off parent-hierarchy animation keeps page swaps
        // from animating this view's ancestors.
        binding.flowLayoutLabel.layoutTransition.setAnimateParentHierarchy(false)
    }

    /**
     * 开始标签轮播
     */
    fun startLabelCycle() {
        // Disposing any earlier timer first keeps repeated calls from running two cycles at once.
        timerDisposable?.dispose()
        labelOffset = 0
        // The first page appears after 200 ms and each later one every 4000 ms; interval emits on
        // a background scheduler, so ticks move to the main thread before any view is touched.
        timerDisposable = Observable.interval(200, 4000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(aLong: Long) {
                    // The page end is clamped to the list size: with 20 labels, offset 0 shows
                    // items 0 to 14 and offset 15 shows items 15 to 19. labels must be non-null by
                    // the first tick.
                    var index = labelOffset + pageSize
                    if (labels!!.size < index) {
                        index = labels!!.size
                    }
                    val result = labels!!.subList(labelOffset, index)
                    binding.flowLayoutLabel.removeAllViews()
                    for (twoLabelInfo in result) {
                        val label = TextView(context)
                        label.text = "#" + twoLabelInfo.twoLabelName
                        /* 热度：1黄色，2绿色，其他黑色 */
                        when (twoLabelInfo.heatLevel) {
                            TwoLabelInfo.HEAT_LEVEL_FIRST -> {
                                label.setTextColor(LabelTextColors.onYellow)
                                label.setBackgroundResource(R.drawable.bg_corners4_yellow)
                            }

                            TwoLabelInfo.HEAT_LEVEL_SECOND -> {
                                label.setTextColor(LabelTextColors.onGreen)
                                label.setBackgroundResource(R.drawable.bg_corners4_green)
                            }

                            else -> {
                                label.setTextColor(LabelTextColors.onBlack)
                                label.setBackgroundResource(R.drawable.bg_corners4_black)
                            }
                        }
                        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                        label.onClick {
                            PlanetLabelNavigation(
                                label,
                                twoLabelInfo,
                                this@PlanetLabelView
                            ).navigate()
                        }

                        label.setPadding(
                            horizontalPadding,
                            verticalPadding,
                            horizontalPadding,
                            verticalPadding
                        )
                        val layoutParams = MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                        layoutParams.rightMargin = horizontalMargin
                        layoutParams.leftMargin = horizontalMargin
                        layoutParams.bottomMargin = verticalMargin
                        layoutParams.topMargin = verticalMargin
                        label.layoutParams = layoutParams
                        label.setMaxEms(10) // 最多可以显示10个字符的宽度
                        label.setMaxLines(1) // 最多可以显示一行
                        label.ellipsize = TextUtils.TruncateAt.END
                        binding.flowLayoutLabel.addView(label)
                    }
                    // The offset advances only when there is more than one page; from offset 15
                    // with 20 labels, 20 − 15 = 5 ≤ 15, so it wraps back to 0.
                    if (labels!!.size > pageSize) {
                        labelOffset = if (labels!!.size - labelOffset <= pageSize)
                            0
                        else
                            labelOffset + pageSize
                    } else {
                        // A single page, including an empty list, is drawn once and then the timer
                        // stops.
                        timerDisposable?.dispose()
                    }
                }
            }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {

                }
            })
    }

    /** The cycle stops with the view, e.g. when its screen closes. */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timerDisposable?.dispose()
    }

    /**
     * 设置数据
     *
     */
    fun setData(labelList: MutableList<TwoLabelInfo>?) {
        labels = labelList
        // Resetting the page stops a running cycle from reading past the end of a shorter new
        // list; the cycle is not restarted here, so a stopped cycle needs startLabelCycle.
        labelOffset = 0
        // The sorted copy only sets the ranking: heatLevel is written on the shared label objects,
        // so the stored list keeps its order. The highest twoLabelTheHeat gets the first level,
        // the next gets the second and all others the third; equal heats keep their list order.
        labelList?.sortedByDescending { it.twoLabelTheHeat }?.forEachIndexed { index, label ->
            label.heatLevel = when (index) {
                0 -> TwoLabelInfo.HEAT_LEVEL_FIRST
                1 -> TwoLabelInfo.HEAT_LEVEL_SECOND
                else -> TwoLabelInfo.HEAT_LEVEL_OTHER
            }
        }
    }
}
