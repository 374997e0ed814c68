/*
 * Shows planets as a vertical, scaled pager fed from a paged endpoint, with pull-to-refresh and
 * retry. loadPlanets either replaces the list (page 1) or appends the next page. onPageSelected
 * requests more when the last loaded item is reached. The page-change callback tracks three
 * indexes: itemCount counts loaded items, currentIndex is the page where a drag began, and
 * selectedPosition is the last selected page. These indexes decide which page's label the adapter
 * shows or hides.
 */
package com.dordetro.jue.ui.home

import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.app.base.net.ErrorCode
import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.PlanetInfoResp
import com.dordetro.jue.databinding.FragmentHomePlanetBinding
import com.rxjava.rxlife.RxLife

import app.base.binding.BindingFragment
import app.dream.list.PlanetAdapter
import app.dream.list.PlanetListUpdater
import app.ui.ScalePageTransformer

import app.base.log.AppLog

import app.util.AppUtils
import app.util.dpToPx
import com.app.base.ui.view.MultiStateView

class HomePlanetFragment : BindingFragment<FragmentHomePlanetBinding>() {

    /**
     * Count of loaded planets, compared against the selected position to trigger load-more.
     */
    private var itemCount: Int = 0
    /**
     * Set only when a drag starts, so during a swipe it still holds the page being left.
     */
    var currentIndex: Int = 0
    private var selectedPosition: Int = 0

    lateinit var adapter: PlanetAdapter

    override fun initView() {

        adapter = PlanetAdapter(context!!)

        binding.vpPlanetList.adapter = adapter
        // Planets are swiped up and down.
        binding.vpPlanetList.orientation = ViewPager2.ORIENTATION_VERTICAL
        binding.vpPlanetList.setPageTransformer(ScalePageTransformer())
        binding.vpPlanetList.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                when(state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        currentIndex = binding.vpPlanetList.currentItem
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                if (position == currentIndex) {
                    AppLog.logWithTag("vpPlanetList", "上滑 currentIndex=$currentIndex")
                }
                if (position == currentIndex - 1) {
                    AppLog.logWithTag("vpPlanetList", "下滑 currentIndex=$currentIndex")
                }
            }

            // Example: a drag from page 2 to page 3 gives currentIndex=2 and position=3. Label 3
            // is shown, label 2 is hidden, and selectedPosition becomes 3. Both updates are posted
            // to the pager's queue, and the hide reads currentIndex when it runs, not when it is
            // posted.
            override fun onPageSelected(position: Int) {
                if (position < 0) return
                AppLog.logWithTag("vpPlanetList", "position=$position")
                if (selectedPosition != position) {
                    binding.vpPlanetList.post {
                        adapter.updateLabelVisibility(position, true)
                    }
                }
                if (currentIndex != position) {
                    binding.vpPlanetList.post {
                        adapter.updateLabelVisibility(currentIndex, false)
                    }
                }
                // After a first page of 10 items, selecting index 9 asks for page 2.
                if (position >= itemCount - 1) {
                    loadPlanets(isLoadMore = true)
                }
                selectedPosition = position
            }
        })
        // The pager's first child is its RecyclerView; padding with clipToPadding off lets nearby
        // pages show past the edges, shifted up by 24dp.
        binding.vpPlanetList.getChildAt(0).apply {
            if (this is RecyclerView) {
                val inset = pageInset.toInt()
                // The two paddings add up to 2×pageInset, and the 24dp shift moves the visible
                // page band upward.
                this.setPadding(0, inset - dpToPx(24f).toInt(), 0, inset + dpToPx(24f).toInt())
                this.clipToPadding = false
            }
        }
        binding.srlDreamList.setColorSchemeColors(ContextCompat.getColor(context!!, R.color.yellow))
        binding.srlDreamList.setOnRefreshListener { loadPlanets() }
        binding.multiStateView.setOnClickRetryListener(View.OnClickListener {
            binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
            loadPlanets()
        })
        binding.multiStateView.viewState = MultiStateView.VIEW_STATE_LOADING
        loadPlanets()
    }

    /**
     * Shows or hides the selected page's label along with this fragment's visibility, and relies
     * on initView having set adapter.
     */
    override fun onUserVisibleChanged(isVisible: Boolean) {
        AppLog.log("onShowChanged --> show:$isVisible")
        adapter.updateLabelVisibility(selectedPosition, isVisible)
    }

    /**
     * Computed once when the fragment is built. Example: a 2000px height, 1080px width and
     * 78dp=234px give (2000−234−1080)/2 = 343.
     */
    private val pageInset = ((AppUtils.screenHeight() - dpToPx(78f) - AppUtils.screenWidth()) / 2)

    /**
     * Last requested page. It is reset to 1 on refresh, raised before each load-more, and lowered
     * again when a load-more fails or comes back empty.
     */
    private var page: Int = 1

    private fun loadPlanets(isLoadMore: Boolean = false) {
        if (isLoadMore) {
            page++
        } else {
            page = 1
            binding.srlDreamList.isRefreshing = true
        }
        // RxLife.as(this) ties the subscription to this fragment's lifecycle, so the callback
        // touches binding only while the fragment is alive.
        RxHttp.postJson("https://203.0.113.10:8085/api/label/labelPlanet")
            .addParam("page", page)
            .applyParser(PlanetInfoResp::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(object : HttpResultCallback<PlanetInfoResp>() {
                override fun call(httpResult: HttpResult<PlanetInfoResp>) {
                    when(httpResult.code) {
                        200 -> {
                            val data = httpResult.data
                            // The first page replaces the list: it clears the adapter now and
                            // fills it in a posted PlanetListUpdater. Told by the request's own kind,
                            // so a late load-more never replaces a refresh.
                            if (!isLoadMore) { // 第一页
                                if (data == null || data.list.isNullOrEmpty()) {
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_EMPTY
                                } else {
                                    // A refresh restarts the count from the first page alone.
                                    itemCount = data.list.size
                                    adapter.planetList.clear()
                                    adapter.notifyDataSetChanged()
                                    binding.vpPlanetList.post(PlanetListUpdater(this@HomePlanetFragment, data))
                                    binding.multiStateView.viewState = MultiStateView.VIEW_STATE_CONTENT
                                }
                            } else if (data != null && !data.list.isNullOrEmpty()) {
                                itemCount += data.list.size
                                val planetInfoList = data.list
                                // Read before addAll so it marks where the new rows start. With 10
                                // rows and 8 added, the call is notifyItemRangeInserted(10, 8).
                                val size = adapter.planetList.size
                                adapter.planetList.addAll(planetInfoList)
                                adapter.notifyItemRangeInserted(size, planetInfoList.size)
                            } else {
                                page-- // an empty page is asked for again, none is skipped
                            }
                        }
                        // A failed load-more keeps the list and asks for the same page again.
                        ErrorCode.HTTP_NO_NETWORK.code -> {
                            if (isLoadMore) page-- else binding.multiStateView.viewState = MultiStateView.VIEW_STATE_NO_NETWORK
                        }
                        else -> {
                            if (isLoadMore) page-- else binding.multiStateView.viewState = MultiStateView.VIEW_STATE_ERROR
                        }
                    }
                    // Runs for every result, load-more included, so any spinner left by a refresh
                    // is stopped.
                    binding.srlDreamList.isRefreshing = false
                }
            })
    }

}
