package com.dordetro.jue.ui.my

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.base.binding.BindingActivity
import app.lib.core.helper.PermissionHelper
import app.lib.core.helper.PickerViewWrapper
import app.lib.core.helper.WrapperOptionsSelectListener
import app.lib.core.util.TimeFormats
import app.lib.core.view.widget.picker.adapter.ArrayWheelAdapter
import app.lib.core.view.widget.picker.config.PickerOptions
import app.lib.core.view.widget.picker.view.Option1SelectedListener
import app.lib.core.view.widget.picker.view.Option2SelectedListener
import app.lib.core.view.widget.picker.view.OptionsPickerView
import app.dream.ui.ProfileSaveCallback
import app.main.base.sharedCalendar
import app.core.share.UserSession
import com.app.base.net.RxHttp
import com.dordetro.jue.R
import com.dordetro.jue.databinding.ActivityProfileBinding
import com.rxjava.rxlife.RxLife
import kit.view.listener.click
import org.jetbrains.anko.startActivity
import ui.ext.dp
import ui.ext.load
import java.util.Arrays
import java.util.Date
import com.dordetro.jue.R as CoreR

/**
 * 描述：个人资料
 */
class ProfileActivity : BindingActivity<ActivityProfileBinding>() {
    private var permissionRequester: PermissionHelper? = null

    private lateinit var pickerViewWrapper: PickerViewWrapper

    private var nickname: String? = null
    private var sex: Int? = null
    private var birthday: Long? = null

    init {
        nickname = UserSession.instance.nickname
        sex = UserSession.instance.sex
        birthday = UserSession.instance.birthday
    }

