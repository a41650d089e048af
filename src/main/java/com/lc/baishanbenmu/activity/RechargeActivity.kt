/*
 * Shows recharge amounts in a three-column grid, lets the user pick one, and creates an order for
 * it before handing off to the checkout screen. onCreate starts listPost, and its callback fills
 * the adapter. Tapping an item leaves exactly that item selected. Tapping the recharge button
 * finds the selected item, copies its amount into price and runs orderPost, whose callback opens
 * ShouYinTaiActivity with the returned order id and that shared price. submitPost is declared with
 * a callback that only shows the server message on a non-success code.
 */
package com.lc.baishanbenmu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.adapter.basequick.RechargeAdapter
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.api.OrderPost
import com.lc.baishanbenmu.api.RechargePost
import com.lc.baishanbenmu.api.RechargeSubmitPost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.bean_entity.RechargeItem
import com.lc.baishanbenmu.httpresult.OrderResult
import com.lc.baishanbenmu.httpresult.PayOrderResult
import com.lc.baishanbenmu.httpresult.RechargeResult
import com.lc.baishanbenmu.utils.MToast
import com.zcx.helper.http.AsyCallBack

class RechargeActivity : BaseActivity(), View.OnClickListener {
    lateinit var  mListAdapter: RechargeAdapter
    /**
     * Amount handed to the checkout screen. It is set to the first item's recharge_money once the
     * list loads and replaced by the selected item's amount in onClick just before the order is
     * posted.
     */
    var price:String=""
    /**
     * 获取列表
     */
    private val listPost: RechargePost = RechargePost(object : AsyCallBack<RechargeResult>() {
        override fun onSuccess(toast: String, type: Int, result: RechargeResult) {
            if (result.code == HttpCodes.SUCCESS) {

                mListAdapter.setNewInstance(result.result)
                // The first item's amount becomes the default price until a recharge tap picks the
                // selected one.
                price=result.result[0].recharge_money

            } else {
                MToast.show(toast)
            }
        }
    })
    private val orderPost = OrderPost(object : AsyCallBack<OrderResult>() {
        override fun onSuccess(toast: String, type: Int, result: OrderResult) {
            if (result.code == HttpCodes.SUCCESS) {
                var orderId = result.result

                // The returned order id goes into both the source and orderId extras, come is
                // fixed to "0", and price is whatever onClick stored before running orderPost.
                startVerifyActivity(ShouYinTaiActivity::class.java, Intent().putExtra("source", orderId).putExtra("orderId", orderId).putExtra("come", "0").putExtra("price",price))
            } else {
                MToast.show(toast)
            }
        }
    })
    private val submitPost = RechargeSubmitPost(object : AsyCallBack<PayOrderResult>() {
        override fun onSuccess(
            toast: String?,
            type: Int,
            o: Any?,
            result: PayOrderResult
        ) {
            super.onSuccess(toast, type, result)
            if (result.code != HttpCodes.SUCCESS) {
                MToast.show(result.message)
            }
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_layout)
        setTitleName("充值")
        initView()
        listPost.execute(true)
    }

    private fun initView() {
        mListAdapter = RechargeAdapter(ArrayList<RechargeItem>())

        findViewById<RecyclerView>(R.id.rv_recharge).layoutManager =
            GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rv_recharge).adapter = mListAdapter
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            var item: RechargeItem =
                mListAdapter.getItem(position)


            // Single selection: the tapped item is marked, every other index is cleared, and the
            // whole list is redrawn so the old highlight disappears.
            item.isSelected = true
            val size: Int = mListAdapter.data.size
            if (size > 0) {
                for (i in 0 until size) {
                    if (i != position) {
                        mListAdapter.getItem(i).isSelected = false
                    }


                }
            }

            mListAdapter.notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.tv_recharge).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        val size: Int = mListAdapter.data.size
        if (size > 0) {
            for (i in 0 until size) {

                var item: RechargeItem =

                    mListAdapter.getItem(i)
                // Only a selected item starts an order. After an item tap just one item is
                // selected, so one order is posted with that item's amount.
                if (item.isSelected) {
                     price=mListAdapter.data[i].recharge_money

                    orderPost.execute()
                }



            }
        }

    }
}
