/*
 * Binds dream posts into a RecyclerView list: the adapter creates and fills a DreamViewHolder for
 * view type 11 and hands every other type to BaseCommentAdapter. Each bind measures the article to
 * decide between plain, collapsed or expanded text, then sets the avatar, image or emoticon, the
 * reply preview, the follow button and the done / want-to-do counters. Taps on the follow, done
 * and want-to-do buttons post a toggle request and, on code 200, change the DreamInfo in place and
 * redraw only the affected widget. Expand and collapse state lives on DreamInfo.expand, so it
 * survives view recycling.
 */
package app.dream.list

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.app.base.net.HttpResult
import com.app.base.net.HttpResultCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.been.DreamInfo
import com.dordetro.jue.databinding.ItemDreamListBinding
import com.dordetro.jue.ui.home.DreamDetailActivity
import com.rxjava.rxlife.RxLife

import app.common.EmoticonConfig
import app.base.binding.BindingActivity
import app.base.binding.BindingFragment
import app.base.core.widget.recycler.adapter.BaseCommentAdapter
import app.base.util.TimeFormats
import app.ui.FrameAnimator

import app.util.AppUtils.formatNumber
import app.util.dpToPx
import app.util.AppUtils.highlightWords
import app.util.AppUtils.screenWidth
import app.util.spToPx
import app.util.loadImage
import app.base.widget.onSingleClick

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * The fragment is passed to every holder so it can start the detail screen for a result. listType
 * decides which parts of each row are shown or hidden.
 */
