/*
 * Lets the user change a payment password. The title bar's right button reads three fields, checks
 * that each is filled and that the two new entries match, then sends the old and new passwords
 * through one shared request object. When the server returns a success code, the request's
 * callback posts SetPayPwEvent on the default EventBus and closes the screen.
 */
package com.lc.baishanbenmu.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText

import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.ChangePasswordPayPost
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.eventbus.SetPayPwEvent
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.TextUtil
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

class ChangePasswordPayActivity : BaseActivity() {

    /**
     * Built once per activity and reused for each submit, with its fields set just before execute.
     * The callback shows the server's message whatever the code.
     */
    private val changePasswordPost = ChangePasswordPayPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            MToast.show(toast)
            // Only HttpCodes.SUCCESS posts the event and finishes, so any other code leaves the
            // screen open for another try.
            if (result.code == HttpCodes.SUCCESS) {
                EventBus.getDefault().post(SetPayPwEvent())
                finish()
            }
        }
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_password_pay_layout)
        initView()
    }

    private fun initView() {
        titleName = "修改支付密码"
        setRightName("完成")
        initData()
    }

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        try {
            var oldPsw = findViewById<EditText>(R.id.change_old_password_et).text.toString()
            var psw = findViewById<EditText>(R.id.change_password_et).text.toString()
            var psw2 = findViewById<EditText>(R.id.change_password_et2).text.toString()
            // Checks run in field order and stop at the first empty field, showing that field's
            // hint as the message.
            if (TextUtil.isNull(oldPsw)) {
                MToast.show(findViewById<EditText>(R.id.change_old_password_et).hint.toString())
                return
            }
            if (TextUtil.isNull(psw)) {
                MToast.show(findViewById<EditText>(R.id.change_password_et).hint.toString())
                return
            }
            if (TextUtil.isNull(psw2)) {
                MToast.show(findViewById<EditText>(R.id.change_password_et2).hint.toString())
                return
            }
            // Only the two new entries are compared here; the old password is left to the server.
            if (psw != psw2) {
                MToast.show("两次密码输入不符")
                return
            }
            // psw is sent as pay_password, while psw2 serves only the match check above.
            changePasswordPost?.run {
                old_password = oldPsw
                pay_password = psw
                execute()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initData() {
    }
}
