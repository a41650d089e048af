/*
 * Takes a new payment password on a custom on-screen keyboard in two passes, both handled by this
 * activity class. With post_type 0 the screen asks for the password. Once PayEditText reports that
 * input is finished, it starts a second instance in confirm mode that carries the entry. With
 * post_type 1 the screen compares the new entry with pwd, and only on a match sends it through
 * setPayPasswordPost. A successful reply marks the password as set in basePreferences and posts
 * SecurityType and SetPayPwEvent on EventBus before this screen closes.
 */
package com.lc.baishanbenmu.activity

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import com.lc.baishanbenmu.MyApplication
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.api.SetPayPasswordPost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.eventbus.SecurityType
import com.lc.baishanbenmu.eventbus.SetPayPwEvent
import com.lc.baishanbenmu.utils.Keyboard
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.PayEditText
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * description: 设置支付密码（输入一次，再确认一次）
 */
class SetPayPsdActivity : BaseActivity() {
    /**
     * 0 means first entry and 1 means confirmation; onCreate reads it from the launching intent
     * and defaults to 0.
     */
    var post_type = 0
    /**
     * The first-pass password; the first screen leaves it empty, because its intent carries no
     * "pwd" extra.
     */
    var pwd = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_set_paypsw)
        setTitleName(R.string.set_pay_psd)
        post_type = intent.getIntExtra("post_type", 0)
        pwd = intent.getStringExtra("pwd") ?: ""
        if (post_type == 0) {
            findViewById<TextView>(R.id.set_pwd_tv).text = getString(R.string.set_pay_pwd)
        } else {
            findViewById<TextView>(R.id.set_pwd_tv).text = getString(R.string.ensure_pwd)
        }
        // Twelve labels laid out as a phone keypad: index 9 is a blank key, index 10 is "0" and
        // index 11 is backspace, and the key listener below depends on these positions.
        val strings = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "<<")
        findViewById<Keyboard>(R.id.keyboard).setKeyboardKeys(strings)
        findViewById<Keyboard>(R.id.keyboard).setOnClickKeyboardListener(object : Keyboard.OnClickKeyboardListener {
            override fun onKeyClick(position: Int, value: String?) {
                // Indexes 0 to 8 and 10 are digits, so position 10 adds "0". Position 9, the blank
                // key, matches neither branch and does nothing.
                if (position < 11 && position != 9) { //点击数字键
                    //将数字加入到PayEditText中
                    findViewById<PayEditText>(R.id.payedit).add(value)
                } else if (position != 9 && position == 11) { //点击退格键
                    //删除最后一位
                    findViewById<PayEditText>(R.id.payedit).remove()
                }
            }
        })

        //添加输入完成回调
        findViewById<PayEditText>(R.id.payedit).setOnInputFinishedListener(object : PayEditText.OnInputFinishedListener {
            override fun onInputFinished(password: String?) {
                // The field is cleared before either branch runs, so returning to this screen
                // shows an empty field.
                findViewById<PayEditText>(R.id.payedit).removeAll()
                if (post_type == 0) {
                    // On first entry, the password goes to a second instance of this screen in
                    // confirm mode through the "pwd" extra; this instance stays on the back stack
                    // in first-entry mode, so a new entry after going back is a new first entry.
                    startActivity(Intent(context, SetPayPsdActivity::class.java).putExtra("post_type", 1).putExtra("pwd", password))
                } else {
                    // A null password never equals pwd, because pwd is always a non-null string.
                    if (password == pwd) {
                        setPayPasswordPost.pay_password = password
                        setPayPasswordPost.execute()
                    } else {
                        findViewById<PayEditText>(R.id.payedit).removeAll()
                        MToast.show(view, "两次新密码输入不一致")
                    }
                }
            }
        })
    }

    /**
     * The request object is created once with the activity and reused, so pay_password is set on
     * it just before each execute.
     */
    private val setPayPasswordPost = SetPayPasswordPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // Any other code keeps this screen open and shows the toast text from the reply.
            if (result.code == HttpCodes.SUCCESS) {
                MyApplication.basePreferences.setIsSetPassword(1)
                EventBus.getDefault().post(SecurityType())
                MyApplication.basePreferences.setIsSetPassword(1)
                EventBus.getDefault().post(SetPayPwEvent())
                // This finishes the confirmation screen; the first-entry screen below closes on
                // SecurityType and PayPasswordActivity on SetPayPwEvent.
                finish()
            } else {
                MToast.show(toast)
            }
        }
    })

    /**
     * Closes this screen whenever a SecurityType event is delivered to it, such as the one posted
     * in onSuccess.
     */
    @Subscribe
    fun onPayPasswordSet(event: SecurityType) {
        finish()
    }
}
