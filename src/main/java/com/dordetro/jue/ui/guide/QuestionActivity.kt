/*
 * Runs a five-step questionnaire in which four fixed questions are followed by one dream question
 * picked at random, then posts the combined report when that last question is answered. initView
 * wires the buttons and answer views and shows the first question. Next and Previous swap
 * currentQuestion by its id, and showQuestion redraws from it. Each answer goes through
 * onOptionSelected, which writes the chosen option's tags and a description into arrays indexed by
 * question id. Answering a question with id above 3 builds the report from those arrays and
 * submits it with RxHttp.
 */
package com.dordetro.jue.ui.guide

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import app.base.binding.BindingActivity
import app.guide.QuestionResultCallback
import app.util.AppUtils
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.app.base.net.RxHttp
import com.dordetro.jue.been.QuestionInfo
import com.dordetro.jue.databinding.ActivityQuestionBinding
import com.rxjava.rxlife.RxLife

class QuestionActivity : BindingActivity<ActivityQuestionBinding>() {


    /**
     * The fixed questions use ids 0 to 3, and each id is also the slot that onOptionSelected
     * writes in firstCharacters, secondCharacters and descriptions. Each option carries
     * descriptions and two tags: the first tag goes to firstCharacters and the second to
     * secondCharacters.
     */
    val freeTimeQuestion = QuestionInfo(
        0,
        "空闲的时间更喜欢做什么事情？",
        listOf(
            QuestionInfo.Option(
                "安静地独处，通过读书或看电影等私人休闲方式获取能量",
                listOf(
                    "（1）你特别安静和勤奋，是令人神往的倾听者，",
                    "（2）你能十分专注地做一个项目或任务上，",
                    "（3）你能够独立完成任务，",
                ),
                "内向", "安静"
            ),
            QuestionInfo.Option(
                "与好友聚会，倾诉你的感受会使你恢复能量",
                listOf(
                    "（1）你有许多的朋友，具有幽默感，",
                    "（2）你富有感染力，可以鼓励别人加入，",
                    "（3）你很少对他人挑剔，是令人神往的健谈者，",
                ),
                "外向", "快乐"
            )
        )
    )
    val phoneDesktopQuestion = QuestionInfo(
        1,
        "你的手机桌面风格？",
        listOf(
            QuestionInfo.Option(
                "各种应用分门别类，排列整齐，能比较迅速地找到想要的那个",
                listOf(
                    "（1）办事精准，希望初次就能把工作做好，",
                    "（2）一丝不苟、认真专注地对待具体问题，",
                    "（3）特别安静和勤奋，能够引证事实支持自己的观点，",
                ),
                "理性", "专注"
            ),
            QuestionInfo.Option(
                "随意摆放，满屏都是应用，但是我可以清楚的找到想要的那个",
                listOf(
                    "（1）好奇，适应性强，善于随机应变，",
                    "（2）不喜欢单调的事物，",
                    "（3）日常生活的井然有序不容易使他们产生灵感，",
                ),
                "感性", "创意"
            ),
        )
    )
    val taskStyleQuestion = QuestionInfo(
        2,
        "你更喜欢完成什么样的任务？",
        listOf(
            QuestionInfo.Option(
                "开放性问题，可以自行发挥，有创造性，弹性的",
                listOf(
                    "（1）在解决具有挑战性的问题时机智而有策略。",
                    "（2）灵感高于一切，力求使新颖想法转变为现实。",
                    "（3）乐于打破常规，提出天马行空的创意。",
                ),
                "抽象", "博爱"
            ),
            QuestionInfo.Option(
                "指定的、量化的、细致的，清楚地知道完成任务的流程",
                listOf(
                    "（1）善于找出理论上的可能性，然后用战略性的眼光分析。",
                    "（2）无论他们做什么，都相当有条理和可靠。",
                    "（3）注重细节、重视实际，耐得住烦闷的工作。",
                ),
                "具象", "理智"
            ),
        )
    )
    val askedQuestion = QuestionInfo(
        3,
        "当别人提问的时候？",
        listOf(
            QuestionInfo.Option(
                "反应迅速，通常不假思索就会脱口而出，喜欢快节奏",
                listOf(
                    "（1）你有创造力，能够预见美好的未来，",
                    "（2）你急切地“想要知道盒子外面的世界”，",
                    "（3）你很少会用相同的方法做相同的事情，",
                ),
                "果敢", "灵敏"
            ),
            QuestionInfo.Option(
                "通常是深思熟虑之后再做出反应，喜欢慢节奏",
                listOf(
                    "（1）你具有极好的分析推理能力，是出色的策略谋划者，",
                    "（2）你能够清楚地表达出自己的复杂想法，",
                    "（2）你能够清楚地表达出自己的复杂想法，",
                ),
                "谨慎", "智慧"
            ),
        )
    )

