/*
 * Runs a points lottery screen. An index request fills a prize board (lotteryView) and a scrolling
 * roster of past draws. Pressing start on the board posts a draw request. A successful draw sets
 * where the board stops, starts its animation and reloads the index so points and roster refresh.
 * When the animation ends, a dialog chosen by the drawn prize type is shown. A Handler loop
 * scrolls the roster from onResume until onStop.
 */
package com.lc.baishanbenmu.activity

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.adapter.LotteryRosterAdapter
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.api.LotteryDrawPost
import com.lc.baishanbenmu.api.LotteryIndexPost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.bean_entity.AddressDataItem
import com.lc.baishanbenmu.dialog.LetterGoodNoDialog
import com.lc.baishanbenmu.dialog.LetteryGoodDialog
import com.lc.baishanbenmu.dialog.LotteryCouponDialog
import com.lc.baishanbenmu.httpresult.LotteryDrawResult
import com.lc.baishanbenmu.httpresult.LotteryIndexResult
import com.lc.baishanbenmu.utils.TextUtil
import com.lc.baishanbenmu.utils.Utils
import com.lc.baishanbenmu.view.LotteryView
import com.zcx.helper.http.AsyCallBack
import kotlinx.android.synthetic.main.activity_lottery.*
import org.greenrobot.eventbus.EventBus

/**
 * 抽奖
 */
