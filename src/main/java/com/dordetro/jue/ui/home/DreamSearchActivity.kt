/*
 * Search entry screen. It restores up to ten recent searches from the user settings, shows them as
 * tappable tags, loads hot labels, and opens the result screen when the keyboard search action
 * fires. The history is kept as one string joined by "#.#". A new search is put first, the list is
 * cut to ten, and the string is saved to both the settings object and AppUtils before the tags are
 * redrawn. Tapping a tag only fills the search box; the search itself runs only on the IME action.
 */
package com.dordetro.jue.ui.home

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import app.base.binding.BindingActivity
import app.base.log.AppLog
import app.core.share.UserSettingHolder
import app.dream.list.HotTagsCallback
import com.app.base.net.RxHttp
import com.google.android.material.internal.FlowLayout
import com.dordetro.jue.R
import com.dordetro.jue.databinding.ActivityDreamSearchBinding
import com.rxjava.rxlife.RxLife
import app.util.AppUtils
import app.util.dpToPx
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.sdk27.coroutines.onClick

class DreamSearchActivity: BindingActivity<ActivityDreamSearchBinding>() {

    /**
     * Newest first. It holds at most ten entries once loaded or trimmed.
     */
    private val searchHistory = ArrayList<String>()
    /**
     * Mirrors the edit box after each change. The search action reads it from here.
     */
    private var searchText: String? = null

    /**
     * Tag padding is converted from dp to whole pixels once per activity.
     */
    private val tagPaddingVertical = dpToPx(6f).toInt()
    private val tagPaddingHorizontal = dpToPx(11f).toInt()

    override fun loadData() {
        val dreamSearchHistory = UserSettingHolder.userSetting.dreamSearchHistory
        if (!TextUtils.isEmpty(dreamSearchHistory)) {
            // For example, "a#.#b#.#c" splits into [a, b, c].
            val tagList = ArrayList(dreamSearchHistory.split("#.#"))
            //取前10个
            if (tagList.size > 10) {
                // Only the first ten saved entries are shown, and these are the newest.
                searchHistory.addAll(tagList.subList(0, 10))
            } else {
                searchHistory.addAll(tagList)
            }
            refreshHistoryView()
        } else {
            // With no saved history, both the label and the tag area are hidden.
            binding.tvSearchHistory.visibility = View.GONE
            binding.flowLayoutHistory.visibility = View.GONE
        }

        // A loading dialog comes up before the hot-label request. HotTagsCallback gets this
        // activity to handle the string list.
        showLoadingDialog(false)
        RxHttp.postJson("https://203.0.113.10:8085/api/home/hotLabel/list")
            .applyListParser(String::class.java)
            .`as`(RxLife.`as`(this))
            .subscribe(HotTagsCallback(this))
    }

    @SuppressLint("SetTextI18n")
    fun addHistoryTag(flowLayout: FlowLayout, tagStr: String) {
        TextView(this).apply {
            text = "#$tagStr"
            setTextColor(ContextCompat.getColor(this@DreamSearchActivity, R.color.text_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setBackgroundResource(R.drawable.bg_corners4_background)
            setPadding(tagPaddingHorizontal, tagPaddingVertical, tagPaddingHorizontal, tagPaddingVertical)
            onClick {
                binding.edtSearch.setText(tagStr)
                //设置选中最后文字
                binding.edtSearch.setSelection(binding.edtSearch.text!!.length)
            }
            flowLayout.addView(this)
        }
    }

    private fun refreshHistoryView() {
        // Clearing first keeps the tags from being added twice on each redraw.
        binding.flowLayoutHistory.removeAllViews()
        searchHistory.forEach {
            addHistoryTag(binding.flowLayoutHistory, it)
        }
        binding.tvSearchHistory.visibility = View.VISIBLE
        binding.flowLayoutHistory.visibility = View.VISIBLE
    }

    override fun initView() {
        binding.btnCancel.onClick {
            finish()
        }

        binding.edtSearch.doAfterTextChanged { text ->
            AppLog.log("doOnTextChanged: text=${text}")
            this.searchText = text?.toString()
        }

        binding.edtSearch.setOnEditorActionListener { _, actionId, _ ->
            var handled = false
            // Only the search action is consumed. Other editor actions return false and keep their
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(searchText)) {
                    //保存历史记录
                    if (!searchHistory.contains(searchText)) {
                        searchHistory.add(0, searchText!!)
                        //保留10个数据
                        if (searchHistory.size > 10) {
                            // For example, ten entries plus a new one make eleven, and removing
                            // index 10 drops the oldest.
                            searchHistory.removeAt(10)
                        }
                        //保存
                        val historyTagList = searchHistory.joinToString("#.#")
                        UserSettingHolder.userSetting.dreamSearchHistory = historyTagList
                        //保存到本地
                        AppUtils.putValue("dream_search_history", historyTagList)
                        AppLog.log("historyTagList: ${historyTagList}")
                        //刷新列表
                        refreshHistoryView()
                    }

                    // Passes the text under "search_content", the key that
                    // DreamSearchResultActivity reads.
                    startActivity<DreamSearchResultActivity>("search_content" to searchText)
                } else {
                    Toast.makeText(this, "请输入搜索内容！", Toast.LENGTH_SHORT).show()
                }
                handled = true
            }
            handled
        }
        binding.edtSearch.requestFocus()
    }
}
