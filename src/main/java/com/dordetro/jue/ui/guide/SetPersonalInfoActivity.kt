/*
 * Runs a three-step profile setup (gender, avatar, nickname) in one container. The fragments
 * report choices through callbacks into this activity's fields and call advanceStep to move on.
 * The toolbar's back action steps back, or finishes at the first step. Past the last step, the
 * avatar resource is decoded and saved to a file off the main thread. Then nickname, gender value
 * and image are posted as a form, and PersonalInfoCallback handles the response.
 */
package com.dordetro.jue.ui.guide

import android.annotation.SuppressLint
import android.graphics.BitmapFactory
import androidx.lifecycle.lifecycleScope
import app.base.binding.BindingActivity
import app.base.core.util.FragmentHelper
import app.guide.AvatarType
import app.guide.PersonalInfoCallback
import com.app.base.net.RxHttp
import com.dordetro.jue.been.UserSaveResp
import com.dordetro.jue.databinding.ActivitySetPersonalInfoBinding
import com.rxjava.rxlife.RxLife
import app.common.ext.saveBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SetPersonalInfoActivity : BindingActivity<ActivitySetPersonalInfoBinding>() {

    private val STEP_GENDER = 1
    private val STEP_AVATAR = 2
    private val STEP_NICKNAME = 3

    /**
     * Ranges from 1 to 4, where 4 means every step is done and selects the upload branch.
     */
    private var currentStep = STEP_GENDER

    private lateinit var setGenderFragment: SetGenderFragment
    private lateinit var setAvatarFragment: SetAvatarFragment
    private lateinit var setNicknameFragment: SetNicknameFragment

    /**
     * Kept if no gender callback fires before the later steps read it.
     */
    private var gender: AvatarType = AvatarType.FEMALE
    /**
     * Stays null until the avatar step reports a choice, and the upload's !! needs it set by then.
     */
    var avatarResId: Int? = null
    private var nickname: String? = null

    override fun initView() {
        binding.toolbar.setNavOnClickListener {
            if (currentStep == STEP_GENDER) {
                finish()
            } else {
                // From the upload state 4, back returns to the nickname step 3.
                currentStep--
                showCurrentStep()
            }
        }

        // Each fragment is built once and reused, so stepping back shows the same instance again.
        setGenderFragment = SetGenderFragment {
            gender = it
        }

        setAvatarFragment = SetAvatarFragment {
            avatarResId = it
        }

        setNicknameFragment = SetNicknameFragment {
            nickname = it
        }

        showCurrentStep()
    }

    /**
     * Called by the step buttons, so at the nickname step 3 becomes 4 and the upload branch runs.
     */
    fun advanceStep() {
        // Past the last step a tap uploads again, but the step stays one past it.
        if (currentStep <= STEP_NICKNAME) currentStep++
        showCurrentStep()
    }

    @SuppressLint("CheckResult")
    private fun showCurrentStep() {
        if (currentStep == STEP_GENDER) {
            FragmentHelper.replace(binding.flContent.id, supportFragmentManager, setGenderFragment)
        } else if (currentStep == STEP_AVATAR) {
            // Set on each visit, so a gender changed after stepping back reaches the avatar
            // fragment.
            setAvatarFragment.avatarType = gender
            FragmentHelper.replace(binding.flContent.id, supportFragmentManager, setAvatarFragment)
        } else if (currentStep == STEP_NICKNAME) {
            FragmentHelper.replace(binding.flContent.id, supportFragmentManager, setNicknameFragment)
        } else {
            // All steps done: write the chosen avatar to a file, then upload the profile
            lifecycleScope.launch {
                // Decoding and writing the file run on the IO dispatcher, so they stay off the
                // main thread.
                val avatarPath: String? = withContext(Dispatchers.IO) {
                    val bitmap = BitmapFactory.decodeResource(resources, avatarResId!!)
                    saveBitmap(
                        this@SetPersonalInfoActivity,
                        bitmap,
                        "avatar.jpg"
                    )
                }
                // With no path, no request is sent and the screen stays as it is.
                if (avatarPath != null) {
                    showLoadingDialog(false)
                    // RxLife.asOnMain delivers results on the main thread, bound to this
                    // activity's lifecycle.
                    RxHttp.postForm("https://203.0.113.10:8085/api/user/save")
                        .addParam("nickname", nickname)
                        .addParam("sex", gender.value)
                        .addFile("headImage", listOf(avatarPath))
                        .applyParser(UserSaveResp::class.java)
                        .`as`(RxLife.asOnMain(this@SetPersonalInfoActivity))
                        .subscribe(PersonalInfoCallback(this@SetPersonalInfoActivity))
                }
            }
        }
    }
}
