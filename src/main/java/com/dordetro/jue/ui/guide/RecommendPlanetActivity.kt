/*
 * Shows recommended planets in a horizontal pager during the guide flow and then leads on to the
 * main screen. loadData posts a form request, parses the reply into a list of RecommendPlanetInfo
 * and passes it to RecommendPlanetCallback; RxLife.asOnMain ties that subscription to this
 * activity. initView builds the pager around planetAdapter, and each page change writes its
 * position to EmoticonConfig.selectedIndex.
 */
package com.dordetro.jue.ui.guide

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.app.base.net.RxHttp
import app.base.binding.BindingActivity
import com.dordetro.jue.been.RecommendPlanetInfo
import com.dordetro.jue.databinding.ActivityRecommendPlanetBinding
import com.dordetro.jue.ui.MainActivity
import app.ui.DepthPageTransformer
import com.rxjava.rxlife.RxLife
import app.guide.RecommendPlanetAdapter
import app.guide.RecommendPlanetCallback
import app.util.AppUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class RecommendPlanetActivity : BindingActivity<ActivityRecommendPlanetBinding>() {

    /**
     * On a 1080 px wide screen this gives 300 px of padding on each side, leaving 480 px for the
     * centred page.
     */
    private val sidePadding: Float = AppUtils.screenWidth() / 3.6f

    /**
     * Lateinit, so initView must set it before anything reads it.
     */
    lateinit var planetAdapter: RecommendPlanetAdapter

    override fun loadData() {
        showLoadingDialog(false)
        RxHttp.postForm("https://203.0.113.1:8085/api/guide/hotLabel")
            .applyListParser(RecommendPlanetInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(RecommendPlanetCallback(this))
    }

    override fun initView() {
        planetAdapter = RecommendPlanetAdapter(this)
        binding.vpPlanetList.run {
            adapter = planetAdapter
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            setPageTransformer(DepthPageTransformer())
        }
        binding.vpPlanetList.registerOnPageChangeCallback(PlanetPageChangeCallback())
        // Side padding without clipping lets the neighbouring pages show at the edges
        binding.vpPlanetList.getChildAt(0).let {
            // The check skips the padding if the pager's first child is not a RecyclerView, rather
            // than failing on a cast.
            if (it is RecyclerView) {
                val padding = sidePadding.toInt()
                it.setPadding(padding, 0, padding, 0)
                it.clipToPadding = false
            }
        }
        binding.btnGo.onClick {
            startActivity<MainActivity>()
            // Finishing here means Back from the main screen does not return to this guide page.
            finish()
        }
    }

    companion object {

        const val START_INDEX = 0

    }
}