    /**
     * Dream questions use ids 4 to 7 and give their options no tag arguments. onOptionSelected
     * reads only their descList, and every answer to one of them lands in descriptions[4].
     */
    val dreamQuestions = listOf(
        QuestionInfo(
            4,
            "你在梦境中来到一座房屋前，有人说那是你的家，你觉得你的家是下面哪种情况呢？",
            listOf(
                QuestionInfo.Option(
                    "它矗立在草坪上，完美且漂亮",
                    listOf(
                        "十分重视身边的人对你的看法，会对你产生很大影响。"
                    )
                ),
                QuestionInfo.Option(
                    "隐没在树林的深处，有几缕阳光照亮了它",
                    listOf(
                        "快乐的神秘主义者，喜欢新奇的体验和多重的生活角色。"
                    )
                )
            )
        ),
        QuestionInfo(
            5,
            "以下梦境情景,你认为自己会最记得哪一个？",
            listOf(
                QuestionInfo.Option(
                    "梦见和家人一起大笑",
                    listOf(
                        "行事爽快、果断,做事不会拖泥带水,不拘小节。"
                    )
                ),
                QuestionInfo.Option(
                    "梦见和陌生人一起大笑",
                    listOf(
                        "凡事安全第一,很细心,就算是微不足道的细节也会注意到。"
                    )
                )
            )
        ),
        QuestionInfo(
            6,
            "你最怕在梦中见到下面的哪个选项呢？",
            listOf(
                QuestionInfo.Option(
                    "严厉苛刻的老师",
                    listOf(
                        "遇到挫折的时候，身边也有值得信赖的好朋友可以分享心事。"
                    )
                ),
                QuestionInfo.Option(
                    "对之有愧的人",
                    listOf(
                        "没人见过你脆弱的那一面，因为你总是隐藏得很好。"
                    )
                )
            )
        ),
        QuestionInfo(
            7,
            "以下几种梦境你最常梦到的是哪一种?",
            listOf(
                QuestionInfo.Option(
                    "常做跌落或坠落的梦",
                    listOf(
                        "（1）个性一丝不苟，具有将某种观念而贯彻到底的性格。",
                        "（2）经常打扮整洁，讨厌懒散，绝不会在约定的时间迟到。",
                        "（3）严肃认真的态度，会令人觉得踏实并寄于重任。",
                    )
                ),
                QuestionInfo.Option(
                    "常做被袭击的梦",
                    listOf(
                        "（1）对事物很容易感到迷茫，处于被动的立场。",
                        "（2）当自己想做某种判断时，常会感到不知所措。",
                        "（3）渴望突破僵局，却可能会在犹豫不决之中而纠结。",
                    )
                )
            )
        )
    )


    /**
     * Holds the one question being shown. The navigation handlers, showQuestion and
     * onOptionSelected all read or replace it, so the answer state and the screen stay in step.
     */
    var currentQuestion: QuestionInfo = freeTimeQuestion

    /**
     * Holds one tag slot per fixed question, indexed by question id and empty until that question
     * is answered.
     */
    val firstCharacters = arrayListOf("", "", "", "")
    val secondCharacters = arrayListOf("", "", "", "")
    /**
     * Slots 0 to 3 hold one description per fixed question and slot 4 holds the dream answer's
     * description. They are joined in this order into the report text.
     */
    val descriptions = arrayOf("", "", "", "", "")


