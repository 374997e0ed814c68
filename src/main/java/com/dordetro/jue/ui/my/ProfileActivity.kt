/*
 * Lets the user edit their nickname, gender, birthday and avatar, and saves the changes to the
 * server. The edited values live in three fields that start from UserSession.userInfo. The picker
 * and text-watcher callbacks update those fields and then redraw through showProfileInfo. The
 * complete button compares the fields with the session and either closes the screen or posts a
 * form. Avatar changes happen in ChangeAvatarActivity, and only after the storage write permission
 * is granted.
 */
package com.dordetro.jue.ui.my

import android.Manifest
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.binding.BindingActivity
import app.base.permission.PermissionHelper
import app.lib.core.helper.PickerViewWrapper
import app.base.util.TimeFormats
import app.dream.ui.ProfileSaveCallback
import java.util.Calendar
import app.core.share.UserSession
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.databinding.ActivityProfileBinding
import com.rxjava.rxlife.RxLife
import org.jetbrains.anko.sdk27.coroutines.onClick as click
import org.jetbrains.anko.startActivity
import app.util.dpToPx
import app.util.loadImage
import java.util.Arrays
import java.util.Date

/**
 * 描述：个人资料
 */
class ProfileActivity : BindingActivity<ActivityProfileBinding>() {
    /**
     * Created on the first avatar tap and released in onDestroy, so it stays null if the avatar is
     * never tapped.
     */
    private var permissionRequester: PermissionHelper? = null

    /**
     * Built in initView and dismissed in onDestroy, so onDestroy relies on initView having run
     * first.
     */
    private lateinit var pickerViewWrapper: PickerViewWrapper

    /**
     * Shared by every birthday tap and reset each time before it is passed to the picker as the
     * initial date.
     */
    private val sharedCalendar = Calendar.getInstance()

    /**
     * These working copies are seeded from the session in init and changed only by this screen's
     * listeners. The complete button compares them against the session to detect edits.
     */
    var nickname: String? = null
    var sex: Int? = null
    var birthday: Long? = null

    init {
        nickname = UserSession.userInfo.nickname
        sex = UserSession.userInfo.sex
        birthday = UserSession.userInfo.birthday
    }

    private fun showProfileInfo() {
        binding.ivAvatar.loadImage(
                UserSession.userInfo.headUrl,
                dpToPx(90f).toInt()
        )
        binding.edtUsername.setTextKeepState(nickname)
        // Only 0 and 1 map to a label; null or any other value clears the gender text.
        binding.tvGender.text = when (sex) {
            0 -> getString(R.string.text_female)
            1 -> getString(R.string.text_male)
            else -> null
        }
        // A null or non-positive birthday leaves the existing birthday text untouched rather than
        // clearing it.
        if (birthday != null && birthday!! > 0) {
            binding.tvBirthday.text = TimeFormats.dateFormat.format(Date(birthday!!))
        }
    }

    override fun initView() {
        pickerViewWrapper = PickerViewWrapper(PickerViewWrapper.Builder().apply {
            textSize = 14
            cancelText = "取消"
            cancelColor = ContextCompat.getColor(this@ProfileActivity, R.color.text_secondary)
            confirmText = "完成"
            confirmColor = ContextCompat.getColor(this@ProfileActivity, R.color.yellow)
            titleColor = ContextCompat.getColor(this@ProfileActivity, R.color.text_primary)
            titleSize = 14
            titleBg = getDrawable(R.drawable.bg_corner_tl8_tr8_white)
            bgColor = Color.BLACK
            contentSize = 23
        })

        binding.edtUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The text is stored trimmed, so a nickname of only spaces becomes empty and fails the
            // empty check on complete.
            override fun afterTextChanged(editable: Editable?) {
                nickname = editable?.toString()?.trim()
            }

        })

        binding.run {
            // One listener is shared by all avatar views. If the permission is denied nothing
            // happens; if it is granted, ChangeAvatarActivity opens with the current sex as an
            // extra.
            val avatarClickListener = View.OnClickListener {
                if (permissionRequester == null) {
                    permissionRequester = PermissionHelper(this@ProfileActivity)
                }
                permissionRequester!!.request(
                        object : PermissionHelper.PermissionCallback {
                            override fun onPermissionResult(granted: Boolean) {
                                if (granted) {
                                    this@ProfileActivity.startActivity<ChangeAvatarActivity>(
                                            "sex" to sex
                                    )
                                }
                            }
                        },
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            // Group 本身不接收点击，把监听器设到它引用的每个视图上
            for (id in groupAvatar.referencedIds) {
                groupAvatar.rootView.findViewById<View>(id)!!.setOnClickListener(avatarClickListener)
            }
            flGender.click {
                val items = Arrays.asList(
                        getString(R.string.text_male),
                        getString(R.string.text_female)
                )
                // The list order is male, female, so index 0 gives sex 1 and index 1 gives sex 0,
                // matching the mapping in showProfileInfo.
                pickerViewWrapper.showOptions(this@ProfileActivity, "选择性别", items) { index ->
                    sex = 1 - index
                    showProfileInfo()
                }
            }
            flBirthday.click {
                // Calendar months start at 0, so each tap presets the picker to 1 January 1990,
                // whatever birthday was chosen before.
                sharedCalendar.set(1990, 0, 1)
                pickerViewWrapper.show(this@ProfileActivity, "选择生日", sharedCalendar) { date ->
                    birthday = date.time
                    showProfileInfo()
                }
            }
            ibComplete.click {
                // If nothing differs from the session, the screen closes without a request.
                // Otherwise nickname, sex and birthday are checked in that order, and the first
                // missing one stops the save with a toast.
                if (nickname == UserSession.userInfo.nickname
                        && sex == UserSession.userInfo.sex
                        && birthday == UserSession.userInfo.birthday) {
                    finish()
                    return@click
                }
                if (TextUtils.isEmpty(nickname)) {
                    Toast.makeText(this@ProfileActivity, "请输入昵称！", Toast.LENGTH_SHORT).show()
                    return@click
                }
                if (sex == null) {
                    Toast.makeText(this@ProfileActivity, "请选择性别！", Toast.LENGTH_SHORT).show()
                    return@click
                }
                if (birthday == null) {
                    Toast.makeText(this@ProfileActivity, "请选择生日！", Toast.LENGTH_SHORT).show()
                    return@click
                }
                // The loading dialog goes up before the post. The result is delivered on the main
                // thread, bound to this activity's lifecycle, to ProfileSaveCallback.
                showLoadingDialog(true)
                RxHttp.postForm("https://203.0.113.10:8085/api/user/save")
                        .addParam("nickname", nickname)
                        .addParam("sex", sex)
                        .addParam("birthday", birthday)
                        .applyParser(Any::class.java)
                        .`as`(RxLife.asOnMain(this@ProfileActivity))
                        .subscribe(ProfileSaveCallback(this@ProfileActivity))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        permissionRequester?.release()
        pickerViewWrapper.dismiss()
    }

    override fun onResume() {
        super.onResume()
        // Redraws on every resume, which also reloads the avatar from the current UserSession URL
        // after returning from ChangeAvatarActivity.
        showProfileInfo()
    }
}
