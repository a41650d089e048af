/*
 * Runs the account settings screen, where every tappable row is routed through onclick by view id.
 * Most rows open another screen through startVerifyActivity, two open web pages, and three first
 * ask for confirmation in a dialog. Logging out and cancelling the account both end in clearData,
 * but cancelling first needs a SUCCESS reply from logoutPost. Profile text is filled from
 * basePreferences once in onCreate, while the payment-password label and phone number are
 * refreshed in onResume so that values saved elsewhere show on return. onDestroy closes any dialog
 * still on screen before the activity goes away.
 */
package com.lc.baishanbenmu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.lc.baishanbenmu.MainTabActivity
import com.lc.baishanbenmu.MyApplication
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.api.LogoutPost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.dialog.AffirmDialog
import com.lc.baishanbenmu.dialog.LogoutDialog
import com.lc.baishanbenmu.eventbus.MainTabChangeEvent
import com.lc.baishanbenmu.eventbus.MyLoginEvent
import com.lc.baishanbenmu.utils.MToast
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.http.Http
import com.zcx.helper.util.UtilData

import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity() {
    /**
     * Kept as fields so that onDestroy can close a dialog still on screen; each tap builds a new
     * dialog.
     */
    private var logoutDialog: LogoutDialog? = null
    /**
     * Shared by the logout and clear-cache rows, so the field only holds the most recently built
     * of the two.
     */
    private var affirmDialog: AffirmDialog? = null
    private var username = ""
    var avatar = ""

    /**
     * Dispatches on the tapped view's id; a null view or an id with no branch does nothing.
     */
    fun onclick(v: View?) {
        when (v?.id) {
            R.id.setting_sh -> startVerifyActivity(ChooseActivity::class.java)
            R.id.setting_account_layout -> startVerifyActivity(SecurityActivity::class.java)// 账号安全
            R.id.bind_phone_layout -> startVerifyActivity(BindPhoneActivity::class.java)//绑定手机号
            R.id.address_layout -> startVerifyActivity(AddressListActivity::class.java) //地址管理
            R.id.my_invoice_layout -> {//我的发票
                startVerifyActivity(RaFapiActivity::class.java)
            }
            R.id.message_notification_layout -> {//消息通知
                startVerifyActivity(NoticeActivity::class.java)
            }
            R.id.associated_account_layout -> startVerifyActivity(AssociatedAccountActivity::class.java) //关联账号
            R.id.quit_btn -> {// 退出登录
                affirmDialog = object : AffirmDialog(context, "确定要退出登录吗?") {
                    override fun onAffirm() {
                        // Logging out here needs no server call. Stored credentials are cleared
                        // first, then after a 500 ms pause on the calling thread the app keeps
                        // MainTabActivity and switches it to tab 0.
                        clearData()
                        try {
                            Thread.sleep(500)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }

                        MyApplication.retainActivity(MainTabActivity::class.java)
                        EventBus.getDefault().post(MainTabChangeEvent(0))
                    }

                    override fun onCancle() {

                    }
                }
                if (affirmDialog != null && !affirmDialog!!.isShowing) {
                    (affirmDialog as AffirmDialog).show()
                }
            }
            R.id.cancle_account_layout -> {// 注销账户
                logoutDialog = object : LogoutDialog(context) {
                    override fun onLogout() {
                        // Local data is cleared only after logoutPost reports SUCCESS, in its
                        // onSuccess below.
                        logoutPost.execute(true)
                    }
                }
                if (logoutDialog != null && !logoutDialog!!.isShowing) {
                    (logoutDialog as LogoutDialog).show()
                }
            }
            R.id.user_info_layout -> {// 个人资料
                // Passes on the username read in onCreate to the profile screen.
                startVerifyActivity(PersonalActivity::class.java, Intent().putExtra("username", username))
            }
            R.id.setting_pay_password_layout -> {// 设置支付密码
                startVerifyActivity(PayPasswordActivity::class.java)
            }
            R.id.clean_cache_layout -> {// 清除缓存
                affirmDialog = object : AffirmDialog(context, "您是否要清除缓存?") {
                    override fun onAffirm() {
                        // After the cache is cleared, the size label is read again so it shows the
                        // new total, and then the dialog is dismissed explicitly.
                        UtilData.clearAllCache()
                        this@SettingActivity.findViewById<TextView>(R.id.app_cache_tv).text = UtilData.getTotalCacheSize()
                        MToast.show("缓存清除成功")
                        dismiss()

                    }

                    override fun onCancle() {

                    }
                }

                if (affirmDialog != null && !affirmDialog!!.isShowing) {
                    (affirmDialog as AffirmDialog).show()
                }

            }
            R.id.setting_app_about_layout -> {// 关于我们
                startVerifyActivity(AboutUsActivity::class.java)
            }
            R.id.setting_app_question_layout -> // 帮助与反馈
                startVerifyActivity(FeedBackActivity::class.java)
            R.id.setting_user_agreement_tv -> //用户协议
                WebActivity.launchActivity(context, "用户协议", "http://shop.example/v2.0/html/applet_article_view2?article_id=17")
            R.id.setting_private_agreement_tv -> // 隐私政策
                WebActivity.launchActivity(context, "隐私政策", "http://shop.example/v2.0/html/applet_article_view2?article_id=92")

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setTitleName(context.resources.getString(R.string.setting))
        // Loads the avatar URL from preferences, passing the default avatar drawable for both
        // fallback images.
        GlideLoader.getInstance().load(context, MyApplication.basePreferences.readAvatar(), findViewById<RoundedImageView>(R.id.avatar_img)
                , R.mipmap.my_default_avatar, R.mipmap.my_default_avatar)
        findViewById<TextView>(R.id.nick_name_tv).text = MyApplication.basePreferences.readNickname()
        // The string template turns a missing extra into the text "null", so username is never
        // null but may read "null".
        username = "${intent.getStringExtra("username")}"
        findViewById<TextView>(R.id.bind_phone_tv).text = MyApplication.basePreferences.getPhone()
        findViewById<TextView>(R.id.user_name_tv).text = "会员名：" + username
        // The cache size is read inside a try block, so a failure leaves the label at its layout
        // default instead of stopping creation.
        try {
            findViewById<TextView>(R.id.app_cache_tv).text = UtilData.getTotalCacheSize()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // SetPayPsdActivity writes 1 after a successful set; any other value shows 未设置 on the
        // label.
        if (MyApplication.basePreferences.getIsSetPassword() == 1) {
            findViewById<TextView>(R.id.setting_pay_password_tv).text = ""
        } else {
            findViewById<TextView>(R.id.setting_pay_password_tv).text = "未设置"
        }
        // Read again on every resume so that a phone number saved while this screen was hidden
        // appears on return.
        findViewById<TextView>(R.id.bind_phone_tv).text = MyApplication.basePreferences.getPhone()
    }

    /**
     * Built once with the activity and reused each time the user confirms cancellation in the
     * dialog.
     */
    private val logoutPost = LogoutPost(object : AsyCallBack<BaseDataResult>() {

        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            // On SUCCESS the local account data is cleared and the app returns to the first main
            // tab. Otherwise the reply's toast is shown and the stored login stays as it was.
            if (result.code == HttpCodes.SUCCESS) {
                clearData()
                MyApplication.retainActivity(MainTabActivity::class.java)
                EventBus.getDefault().post(MainTabChangeEvent(0))
            } else {
                MToast.show(toast)
            }
        }

        // Overridden with an empty body, so nothing extra runs when the request ends.
        override fun onEnd(toast: String, type: Int) {

        }
    })

    /**
     * Writes empty strings over the stored member id, phone, nickname, avatar and token. The
     * pay-password flag read in onResume is not reset here.
     */
    fun clearData() {
        MyApplication.basePreferences.saveMemberId("")
        MyApplication.basePreferences.savePhone("")
        MyApplication.basePreferences.saveNickname("")
        MyApplication.basePreferences.saveAvatar("")
        MyApplication.basePreferences.saveToken("")
        MyApplication.retainActivity(MainTabActivity::class.java)
        // Tells subscribers that the login state changed, with 0 as the event value.
        EventBus.getDefault().post(MyLoginEvent(0))

    }

    override fun onDestroy() {
        // Dismissing any showing dialog before super.onDestroy keeps a dialog window from
        // outliving its activity.
        if (affirmDialog != null && affirmDialog!!.isShowing) {
            affirmDialog?.dismiss()
        }
        if (logoutDialog != null && logoutDialog!!.isShowing) {
            logoutDialog?.dismiss()
        }
        Http.getInstance().dismiss()
        super.onDestroy()
    }
}