    override fun handleIntent(intent: Intent) {
        // The !! throws if the avatar_id extra is absent, and toInt throws NumberFormatException
        // if it is not numeric.
        intent.getStringExtra("avatar_id")!!.toInt()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Hides the intro layout and reveals the question layout. The question text is already
        // filled in by the showQuestion call at the end of initView.
        binding.btnStart.onClick {
            binding.llAnswerPre.visibility = View.GONE
            binding.clQuestion.visibility = View.VISIBLE
        }

        // Marks this view selected and the other one unselected, then records answer 0 for the
        // current question.
        binding.tvAnswer1.onClick {
            binding.tvAnswer1.isSelected = true
            binding.tvAnswer2.isSelected = false
            onOptionSelected(0)
        }

        binding.tvAnswer2.onClick {
            binding.tvAnswer1.isSelected = false
            binding.tvAnswer2.isSelected = true
            onOptionSelected(1)
        }

        binding.btnPrevious.onClick {
            // Steps back by id, so id 2 goes back to phoneDesktopQuestion. Any dream id (4 to 7)
            // falls to else and returns to askedQuestion, which keeps its stored answer.
            currentQuestion = when (currentQuestion.id) {
                1 -> freeTimeQuestion
                2 -> phoneDesktopQuestion
                3 -> taskStyleQuestion
                else -> askedQuestion
            }
            showQuestion()
        }

        binding.btnNext.onClick {
            currentQuestion = when (currentQuestion.id) {
                0 -> phoneDesktopQuestion
                1 -> taskStyleQuestion
                2 -> askedQuestion
                // From askedQuestion a dream question is chosen through AppUtils.randomIndex, so
                // going back and forward again can show a different one. The else branch keeps the
                // current question, so Next does not move past a dream question.
                3 -> dreamQuestions[AppUtils.randomIndex(dreamQuestions.size)]
                else -> currentQuestion
            }
            showQuestion()
        }
        showQuestion()
    }


    @SuppressLint("SetTextI18n")
    fun showQuestion() {
        binding.tvQuestion.text = currentQuestion.question
        binding.tvAnswer1.text = currentQuestion.optionList[0].option
        binding.tvAnswer2.text = currentQuestion.optionList[1].option

        // Restores the stored answer's highlight when revisiting a question. The page label below
        // reads, for id 2, "3/5", and any id above 3 shows "5/5". Next is enabled only once the
        // question has an answer of 0 or 1.
        binding.tvAnswer1.isSelected = currentQuestion.answerIndex == 0
        binding.tvAnswer2.isSelected = currentQuestion.answerIndex == 1
        //设置页码
        binding.tvIndex.text = if (currentQuestion.id > 3) "5/5" else "${(currentQuestion.id + 1)}/5"
        //设置按钮状态
        binding.btnNext.isEnabled = currentQuestion.answerIndex == 0 || currentQuestion.answerIndex == 1
        binding.btnPrevious.isEnabled = currentQuestion.id != 0
    }


    private fun onOptionSelected(index: Int) {
        // Both answer views pass only 0 or 1, and showQuestion also reads entries 0 and 1, so each
        // question needs at least two options.
        val option = currentQuestion.optionList[index]
        currentQuestion.answerIndex = index
        // Re-answering a fixed question overwrites its slot, so only the latest choice per
        // question reaches the report.
        if (currentQuestion.id in 0..3) {
            firstCharacters[currentQuestion.id] = option.character1
            secondCharacters[currentQuestion.id] = option.character2
            //随机取一条描述
            descriptions[currentQuestion.id] = option.descList[AppUtils.randomIndex(option.descList.size)]
        } else {
            // Every tap on a dream answer rebuilds the report and sends a new request.
            descriptions[4] = option.descList[AppUtils.randomIndex(option.descList.size)]
            var descContent = ""
            // Descriptions are concatenated with no separator. An entry starting with the
            // full-width bracket loses its first three characters, for example "（2）" plus its text
            // becomes just the text. Dream entries without that prefix stay whole.
            descriptions.forEach {
                //去掉“（1）”这类序号前缀
                descContent += if (it.startsWith("（")) it.substring(3) else it
            }
            // The title joins the second tags from the answers to question 0 and question 3. If
            // either is still unanswered, its slot contributes an empty string.
            val reportTitle = "${secondCharacters[0]}${secondCharacters[3]}"
            showLoadingDialog(false)
            // Posts the title, the four first tags joined by commas in id order, and the joined
            // descriptions. The response is parsed as Any, RxLife.asOnMain ties the subscription
            // to this activity's lifecycle on the main thread, and QuestionResultCallback receives
            // the title and text.
            RxHttp.postForm("https://203.0.113.1:8085/api/my/testReport/save")
                .addParam("reportTitle", reportTitle)
                .addParam("reportCharacter", "${firstCharacters[0]},${firstCharacters[1]},${firstCharacters[2]},${firstCharacters[3]}")
                .addParam("reportResult", descContent)
                .applyParser(Any::class.java)
                .`as`(RxLife.asOnMain(this))
                .subscribe(QuestionResultCallback(this@QuestionActivity, reportTitle, descContent))
        }

        // After an answer on a fixed question Next becomes usable. On a dream question it stays
        // disabled, because that answer has already triggered submission.
        binding.btnNext.isEnabled = currentQuestion.id < 4
    }
}