class LotteryActivity : BaseActivity() {
    /**
     * Runs the roster auto-scroll: posts are queued in onResume and removed in onStop.
     */
    private val mHandler = Handler()
    private var orderid = ""
    private var address: AddressDataItem? = null
    var activity_id: String? = null
    private var imageList: MutableList<String> = ArrayList()
    private var textList: MutableList<String> = ArrayList()
    /**
     * Prize index from the latest draw. It both stops the board and selects the entry in
     * info.lottery_prize, so board slots and that list must keep the same order.
     */
    private var endPosition = 0
    /**
     * Set only by a successful index load. initDate, the start check and initLottery all read it
     * afterwards.
     */
    private lateinit var info: LotteryIndexResult.DataBean
    /**
     * Set only by a successful draw. The board's end listener fires after startAnim, which is
     * called once this is set.
     */
    private lateinit var infoLottery: LotteryDrawResult.DataBean
    private var ruleList: ArrayList<String> = ArrayList()
    /**
     * integral and pay_points are compared as numbers before a draw is allowed. time is sent back
     * with the draw as update_time.
     */
    private var integral = ""
    private var pay_points = ""
    private var time = ""
    private var oldItem = 0
    private lateinit var lotteryRosterAdapter: LotteryRosterAdapter
    private lateinit var layoutManager: LinearLayoutManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lottery)
        setTitleName("抽奖")
        setRightName("规则")
        initView()
        initListener()
        // The index request is started only after initView and initListener, because its callbacks
        // use the adapter and the board.
        lotteryIndexPost.execute(true)
    }

    /**
     * On a SUCCESS code it copies the fields the draw needs, rebuilds the board and fills the
     * roster. Any other code leaves earlier state unchanged.
     */
    private val lotteryIndexPost = LotteryIndexPost(object : AsyCallBack<LotteryIndexResult>() {

        override fun onSuccess(toast: String?, type: Int, result: LotteryIndexResult) {
            super.onSuccess(toast, type, result)
            if (result.code == HttpCodes.SUCCESS) {
                address = result.address
                info = result.data
                activity_id = info.activity_id
                integral = info.integral
                pay_points = info.pay_points
                time = info.update_time
                initDate()
                lotteryRosterAdapter.setList(context,result.lottery_record)
            }
        }

        // When the adapter holds no rows, the list is hidden and the empty-roster text is shown
        // instead.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            if (lotteryRosterAdapter.itemCount == 0) {
                rv_roster.visibility = View.GONE
                tv_roster_no.visibility = View.VISIBLE
            }
        }
    })
    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        WebActivity.launchActivity(context, "抽奖规则",  "http://lottery.example/v2.0/html/draw_activity_view?activity_id=" + activity_id )
    }
    /**
     * On SUCCESS it records the order id and prize index, stops the board there and starts its
     * animation. Any other code only toasts the server message.
     */
    private val lotteryDrawPost = LotteryDrawPost(object : AsyCallBack<LotteryDrawResult>() {

        override fun onSuccess(toast: String?, type: Int, result: LotteryDrawResult) {
            super.onSuccess(toast, type, result)
            if (result.code == HttpCodes.SUCCESS) {
                infoLottery = result.data
                orderid = result.order_id
                endPosition = infoLottery.prize_index
                lotteryView.setEndPosition(endPosition)
                lotteryView.startAnim()
                // Reloading after a draw refreshes the points, the roster and the prize list that
                // initLottery reads.
                lotteryIndexPost.execute(true)
            } else {
                ToastUtils.showShort(result.message)
            }
        }
    })

    private fun initView() {
        lotteryRosterAdapter = LotteryRosterAdapter()
        layoutManager = LinearLayoutManager(context)
        rv_roster.layoutManager = LinearLayoutManager(context)
        rv_roster.adapter = lotteryRosterAdapter
    }

    override fun onResume() {
        super.onResume()
        // The runnable reposts itself every 30 ms and moves 3 px each tick, which is about 100 px
        // per second.
        mHandler.postDelayed(scrollRunnable, 30)
    }

    override fun onStop() {
        super.onStop()
        // Removing the callbacks ends the self-reposting loop, so the roster does not keep
        // scrolling while the screen is stopped.
        mHandler.removeCallbacks(scrollRunnable)
    }
    var scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            rv_roster.scrollBy(0, 3)
            val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
            if (firstItemPosition != oldItem && firstItemPosition > 0) {
                oldItem = firstItemPosition
            }
            mHandler.postDelayed(this, 30)
        }
    }

    private fun initLottery() {
        // Type 1 opens the goods dialog with the order id and address. Types 2 and 3 open the
        // coupon dialog, and type 4 the no-prize dialog. Any other value shows nothing.
        when (infoLottery.prize_type) {
            1 -> {
                val file = info.lottery_prize!![endPosition].file
                val prize_title = info.lottery_prize!![endPosition].prize_title
                LetteryGoodDialog(context, file, prize_title, orderid, address, false).show()
            }
            2, 3 -> {
                val file = info.lottery_prize!![endPosition].file
                val prize_title = info.lottery_prize!![endPosition].prize_title
                LotteryCouponDialog(context, file, prize_title).show()
            }
            4 -> LetterGoodNoDialog(context).show()
        }
    }

    private fun initListener() {
        lotteryView.setOnStartListener {
            // Example: integral "10" and pay_points "25" gives 10 <= 25, so the draw is posted
            // with activity_id and update_time. Integral "30" instead shows the not-enough-points
            // toast.
            if (Utils.parseInt(integral) <= Utils.parseInt(pay_points)) {
                lotteryDrawPost.activity_id = activity_id
                lotteryDrawPost.update_time = time
                lotteryDrawPost.execute(false)
            } else {
                ToastUtils.showShort("您的积分不足")
            }
        }
        lotteryView.setOnEndListener(LotteryView.OnEndListener { initLottery() })
    }

    private fun initDate() {
        val length = info.lottery_prize!!.size
        // Both lists start over, so an index load after a draw gives the board this load's prizes.
        imageList.clear()
        textList.clear()
        if (length > 0) {
            for (i in 0 until length) {
                if (!TextUtil.isNull(info.lottery_prize!![i].file)) {
                    imageList.add(info.lottery_prize!![i].file)
                } else {
                    // A "0" placeholder keeps one entry per prize, so list positions still match
                    // prize indexes.
                    imageList.add("0")
                }
                if (!TextUtil.isNull(info.lottery_prize!![i].prize_title)) {
                    textList.add(info.lottery_prize!![i].prize_title)
                } else {
                    textList.add("0")
                }
            }
        }
        // The board is rebuilt from these lists on every index load, and it also receives
        // integral.
        lotteryView.setData(imageList, textList, integral)
        // The rule list is replaced, not appended to, on each load.
        ruleList.clear()
        ruleList.addAll(info.action_rule!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


}
