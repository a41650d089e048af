/*
 * Collects a phone number, an SMS code and a new password, then submits a login-password reset.
 * Tapping the code button goes through onclick, which checks the phone and sends getCodePost. On a
 * success code, that request's callback stores the returned sms_code and starts the button's
 * countdown. The right title-bar button runs onRightClick, which validates phone and code in
 * order, reads both password fields, fills forgetLoginPswPost and executes it. Its callback closes
 * the screen only when the reset succeeds.
 */
package com.lc.baishanbenmu.activity

import android.os.Bundle
import android.view.View

import com.blankj.utilcode.util.RegexUtils
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.ForgetLoginPswPost
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.api.MemberGetCodePost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.httpresult.SmsCodeResult
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.TextUtil
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_forget_password_layout.*

class ForgetPasswordActivity: BaseActivity() {

    private val getCodePost = MemberGetCodePost(object: AsyCallBack<SmsCodeResult>(){

        // The server message is shown whatever the result; only HttpCodes.SUCCESS saves the code
        // and starts the countdown, so a failed send leaves the button usable.
        override fun onSuccess(toast: String, type: Int, result: SmsCodeResult) {
            MToast.show(result.message)
            if (result.code == HttpCodes.SUCCESS) {
                sms_code = result.sms_code
                forget_code_btn.startCountDown()
            }
        }
    })
    private val forgetLoginPswPost = ForgetLoginPswPost(object: AsyCallBack<BaseDataResult>(){
        // Shows the callback's toast text and finishes only on HttpCodes.SUCCESS, so a rejected
        // reset keeps the form open for correction.
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToast.show(toast)
            if (result.code == HttpCodes.SUCCESS){
                finish()
            }
        }

        // Failed requests also surface their toast text here after the base handling runs.
        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            MToast.show(toast)
        }
    })

    // Assigned from the SMS-code response; it starts empty until a code has been sent
    // successfully.
    var sms_code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forget_password_layout)
        initView()
    }

    private fun initView(){
        setTitleName("忘记密码")
        setRightName("完成")
        initData()
    }

    private fun initData(){

    }

    // Checks run in a fixed order and the first failure toasts and returns. An empty phone shows
    // the field hint, and a phone failing RegexUtils.isMobileSimple gets a format message. An
    // empty code shows its hint. A code under 6 characters is rejected, so "12345" fails while
    // "1234567" passes, since only a minimum length is checked.
    override fun onRightClick(v: View?) {
        super.onRightClick(v)
        var phone = forget_phone_et.editableText.toString().trim()
        var code = forget_code_et.editableText.toString().trim()

        if (TextUtil.isNull(phone)){
            MToast.show(forget_phone_et.hint.toString())
            return
        }
        if (!RegexUtils.isMobileSimple(phone)){
            MToast.show("请输入正确的手机号码")
            return
        }
        if (TextUtil.isNull(code)){
            MToast.show(forget_code_et.hint.toString())
            return
        }
        if (code.length < 6){
            MToast.show("请输入6位数验证码")
            return
        }

        // If either getTextString call throws, control jumps to the catch before any post field is
        // set, so no request goes out.
        try {
            var pas = forget_password_et.getTextString(null)
            // Validates the confirmation field against the first password
            var pas2 = forget_password_et2.getTextString(forget_password_et)
            forgetLoginPswPost.phone = phone
            forgetLoginPswPost.code = code
            forgetLoginPswPost.password = pas
            forgetLoginPswPost.execute()
        }catch (e: Exception){
        }
    }

    // Each call first lets the base class set the listener, then repeats onRightClick's validation
    // and submission against the fields' current contents.
    override fun setRightButton(onClickListener: View.OnClickListener?) {
        super.setRightButton(onClickListener)
        var phone = forget_phone_et.editableText.toString().trim()
        var code = forget_code_et.editableText.toString().trim()

        if (TextUtil.isNull(phone)){
            MToast.show(forget_phone_et.hint.toString())
            return
        }
        if (!RegexUtils.isMobileSimple(phone)){
            MToast.show("请输入正确的手机号码")
            return
        }
        if (TextUtil.isNull(code)){
            MToast.show(forget_code_et.hint.toString())
            return
        }
        if (code.length < 6){
            MToast.show("请输入6位数验证码")
            return
        }

        try {
            var pas = forget_password_et.getTextString(null)
            // Validates the confirmation field against the first password
            var pas2 = forget_password_et2.getTextString(forget_password_et)
            forgetLoginPswPost.phone = phone
            forgetLoginPswPost.code = code
            forgetLoginPswPost.password = pas
            forgetLoginPswPost.execute()
        }catch (e: Exception){
        }
    }

    // Only the code button is handled; other ids fall through the when and do nothing. The phone
    // gets the same checks as on submit before getCodePost is sent with type "2".
    fun onclick(v: View?){
        when(v?.id){
            R.id.forget_code_btn -> {
                var phone = forget_phone_et.editableText.toString().trim()
                if (TextUtil.isNull(phone)){
                    MToast.show("请输入手机号码")
                    return
                }
                if (!RegexUtils.isMobileSimple(phone)){
                    MToast.show("请输入正确的手机号码")
                    return
                }
                getCodePost.phone = phone
                getCodePost.type = "2"
                getCodePost.execute()
            }
        }
    }
}
