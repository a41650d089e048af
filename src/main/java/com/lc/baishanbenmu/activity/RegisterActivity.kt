/*
 * Handles sign-up by phone: it requests an SMS code, checks the form, sends the registration and
 * stores the new member's details. onCreate builds the view, then initData replaces the
 * placeholder registerPost with one whose callback saves the phone, nickname and member id to
 * MyApplication.basePreferences. That callback then opens ChooseActivity and closes LoginActivity
 * and this screen. onclick dispatches by view id: the agreement links open a web page, the code
 * button posts getCodePost, and the register button validates the phone, reads both password
 * fields and requires the agreement checkbox before running registerPost. Server failures are
 * shown as toasts and leave the screen open.
 */
package com.lc.baishanbenmu.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.lc.baishanbenmu.MyApplication
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.api.MemberGetCodePost
import com.lc.baishanbenmu.api.RegisterPost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.httpresult.RegistResult
import com.lc.baishanbenmu.httpresult.SmsCodeResult
import com.lc.baishanbenmu.utils.InputTextManager
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.TextUtil
import com.lc.baishanbenmu.view.MyPassWord
import com.lc.baishanbenmu.view.VisibleView
import com.zcx.helper.activity.ActivityStack
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.view.AppGetVerification

class RegisterActivity : BaseActivity() {
    /**
     * Starts as a request built with a null callback. initData, reached from onCreate through
     * initView, replaces it with the request whose callback handles the result.
     */
    private var registerPost: RegisterPost? = RegisterPost(null)
    private val getCodePost = MemberGetCodePost(object : AsyCallBack<SmsCodeResult>() {
        override fun onSuccess(toast: String, type: Int, smsCodeResult: SmsCodeResult) {
            super.onSuccess(toast, type, smsCodeResult)
            if (smsCodeResult.code == HttpCodes.SUCCESS) { //开启倒计时
                // The countdown starts only on a success code, so a rejected send leaves the
                // button ready for another try.
                findViewById<AppGetVerification>(R.id.register_code_btn).startCountDown()
            } else {
                ToastUtils.showShort(smsCodeResult.message)
            }
        }

        override fun onFail(toast: String, type: Int) {
            super.onFail(toast, type)
            ToastUtils.showShort(toast)
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_layout)
        initView()
    }
    /**
     * 初始化界面
     */
    private fun initView() {
        setTitleLayoutTransparent(false)
        setTitleName("注册")
        onNotifibarHightNull(R.color.transparent)

        //EditText 输入监听器
        InputTextManager.with(this)
            .addView(findViewById<EditText>(R.id.register_phone_et))
            .addView(findViewById<EditText>(R.id.register_code_et))
            .addView(findViewById<MyPassWord>(R.id.register_password_et))
            .addView(findViewById<MyPassWord>(R.id.register_password_et2))
            .setMain(findViewById<TextView>(R.id.register_btn))
            .build()
        // Checking this toggle turns off password masking for the first field, and unchecking
        // turns it back on; the second toggle does the same for the confirm field.
        findViewById<VisibleView>(R.id.register_visibleView).setOnCheckChangeListener { buttonView, isChecked ->
            findViewById<MyPassWord>(R.id.register_password_et).isPassword(!isChecked)
        }
        findViewById<VisibleView>(R.id.register_visibleView2).setOnCheckChangeListener { buttonView, isChecked ->
            findViewById<MyPassWord>(R.id.register_password_et2).isPassword(!isChecked)
        }
        initData()
    }

    private fun initData() {
        registerPost = RegisterPost(object : AsyCallBack<RegistResult>() {
            override fun onSuccess(toast: String, type: Int, result: RegistResult) {
                if (result.code == HttpCodes.SUCCESS) {
                    ToastUtils.showShort(result.message)
                    // The phone, nickname and member id from the response are stored before the
                    // screen changes.
                    MyApplication.basePreferences.savePhone(result.data.phone)
                    MyApplication.basePreferences.saveNickname(result.data.nickname)
                    MyApplication.basePreferences.saveMemberId(result.data.member_id)

                    startVerifyActivity(ChooseActivity::class.java)
                    // Login and this screen are both finished, so ChooseActivity is not stacked
                    // over the registration flow.
                    ActivityStack.finishActivitys(LoginActivity::class.java)
                    finish()
                } else {
                    ToastUtils.showShort(result.message)
                }
            }

            override fun onFail(toast: String?, type: Int) {
                MToast.show(toast)
            }

            override fun onEnd(toast: String, type: Int) {
                super.onEnd(toast, type)
            }
        })
    }

    /**
     * 点击事件处理
     *
     * @param view
     */
    fun onclick(view: View?) {
        when (view?.id) {
            R.id.tv_release_agreement2 -> WebActivity.launchActivity(context,"用户协议","http://agreements.example/v2.0/html/applet_article_view2?article_id=17")
            R.id.tv_release_agreement -> WebActivity.launchActivity(context,"隐私协议","http://agreements.example/v2.0/html/applet_article_view2?article_id=92")
            R.id.register_code_btn -> {
                // An empty phone stops the code request with the input_phone string. The number's
                // format is not checked here, unlike in the register branch.
                if (TextUtil.isNull(findViewById<EditText>(R.id.register_phone_et).text.toString())) {
                    MToast.show(context.getResources().getString(R.string.input_phone))
                    return
                }
                getCodePost.phone = findViewById<EditText>(R.id.register_phone_et).text.toString()
                getCodePost.type = "1"
                getCodePost.execute()
            }
            R.id.register_btn -> {



                //账号
                val user = findViewById<EditText>(R.id.register_phone_et).text.toString().trim()
                val code = findViewById<EditText>(R.id.register_code_et).text.toString()

                //判读用户名是否为空
                if (TextUtil.isNull(user)) {
                    // An empty phone reports the field's own hint text as the message.
                    MToast.show(findViewById<EditText>(R.id.register_phone_et).hint.toString())
                    return
                }
                // The trimmed number's format is checked with RegexUtils.isMobileSimple before any
                // password is read.
                if (!RegexUtils.isMobileSimple(user)) {
                    MToast.show("请输入正确的手机号码")
                    return
                }
                // Any exception thrown while reading the passwords or filling and sending the
                // request is caught and ignored, so the click ends without a message.
                try {
                    //填入请求参数
                    val pwd = findViewById<MyPassWord>(R.id.register_password_et).getTextString(null)
                    // The confirm field is read with the first password field passed in; only pwd
                    // is put on the request.
                    val pwd2 = findViewById<MyPassWord>(R.id.register_password_et2).getTextString(findViewById<MyPassWord>(R.id.register_password_et))
                    // The agreement check comes after the passwords are read and before any field
                    // is set on the request.
                    if (!findViewById<CheckBox>(R.id.regist_checkbox).isChecked) {
                        MToast.show("同意隐私协议")
                        return
                    }
                    registerPost?.phone = user
                    registerPost?.password = pwd
                    registerPost?.code = code
                    // The invite code is trimmed and sent even when it is empty.
                    registerPost?.invite_codenum = findViewById<EditText>(R.id.et_invite_code).text.toString().trim()
                    registerPost?.execute()
                } catch (e: Exception) {
                }
            }
            // Tapping the surrounding layout flips the agreement checkbox, so the whole row
            // toggles it.
            R.id.register_check_layout -> findViewById<CheckBox>(R.id.regist_checkbox).isChecked = !findViewById<CheckBox>(R.id.regist_checkbox).isChecked
            else -> {
            }
        }
    }

}
