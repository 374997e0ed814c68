/*
 * Builds a profile screen with a three-page tab pager whose tabs show a title and a count, and
 * fills user details from UserSession. Buttons either open activities or post requests whose
 * results go to callback objects that are handed this fragment. Each request is tied to the
 * fragment's lifecycle through RxLife. refreshUserInfo writes into the tab bindings, so it must
 * not run before initView has inflated them; initView calls it as its last step.
 */
package com.dordetro.jue.ui.my

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.AppraisalReportInfo
import com.dordetro.jue.been.MyPlanetInfo
import com.dordetro.jue.been.UserInfo
import com.dordetro.jue.databinding.FragmentMyBinding
import com.dordetro.jue.databinding.ItemMyTabBinding
import com.rxjava.rxlife.RxLife
import app.dream.ui.AppraisalReportCallback
import app.dream.ui.MyPlanetCallback
import app.dream.ui.UserInfoCallback
import app.core.share.UserSession
import app.base.binding.BindingFragment
import app.base.common.page.adapter.TabPagerAdapter
import app.util.dpToPx
import app.util.loadDrawable
import app.util.showCircle
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.startActivity

class MyFragment : BindingFragment<FragmentMyBinding>() {

    companion object {
        const val DEFAULT_PAGE = 0
    }

    lateinit var tab1Binding: ItemMyTabBinding
    lateinit var tab2Binding: ItemMyTabBinding
    lateinit var tab3Binding: ItemMyTabBinding

    override fun initView() {
        val titles = arrayOf(
            getString(R.string.text_rocket_launch),
            getString(R.string.text_inhabitant),
            getString(R.string.text_unread_message)
        )

        // With three titles this keeps two offscreen pages, so all three pages stay alive while
        // switching.
        binding.vpTabSupport.offscreenPageLimit = titles.size - 1

        // fragmentList and titleList are filled in step, so index i of each describes the same
        // page.
        val pagerAdapter = TabPagerAdapter(childFragmentManager)
        //投递火箭
        pagerAdapter.fragmentList.add(MyPostFragment())
        pagerAdapter.titleList.add(titles[0])
        //入住星球
        pagerAdapter.fragmentList.add(Fragment())
        pagerAdapter.titleList.add(titles[1])
        //未读消息
        pagerAdapter.fragmentList.add(Fragment())
        pagerAdapter.titleList.add(titles[2])
        binding.vpTabSupport.adapter = pagerAdapter
        binding.vpTabSupport.setScanScroll(false)

        val tabLayout = binding.tabLayout
        // Tabs are created from the adapter here, so custom views can only be attached after this
        // call; getTabAt returns null for a missing index, hence the checks.
        tabLayout.setupWithViewPager(binding.vpTabSupport)

        // The tab bindings are kept in fields so refreshUserInfo can later write counts into their
        // tvNumber views.
        tab1Binding = ItemMyTabBinding.inflate(layoutInflater)
        tab1Binding.tvName.text = titles[0]
        tab2Binding = ItemMyTabBinding.inflate(layoutInflater)
        tab2Binding.tvName.text = titles[1]
        tab3Binding = ItemMyTabBinding.inflate(layoutInflater)
        tab3Binding.tvName.text = titles[2]

        val firstTab = tabLayout.getTabAt(0)
        if (firstTab != null) {
            firstTab.customView = tab1Binding.root
        }
        val secondTab = tabLayout.getTabAt(1)
        if (secondTab != null) {
            secondTab.customView = tab2Binding.root
        }
        val thirdTab = tabLayout.getTabAt(2)
        if (thirdTab != null) {
            thirdTab.customView = tab3Binding.root
        }

        val tabSelectedListener = TabSelectionListener()
        tabLayout.addOnTabSelectedListener(tabSelectedListener)

        //我的星球
        binding.rllMyPlanet.onClick {
            // The isAdded check keeps a detached fragment from touching hostActivity, but the
            // request below is still sent.
            if (isAdded) {
                hostActivity?.showLoadingDialog(false)
            }
            // This endpoint is parsed as a list of MyPlanetInfo, while the report request below
            // parses a single AppraisalReportInfo.
            RxHttp.postForm("https://203.0.113.10:8085/api/my/labelInfo")
                .applyListParser(MyPlanetInfo::class.java)
                .`as`(RxLife.`as`(this@MyFragment))
                .subscribe(MyPlanetCallback(this@MyFragment))
        }
        //我的人鉴报告
        binding.rllMyReport.onClick {
            if (isAdded) {
                hostActivity?.showLoadingDialog(false)
            }
            RxHttp.postForm("https://203.0.113.10:8085/api/my/testReport/query")
                .applyParser(AppraisalReportInfo::class.java)
                .`as`(RxLife.`as`(this@MyFragment))
                .subscribe(AppraisalReportCallback(this@MyFragment))
        }
        //设置
        binding.ivSetting.onClick {
            startActivity<SettingActivity>()
        }
        //编辑
        binding.ivEditProfile.onClick {
            startActivity<ProfileActivity>()
        }
        //入住星球
        binding.vTab2.onClick {
            startActivity<ResidentListActivity>()
        }
        //未读消息
        binding.vTab3.onClick {
            startActivity<MessageListActivity>()
        }

        refreshUserInfo()
    }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            // Fetches user info each time the fragment becomes visible and hands the result to
            // UserInfoCallback.
            RxHttp.postJson("https://203.0.113.10:8085/api/my/home")
                .applyParser(UserInfo::class.java)
                .`as`(RxLife.`as`(this))
                .subscribe(UserInfoCallback(this))
        }
    }

    /**
     * Holds the URL of the last avatar that loaded successfully and is null until the first
     * success.
     */
    var avatarUrl: String? = null

    @SuppressLint("SetTextI18n")
    fun refreshUserInfo() {
        val userInfo = UserSession.userInfo

        // If headUrl matches avatarUrl, the reload is skipped; a failed load leaves avatarUrl
        // unchanged, so the next refresh tries again.
        if (avatarUrl != userInfo.headUrl) {
            binding.ivAvatar.loadDrawable(userInfo.headUrl) { success, avatar ->
                if (success) {
                    // The avatar is drawn as a circle whose size is 64dp converted to pixels.
                    binding.ivAvatar.showCircle(
                        avatar,
                        dpToPx(64F).toInt()
                    )

                    avatarUrl = userInfo.headUrl
                }
            }
        }

        // registerTime is shown as a day count with a text suffix attached.
        binding.tvDays.text = userInfo.registerTime.toString() + "个日夜"
        binding.tvUserName.text = userInfo.nickname
        // Each tab's count follows its title order: articles, focus count, then unread messages.
        tab1Binding.tvNumber.text = userInfo.articleCount.toString()
        tab2Binding.tvNumber.text = userInfo.focusCount.toString()
        tab3Binding.tvNumber.text = userInfo.unreadMsgCount.toString()
    }
}
