/*
 * Shows recommended users in a three-column grid, lets the user check some to follow, then moves
 * on to RecommendPlanetActivity. loadData posts a form request and gives the parsed list of
 * RecommendUserInfo to RecommendUserCallback. The enter button either sends one batch follow
 * request, which RecommendUserNextCallback answers, or moves on at once. Both Skip and the
 * no-selection path finish this activity after starting the planet screen.
 */
package com.dordetro.jue.ui.guide

import androidx.recyclerview.widget.GridLayoutManager
import com.app.base.net.RxHttp
import app.base.binding.BindingActivity
import com.app.base.widget.decoration.ItemSpacingDecoration
import com.dordetro.jue.been.RecommendUserInfo
import com.dordetro.jue.databinding.ActivityRecommendUserBinding
import com.rxjava.rxlife.RxLife
import app.guide.RecommendUserAdapter
import app.guide.RecommendUserCallback
import app.guide.RecommendUserNextCallback
import app.util.dpToPx
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class RecommendUserActivity : BindingActivity<ActivityRecommendUserBinding>() {

    /**
     * Its dataList is read when the enter button is clicked, so the follow flags reflect the
     * user's current choices.
     */
    lateinit var userAdapter: RecommendUserAdapter

    override fun loadData() {
        showLoadingDialog(false)
        RxHttp.postForm("https://203.0.113.1:8085/api/guide/recommend/user")
            .applyListParser(RecommendUserInfo::class.java)
            .`as`(RxLife.asOnMain(this))
            .subscribe(RecommendUserCallback(this))
    }

    override fun initView() {
        userAdapter = RecommendUserAdapter(this)
        binding.rvRecommendUser.run {
            layoutManager = GridLayoutManager(this@RecommendUserActivity, 3)
            // Both dp values go through dpToPx and are truncated to Int.
            addItemDecoration(ItemSpacingDecoration(dpToPx(32f).toInt(), dpToPx(26f).toInt(), true))
            adapter = userAdapter
        }
        binding.tvSkip.onClick {
            startActivity<RecommendPlanetActivity>()
            finish()
        }
        binding.btnEnterPlanet.onClick {
            // Follow all checked users in one request, or go straight on when none is checked
            val checkedUsers = userAdapter.dataList.filter { it.follow }
            if (checkedUsers.isNotEmpty()) {
                showLoadingDialog(false)
                // The ids are sent as one joined string, so users 5 and 9 become "5,9". The reply
                // is parsed as Any, so its content is not read here.
                RxHttp.postForm("https://203.0.113.1:8085/api/guide/batch/focus")
                    .addParam("userIdList", checkedUsers.map { it.userId }.joinToString(","))
                    .applyParser(Any::class.java)
                    .`as`(RxLife.asOnMain(this@RecommendUserActivity))
                    .subscribe(RecommendUserNextCallback(this@RecommendUserActivity))
            } else {
                startActivity<RecommendPlanetActivity>()
                finish()
            }
        }
    }

}