class DreamListAdapter(private val context: Context, private val fragment: BindingFragment<*>,
                       private val listType: FeedTab) : BaseCommentAdapter<DreamInfo>(context) {

    /**
     * Only type 11 rows are filled here; other view types get no binding from this override. Rows
     * are always bound with inScreenshot false, so their click listeners and reply previews are
     * active.
     */
    override fun onBindItem(baseViewHolder: RecyclerView.ViewHolder, position: Int, viewType: Int) {
        if (viewType == 11) {
            val viewHolder = baseViewHolder as DreamViewHolder
            val dreamInfo = getItem(position)
            viewHolder.bind(dreamInfo, false)
        }
    }

    /**
     * This must use the same type 11 check as onBindItem, because onBindItem casts the holder to
     * DreamViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 11) {
            val binding = ItemDreamListBinding.inflate(LayoutInflater.from(context), parent, false)
            DreamViewHolder(context, binding, fragment, listType)
        } else {
            super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * fragment and listType are nullable so the holder can be built on its own. A null fragment
     * still fails once openDetail runs, so a holder made without one must not let its row open the
     * detail screen.
     */
    class DreamViewHolder(private val context: Context, private val binding: ItemDreamListBinding, private val fragment: BindingFragment<*>?, private val listType: FeedTab?) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The callback turns the button back on. bindDreamed turns it off before starting the
         * animation, so repeated taps cannot start a new request while frames are still playing.
         */
        private val dreamedAnimator = FrameAnimator(binding.ivDreamed, EmoticonConfig.frameDreamedRes, 30, false, -1) {
            binding.ivDreamed.isEnabled = true
        }
        private val wantToDoAnimator = FrameAnimator(binding.ivDreamWant, EmoticonConfig.frameDreamWantRes, 30, false, -1) {
            binding.ivDreamWant.isEnabled = true
        }

        /**
         * The text width is worked out from the screen width, not from the TextView. This lets the
         * StaticLayout in bind count lines before the view has been laid out. The 64dp must match
         * the horizontal space the row layout takes from the content.
         */
        private val textWidth = (screenWidth() - dpToPx(64f)).toInt()
        private val packUpLabel = context.getString(R.string.text_pack_up)
        private val fullTextLabel = context.getString(R.string.text_full_text)

        /**
         * This flag is set when an expand or collapse link is tapped. The same tap also reaches
         * tvContent's click listener, and the flag makes the next openDetail call clear it and
         * return without opening the detail screen.
         */
        private var suppressClick = false

        @SuppressLint("SetTextI18n")
        fun bind(dreamInfo: DreamInfo, inScreenshot: Boolean) {
            // In screenshot mode, or on the COMMENTED tab, no click listeners are set here.
            if (!inScreenshot && listType != FeedTab.COMMENTED) {
                // Returning false leaves the long press unconsumed.
                binding.root.setOnLongClickListener {
                    false
                }
                binding.root.onClick {
                    openDetail(dreamInfo)
                }
                binding.tvContent.onClick {
                    openDetail(dreamInfo)
                }
                // The flag is set on the shared DreamInfo before it goes into the Intent, so the
                // detail screen can open with the keyboard up.
                binding.llCommentCount.onClick {
                    dreamInfo.showKeyboard = true
                    openDetail(dreamInfo)
                }
            }

            // 显示头像
            if (dreamInfo.anonymity == 0) {
                // Anonymity 0 gives a round avatar and a fixed nickname literal. Any other value
                // gives a square avatar and the user's own nickname.
                binding.ivAvatar.loadImage(dreamInfo.headUrl, dpToPx(28f).toInt(),
                        animate = true, circle = true, error = R.drawable.ic_avatar_placeholder)
                binding.tvNickname.text = "居民"
            } else {
                binding.ivAvatar.loadImage(dreamInfo.headUrl, dpToPx(28f).toInt(),
                        animate = true, circle = false, error = R.drawable.ic_avatar_placeholder)
                binding.tvNickname.text = dreamInfo.nickname
            }
            // 显示时间
            binding.tvTime.text = TimeFormats.format(context, dreamInfo.releaseTime)
            // 显示文本
            val layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The layout uses tvContent's paint and textWidth, so its line count matches what
                // the TextView would show at that width.
                StaticLayout.Builder.obtain(dreamInfo.article, 0, dreamInfo.article.length, binding.tvContent.paint, textWidth).build()
            } else {
                @Suppress("DEPRECATION")
                StaticLayout(dreamInfo.article, binding.tvContent.paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
            }
            // Only articles over three lines get a link-style toggle. LinkMovementMethod is needed
            // for the ClickableSpan to receive taps.
            if (layout.lineCount > 3) {
                binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
                // DreamInfo.expand is kept on the item, so a recycled row comes back in the state
                // the user last chose.
                if (dreamInfo.expand) {
                    showExpanded(dreamInfo, layout)
                } else {
                    showCollapsed(dreamInfo, layout)
                }
            } else {
                // The movement method is cleared so a recycled row that once held links does not
                // keep link handling.
                binding.tvContent.movementMethod = null
                val spannableString = SpannableString(dreamInfo.article)
                applyLabels(spannableString, dreamInfo.secondLevelLabelList)
                binding.tvContent.text = spannableString
            }
            // 显示图片
            when {
                // A thumbnail URL takes precedence over an emoticon. emojiCode is 1-based, so code
                // 1 loads emoticons[0], and a code of 0 or below hides the image.
                !TextUtils.isEmpty(dreamInfo.thumbnailUrl) -> {
                    binding.ivImage.loadImage(dreamInfo.thumbnailUrl,
                            dpToPx(8f).toInt(), animate = true, error = R.drawable.ic_image_placeholder)
                    binding.ivImage.visibility = View.VISIBLE
                }
                dreamInfo.emojiCode > 0 -> {
                    binding.ivImage.loadImage(EmoticonConfig.emoticons[dreamInfo.emojiCode - 1].id, animate = false)
                    binding.ivImage.visibility = View.VISIBLE
                }
                else -> binding.ivImage.visibility = View.GONE
            }
            // On the COMMENTED tab the preview shows the reply target. The "@nickname: " part is
            // coloured with the link colour, and the text before it stays plain.
            if (listType == FeedTab.COMMENTED) {
                binding.rllComment.visibility = View.VISIBLE
                val replies = "@${dreamInfo.commentsReplyUserNickName}: "
                binding.tvCommenter.text = "回复$replies".let {
                    val spannableString = SpannableString(it)
                    highlightWords(spannableString, listOf(replies), ColorConstants.linkColor)
                    spannableString
                }
                binding.tvCommentContent.text = dreamInfo.commentsContent
            } else if (!inScreenshot && !TextUtils.isEmpty(dreamInfo.replyComment)) {
                binding.rllComment.visibility = View.VISIBLE
                // The text before the first colon is shown as the commenter, and the rest as the
                // content.
                val splitArray = dreamInfo.replyComment!!.split(":", limit = 2)
                // For example, "Ann:hi:there" gives a commenter of "Ann：" with a full-width colon,
                // and content "hi:there". Text with no colon gives the whole string as commenter
                // and empty content.
                binding.tvCommenter.text = "${splitArray[0]}："
                binding.tvCommentContent.text = splitArray.getOrElse(1) { "" }
            } else {
                binding.rllComment.visibility = View.GONE
            }
            // 设置关注按钮
            if (listType == FeedTab.FOLLOW || listType == FeedTab.SEARCH || listType == FeedTab.COMMENTED || dreamInfo.focus == 3) {
                binding.tvFollow.visibility = View.GONE
            } else {
                binding.tvFollow.visibility = View.VISIBLE
                bindFollow(dreamInfo.focus != 0)
                // The context must be a BindingActivity, because the loading dialog is shown and
                // dismissed through it.
                binding.tvFollow.onSingleClick {
                    (context as BindingActivity<*>).showLoadingDialog(false)
                    // Focus 0 sends type 1 to follow, and any other value sends 0 to unfollow. On
                    // success focus becomes exactly the type sent, so a row with focus 2 changes
                    // to 0.
                    val type = if (dreamInfo.focus == 0) 1 else 0
                    // The RxLife wrapper ties the request to the row's root view.
                    RxHttp.postJson("https://203.0.113.10:8085/api/home/focus")
                            .addParam("focusUserId", dreamInfo.focusUserId)
                            .addParam("type", type)
                            .applyParser(Any::class.java)
                            .`as`(RxLife.asOnMain(binding.root))
                            .subscribe(object : HttpResultCallback<Any>() {
                                override fun call(httpResult: HttpResult<Any>) {
                                    (context as BindingActivity<*>).dismissLoadingDialog()
                                    if (httpResult.code == 200) {
                                        dreamInfo.focus = type
                                        bindFollow(dreamInfo.focus != 0)
                                    } else {
                                        Toast.makeText(context, httpResult.msg, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            })
                }
            }
            // Rows on the COMMENTED tab show no counters. They also get no done or want-to-do
            // click listeners.
            if (listType == FeedTab.COMMENTED) {
                binding.llDreamed.visibility = View.GONE
                binding.llDreamWant.visibility = View.GONE
                binding.llCommentCount.visibility = View.GONE
            } else {
                // Binding without animation shows the static frame, so a recycled or rebound row
                // does not replay the animation.
                bindDreamed(dreamInfo, false)
                bindWantToDo(dreamInfo, false)
                // 显示评论数量
                val commentCount = if (dreamInfo.commentsCount > 9999) {
                    // Counts above 9999 are shown in tens of thousands with a "w" suffix. For
                    // example, 12345 is passed to formatNumber as 1.2345.
                    "${formatNumber(dreamInfo.commentsCount.toFloat() / 10000, 1)}w"
                } else {
                    "${dreamInfo.commentsCount}"
                }
                // The number string goes into a resource format, so the full text is the number
                // followed by the label.
                val commentCountText = context.getString(R.string.text_comment_count, commentCount)
                val spannableString = SpannableString.valueOf(commentCountText)
                // The span boundary is the length of the shown number. This relies on the count
                // string resource starting with the number: the leading part is bold and
                // primary-coloured, and the rest is smaller and tertiary.
                val spanEnd = commentCount.length
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(spToPx(14f).toInt()),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(StyleSpan(Typeface.BOLD),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                        spanEnd, commentCountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(AbsoluteSizeSpan(spToPx(8f).toInt()),
                        spanEnd, commentCountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvCommentCount.text = spannableString
                // 已完成
                binding.ivDreamed.onSingleClick {
                    // The type is the state being asked for: 1 when the post is not yet done and 0
                    // when it is. For example, with doneState 0 and doneCount 5, a success sets
                    // the state to 1 and the count to 6.
                    val type = if (dreamInfo.doneState == 1) 0 else 1
                    RxHttp.postJson("https://203.0.113.10:8085/api/label/done")
                            .addParam("articleId", dreamInfo.articleId)
                            .addParam("type", type)
                            .applyParser(Any::class.java)
                            .`as`(RxLife.asOnMain(binding.root))
                            .subscribe(object : HttpResultCallback<Any>() {
                                override fun call(httpResult: HttpResult<Any>) {
                                    // The local state and count change only after a 200 reply.
                                    // Other codes leave the row unchanged and show the server
                                    // message.
                                    if (httpResult.code == 200) {
                                        dreamInfo.doneState = type
                                        if (dreamInfo.doneState == 1) {
                                            dreamInfo.doneCount += 1
                                        } else {
                                            dreamInfo.doneCount -= 1
                                        }
                                        // Passing true plays the frame animation only when the new
                                        // state is selected. Unselecting just swaps in the static
                                        // icon.
                                        bindDreamed(dreamInfo, true)
                                    } else {
                                        Toast.makeText(context, httpResult.msg, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            })
                }
                // 想要做
                binding.ivDreamWant.onSingleClick {
                    // This mirrors the done toggle. Type 1 is sent when wantToDoneState is not 1,
                    // and the count moves by one on success.
                    val type = if (dreamInfo.wantToDoneState == 1) 0 else 1
                    RxHttp.postJson("https://203.0.113.10:8085/api/label/wantToDone")
                            .addParam("articleId", dreamInfo.articleId)
                            .addParam("type", type)
                            .applyParser(Any::class.java)
                            .`as`(RxLife.asOnMain(binding.root))
                            .subscribe(object : HttpResultCallback<Any>() {
                                override fun call(httpResult: HttpResult<Any>) {
                                    if (httpResult.code == 200) {
                                        dreamInfo.wantToDoneState = type
                                        if (dreamInfo.wantToDoneState == 1) {
                                            dreamInfo.wantToDoneCount += 1
                                        } else {
                                            dreamInfo.wantToDoneCount -= 1
                                        }
                                        bindWantToDo(dreamInfo, true)
                                    } else {
                                        Toast.makeText(context, httpResult.msg, Toast.LENGTH_SHORT).show()
                                    }
                                }
                            })
                }
            }
        }

        /**
         * The first call after a link tap only clears suppressClick. Otherwise it opens
         * DreamDetailActivity with the whole DreamInfo, through the fragment, using request code
         * 11.
         */
        private fun openDetail(dreamInfo: DreamInfo) {
            if (suppressClick) {
                suppressClick = false
            } else {
                fragment!!.startActivityForResult(Intent().putExtra("dream_info", dreamInfo).setClass(context, DreamDetailActivity::class.java), 11)
            }
        }

        /**
         * The full article is followed by one space and the collapse label. That label's span
         * starts at fold.length + 1, just after the space.
         */
        private fun showExpanded(dreamInfo: DreamInfo, layout: StaticLayout) {
            dreamInfo.expand = true
            val fold = dreamInfo.article
            // The padding goes after the label and outside its ClickableSpan, so it adds trailing
            // blank text without extending the clickable area.
            val space = "                                                                                        "
            val packUp = fold + " $packUpLabel$space"
            val spannableString = SpannableString.valueOf(packUp)
            // The span's onClick sets suppressClick before redrawing, so tvContent's own click
            // listener, which fires for the same tap, does not open the detail screen.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    suppressClick = true
                    showCollapsed(dreamInfo, layout)
                }

                // Only the colour is set here, so the link is drawn without an underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.yellow)
                }
            }, fold.length + 1, fold.length + 1 + packUpLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Labels are highlighted after the toggle span is added, over the whole string, so a
            // #label# inside the article is coloured too.
            applyLabels(spannableString, dreamInfo.secondLevelLabelList)
            binding.tvContent.text = spannableString
        }

        private fun showCollapsed(dreamInfo: DreamInfo, layout: StaticLayout) {
            dreamInfo.expand = false
            // The text is cut three characters before the end of the third line, making room for
            // the ellipsis and label. For example, if line index 2 ends at 90, fold is 87
            // characters long and the label starts at 88.
            val fold = dreamInfo.article.substring(0, layout.getLineEnd(2) - 3)
            // The ellipsis is one character, which is why the label span starts at fold.length +
            // 1.
            val foldExpand = fold + "…" + fullTextLabel
            val spannableString = SpannableString.valueOf(foldExpand)
            // The same layout is passed on, so switching back and forth reuses one measurement and
            // never measures the article again.
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    suppressClick = true
                    showExpanded(dreamInfo, layout)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.yellow)
                }
            }, fold.length + 1, fold.length + 1 + fullTextLabel.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            applyLabels(spannableString, dreamInfo.secondLevelLabelList)
            binding.tvContent.text = spannableString
        }

        /**
         * Each label is wrapped in # marks before matching, so only "#label#" tokens are coloured.
         * Bare occurrences of the word are left alone. A null or empty list leaves the text
         * unchanged.
         */
        private fun applyLabels(spannableString: SpannableString, labelList: List<String>?) {
            if (!labelList.isNullOrEmpty()) {
                val spans = ArrayList<String>(labelList.size)
                for (label in labelList) {
                    spans.add("#$label#")
                }
                highlightWords(spannableString, spans, ContextCompat.getColor(context, R.color.yellow))
            }
        }

        private fun bindWantToDo(dreamInfo: DreamInfo, animate: Boolean) {
            // The selected state follows wantToDoneState == 1. Any other value shows the
            // unselected icon.
            binding.ivDreamWant.isSelected = dreamInfo.wantToDoneState == 1
            if (binding.ivDreamWant.isSelected) {
                if (animate) {
                    binding.ivDreamWant.isEnabled = false
                    wantToDoAnimator.start()
                } else {
                    // Without animation, a selected button shows the first frame of the animation
                    // as a still image.
                    binding.ivDreamWant.setBackgroundResource(EmoticonConfig.frameDreamWantRes[0])
                }
            } else {
                binding.ivDreamWant.setBackgroundResource(R.drawable.ic_dream_want)
            }
            // 显示想要做数量
            val dreamWantCount = if (dreamInfo.wantToDoneCount > 9999) {
                "${formatNumber(dreamInfo.wantToDoneCount.toFloat() / 10000, 1)}w"
            } else {
                "${dreamInfo.wantToDoneCount}"
            }
            // This uses the same ten-thousands "w" format as the comment count. The spans below
            // also split at the number's length, so the resource must start with the number.
            val dreamWantCountText = context.getString(R.string.text_dream_want_count, dreamWantCount)
            binding.tvDreamWant.text = SpannableString.valueOf(dreamWantCountText).apply {
                val spanEnd = dreamWantCount.length
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(spToPx(14f).toInt()),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                        spanEnd, dreamWantCountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(spToPx(8f).toInt()),
                        spanEnd, dreamWantCountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * This matches bindWantToDo but uses doneState, the done frames and doneCount. The
         * animator's callback re-enables the button after it has been turned off here.
         */
        private fun bindDreamed(dreamInfo: DreamInfo, animate: Boolean) {
            binding.ivDreamed.isSelected = dreamInfo.doneState == 1
            if (binding.ivDreamed.isSelected) {
                if (animate) {
                    binding.ivDreamed.isEnabled = false
                    dreamedAnimator.start()
                } else {
                    binding.ivDreamed.setBackgroundResource(EmoticonConfig.frameDreamedRes[0])
                }
            } else {
                binding.ivDreamed.setBackgroundResource(R.drawable.ic_dreamed)
            }
            // 显示已完成数量
            val dreamedCount = if (dreamInfo.doneCount > 9999) {
                "${formatNumber(dreamInfo.doneCount.toFloat() / 10000, 1)}w"
            } else {
                "${dreamInfo.doneCount}"
            }
            // The number's length sets where the bold, larger part ends and where the smaller
            // tertiary label begins.
            val dreamedCountText = context.getString(R.string.text_dreamed_count, dreamedCount)
            binding.tvDreamed.text = SpannableString.valueOf(dreamedCountText).apply {
                val spanEnd = dreamedCount.length
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_primary)),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(spToPx(14f).toInt()),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(StyleSpan(Typeface.BOLD),
                        0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_tertiary)),
                        spanEnd, dreamedCountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(AbsoluteSizeSpan(spToPx(8f).toInt()),
                        spanEnd, dreamedCountText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        /**
         * Text, text colour and background are all set in both branches, so a recycled button
         * never keeps a style from its other state.
         */
        private fun bindFollow(followed: Boolean) {
            if (followed) {
                binding.tvFollow.setText(R.string.text_followed)
                binding.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.text_tertiary))
                binding.tvFollow.setBackgroundColor(Color.parseColor("#f1f1f1"))
            } else {
                binding.tvFollow.setText(R.string.text_follow)
                binding.tvFollow.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
                binding.tvFollow.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow))
            }
        }
    }
}