    private fun showProfileInfo() {
        binding.ivAvatar.load(
                UserSession.instance.headUrl,
                90f.dp.toInt()
        )
        binding.edtUsername.setTextKeepState(nickname)
        binding.tvGender.text = when (sex) {
            0 -> getString(R.string.text_female)
            1 -> getString(R.string.text_male)
            else -> null
        }
        if (birthday != null && birthday!! > 0) {
            val time = birthday
            binding.tvBirthday.text = if (time == null) "" else TimeFormats.dateFormat.format(Date(time))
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
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                nickname = editable?.toString()?.trim()
            }

        })

        binding.run {
            val avatarClickListener = View.OnClickListener {
                if (permissionRequester == null) {
                    permissionRequester = PermissionHelper(this@ProfileActivity)
                }
                permissionRequester!!.request(
                        object : PermissionHelper.PermissionCallback {
                            override fun apply(granted: Boolean) {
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
                groupAvatar.rootView.findViewById<View>(id).setOnClickListener(avatarClickListener)
            }
            flGender.click {
                val wrapper = pickerViewWrapper
                val context: Context = this@ProfileActivity
                val listener = PickerViewWrapper.OnOptionsItemSelectedListener { o1, _ ->
                    sex = 1 - o1
                    showProfileInfo()
                }
                wrapper.optionsListener = listener
                // 首次点击时创建性别选择器
                if (wrapper.optionsPickerView == null) {
                    val options = PickerOptions(1)
                    options.context = context
                    options.optionsSelectListener = WrapperOptionsSelectListener(wrapper, listener)
                    options.textSize = wrapper.textSize
                    options.cancelText = wrapper.cancelText
                    options.cancelColor = wrapper.cancelColor
                    options.confirmText = wrapper.confirmText
                    options.confirmColor = wrapper.confirmColor
                    options.titleColor = wrapper.titleColor
                    options.titleSize = wrapper.titleSize
                    options.titleBg = wrapper.titleBg
                    options.contentBg = wrapper.contentBg
                    options.contentSize = wrapper.contentSize
                    options.bgColor = wrapper.bgColor
                    options.isDialog = false
                    options.cyclic1 = false
                    options.cyclic2 = false
                    options.cyclic3 = false
                    options.option1 = 0
                    options.option2 = 0
                    options.option3 = 0
                    options.outSideCancelable = true
                    options.isCenterLabel = false
                    options.linkage = true
                    val pickerView = OptionsPickerView<String>(options)
                    wrapper.optionsPickerView = pickerView
                    val items = Arrays.asList(
                            context.getString(CoreR.string.text_male),
                            context.getString(CoreR.string.text_female)
                    )
                    val wheelOptions = pickerView.wheelOptions
                    wheelOptions.options1Items = items
                    wheelOptions.options2Items = null
                    wheelOptions.options3Items = null
                    wheelOptions.wvOption1.setAdapter(ArrayWheelAdapter(items))
                    wheelOptions.wvOption1.currentItem = 0
                    val options2Items = wheelOptions.options2Items
                    if (options2Items != null) {
                        wheelOptions.wvOption2.setAdapter(ArrayWheelAdapter(options2Items[0]))
                    }
                    val wheel2 = wheelOptions.wvOption2
                    wheel2.currentItem = wheel2.currentItem
                    val options3Items = wheelOptions.options3Items
                    if (options3Items != null) {
                        wheelOptions.wvOption3.setAdapter(ArrayWheelAdapter(options3Items[0][0]))
                    }
                    val wheel3 = wheelOptions.wvOption3
                    wheel3.currentItem = wheel3.currentItem
                    wheelOptions.wvOption1.setIsOptions(true)
                    wheelOptions.wvOption2.setIsOptions(true)
                    wheelOptions.wvOption3.setIsOptions(true)
                    if (wheelOptions.options2Items == null) {
                        wheelOptions.wvOption2.visibility = View.GONE
                    } else {
                        wheelOptions.wvOption2.visibility = View.VISIBLE
                    }
                    if (wheelOptions.options3Items == null) {
                        wheelOptions.wvOption3.visibility = View.GONE
                    } else {
                        wheelOptions.wvOption3.visibility = View.VISIBLE
                    }
                    val option1Listener = Option1SelectedListener(wheelOptions)
                    wheelOptions.option1Listener = option1Listener
                    wheelOptions.option2Listener = Option2SelectedListener(wheelOptions)
                    if (items != null) {
                        wheelOptions.wvOption1.setOnItemSelectedListener(option1Listener)
                    }
                    // 恢复默认选中项
                    val selectWheelOptions = pickerView.wheelOptions
                    if (selectWheelOptions != null) {
                        val pickerOptions = pickerView.pickerOptions
                        val option1 = pickerOptions.option1
                        val option2 = pickerOptions.option2
                        val option3 = pickerOptions.option3
                        if (selectWheelOptions.options1Items != null) {
                            selectWheelOptions.wvOption1.currentItem = option1
                        }
                        val selectOptions2Items = selectWheelOptions.options2Items
                        if (selectOptions2Items != null) {
                            selectWheelOptions.wvOption2.setAdapter(ArrayWheelAdapter(selectOptions2Items[option1]))
                            selectWheelOptions.wvOption2.currentItem = option2
                        }
                        val selectOptions3Items = selectWheelOptions.options3Items
                        if (selectOptions3Items != null) {
                            selectWheelOptions.wvOption3.setAdapter(ArrayWheelAdapter(selectOptions3Items[option1][option2]))
                            selectWheelOptions.wvOption3.currentItem = option3
                        }
                    }
                }
                if (wrapper.optionsPickerView!!.isShowing()) {
                    wrapper.optionsPickerView!!.dismiss()
                }
                val titleView = wrapper.optionsPickerView!!.findViewById(CoreR.id.tvTitle) as TextView?
                titleView?.text = "选择性别"
                wrapper.optionsPickerView!!.show()
            }
            flBirthday.click {
                sharedCalendar.set(1990, 0, 1)
                pickerViewWrapper.show(
                        this@ProfileActivity,
                        "选择生日",
                        PickerViewWrapper.OnTimeSelectListener { date, v ->
                            birthday = date.time
                            showProfileInfo()
                        },
                        booleanArrayOf(
                                true,
                                true,
                                true,
                                false,
                                false,
                                false
                        ),
                        arrayOf("", "", "", "", "", "", ""),
                        sharedCalendar,
                        null,
                        null
                )
            }
            ibComplete.click {
                if (nickname == UserSession.instance.nickname
                        && sex == UserSession.instance.sex
                        && birthday == UserSession.instance.birthday) {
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
                showLoadingDialog(true)
                RxHttp.postForm("http://203.0.113.10:8085/api/user/save")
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
        permissionRequester?.unAttach()
        val wrapper = pickerViewWrapper
        val optionsPickerView = wrapper.optionsPickerView
        if (optionsPickerView != null) {
            if (optionsPickerView.isShowing()) {
                wrapper.optionsPickerView!!.dismiss()
                wrapper.optionsPickerView!!.contentView = null
            }
            wrapper.optionsPickerView = null
        }
        val timePickerView = wrapper.timePickerView
        if (timePickerView != null) {
            if (timePickerView.isShowing()) {
                wrapper.timePickerView!!.dismiss()
                wrapper.timePickerView!!.contentView = null
            }
            wrapper.timePickerView = null
        }
        wrapper.options1Items.clear()
        wrapper.options2Items.clear()
        wrapper.options3Items.clear()
        wrapper.timeListener = null
        wrapper.optionsListener = null
    }

    override fun onResume() {
        super.onResume()
        showProfileInfo()
    }
}
