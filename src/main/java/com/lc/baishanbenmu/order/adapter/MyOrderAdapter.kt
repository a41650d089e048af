/*
 * Binds one order per row of the order list. Each row gets its own nested list of the order's
 * goods, the totals and freight, a status label, and a bottom bar whose buttons depend on the
 * order status. Most button taps are not handled here: they go to the supplied callback with
 * position 0, an action label such as 立即支付 or 确认收货, and the order, so the callback must match
 * those exact strings. The six view fields are shared by all rows. convert points them at the row
 * being bound and then calls setBottomShow, which works on whatever row they last pointed at.
 */
package com.lc.baishanbenmu.order.adapter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.interfaces.OnItemViewClickCallBack
import com.lc.baishanbenmu.order.activity.OrderDetailsActivity
import com.lc.baishanbenmu.order.bean.OrderItemData
import com.lc.baishanbenmu.utils.MoneyUtils
import com.lc.baishanbenmu.utils.StateUtils
import com.lc.baishanbenmu.utils.TextUtil

/**
 * 我的订单
 */
class MyOrderAdapter(data: MutableList<OrderItemData>?, private val clickCallBack: OnItemViewClickCallBack) : BaseQuickAdapter<OrderItemData, BaseViewHolder>(R.layout.item_order_list_view, data) {

    /**
     * These point at the views of the row bound last, not at any fixed row. setBottomShow
     * dereferences them with !!, so convert must assign them before it runs, or it throws.
     */
    private var cancleTv: TextView? = null
    private var refundTv: TextView? = null
    private var payTv: TextView? = null
    private var statusTv: TextView? = null
    private var bottomLayout: LinearLayout? = null
    private var logisticsTv: TextView? = null

    override fun convert(helper: BaseViewHolder, item: OrderItemData) {

        //初始化
        val topTv = helper.getView<TextView>(R.id.item_order_top_tv)
        // Only the row at adapter position 0 shows the top text. Every other row hides it, which
        // also resets a row recycled from position 0.
        if ((helper.adapterPosition) == 0) {
            topTv.visibility = View.VISIBLE
        } else {
            topTv.visibility = View.GONE
        }

        val storeNameTv = helper.getView<TextView>(R.id.item_order_storeName_tv)
        // The store name shows only for order_type 5. The same type also changes what the delete
        // button does in setBottomShow.
        if (item.order_type == 5) {
            storeNameTv.visibility = View.VISIBLE
        } else {
            storeNameTv.visibility = View.GONE
        }


        //商品列表
        val rvView = helper.getView<RecyclerView>(R.id.item_order_goods_recyclerView)
        rvView.layoutManager = LinearLayoutManager(context)
        // A new goods adapter is made on every bind, and the order-level has_refund and number are
        // copied into it. Every goods row of this order therefore shows the same refund label and
        // the same count.
        val goodItemAdapter = MyOrderGoodItemAdapter(item.order_goods_list)
        goodItemAdapter.refund = item.has_refund
        goodItemAdapter.numer = item.number

        rvView.adapter = goodItemAdapter

        helper.setText(R.id.item_store_name_tv, "订单编号:" + TextUtil.setTextStr(item.order_attach_number))

        // The count is the number of goods entries, not the sum of their quantities, so an order
        // with two entries reads 共2件商品 合计.
        helper.setText(R.id.item_order_total_tv, "共" + item.order_goods_list.size + "件商品 合计")
        helper.setText(R.id.item_order_total_money_tv, MoneyUtils.getYMoney(item.subtotal_price))
        helper.setText(R.id.freight_tv, "(含运费" + MoneyUtils.getYMoney(item.subtotal_freight_price) + ")")

        statusTv = helper.getView(R.id.item_order_satus_tv)
        bottomLayout = helper.getView(R.id.order_bottom_layout)
        logisticsTv = helper.getView(R.id.item_order_logistics_tv)
        cancleTv = helper.getView(R.id.item_order_cancle_tv)
        refundTv = helper.getView(R.id.item_order_refund_tv)
        payTv = helper.getView<TextView>(R.id.item_order_pay_tv)

        statusTv?.text = StateUtils.orderStatus(item.status.toString(), item.post_way)

        // The status is passed as text, so an Int status of 2 matches the "2" branch in
        // setBottomShow.
        setBottomShow(item.status.toString(), item)

        // Tapping any goods row opens the order details screen, passing order_attach_id as a
        // string under the key order_id. The clicked position is not used.
        goodItemAdapter.addChildClickViewIds(R.id.item_orderGoods_layout)
        goodItemAdapter.setOnItemChildClickListener { adapter, view, position ->
            context.startActivity(Intent(context, OrderDetailsActivity::class.java).putExtra("order_id", item.order_attach_id.toString()))
        }
    }

    //底部按钮view
    fun setBottomShow(status: String?, item: OrderItemData) {

        // Rows are recycled, so every button is reset first. The refund text is made INVISIBLE
        // rather than GONE, so it still takes up its space in the bar.
        logisticsTv!!.visibility = View.GONE
        cancleTv!!.visibility = View.GONE
        payTv!!.visibility = View.GONE
        bottomLayout!!.visibility = View.GONE
        refundTv!!.visibility = View.INVISIBLE

        // This is the default for any status without its own branch, such as "3" or an unknown
        // value: the bar and a delete button are shown, while pay and logistics stay hidden.
        bottomLayout!!.visibility = View.VISIBLE
        cancleTv!!.visibility = View.VISIBLE
        cancleTv!!.text = context.getString(R.string.order_delete)
        // For order_type 5 the delete button only shows a 联系客服 toast and does not reach the
        // callback. Branches "0" and "7" below replace this listener with a callback anyway.
        if (item.order_type == 5) {
            cancleTv!!.setOnClickListener {
                ToastUtils.showShort("联系客服")
            }
        } else {
            cancleTv!!.setOnClickListener {
                clickCallBack.onItemViewClickCallBack(0, "删除订单", item)
            }
        }

        when (status) {
            //等待付款
            "0" -> {
                // Status "0" turns the default button into cancel and adds a pay button. Both
                // report to the callback with the order.
                bottomLayout!!.visibility = View.VISIBLE
                cancleTv!!.text = context.getString(R.string.order_cancle)
                cancleTv!!.visibility = View.VISIBLE

                payTv!!.visibility = View.VISIBLE
                payTv!!.text = context.getString(R.string.order_pay)
                payTv!!.setOnClickListener {
                    clickCallBack.onItemViewClickCallBack(0, "立即支付", item)
                }

                cancleTv!!.setOnClickListener {
                    clickCallBack.onItemViewClickCallBack(0, "取消订单", item)
                }
            }

            //待自提
            "1" -> {
                // The self-pickup confirmation shows only for distribution_type 2. Otherwise the
                // row keeps just the default delete button.
                if (item.distribution_type == 2) {
                    bottomLayout!!.visibility = View.VISIBLE
                    payTv!!.text = context.getString(R.string.order_take_slef)
                    payTv!!.visibility = View.VISIBLE

                    //自提
                    payTv!!.setOnClickListener {
                        clickCallBack.onItemViewClickCallBack(0, "确认自提", item)
                    }
                }
            }

            //待收货
            "2" -> {
                payTv!!.text = context.getString(R.string.order_take)
                payTv!!.visibility = View.VISIBLE
                logisticsTv!!.text = context.getString(R.string.order_logistics)

                // The logistics button appears only when TextUtil.isNull says post_CompanyCode is
                // not empty. Otherwise it stays hidden.
                if (!TextUtil.isNull(item.post_CompanyCode)) {
                    logisticsTv!!.visibility = View.VISIBLE
                    logisticsTv!!.setOnClickListener {
                        clickCallBack.onItemViewClickCallBack(0, "查看物流", item)
                    }
                } else {
                    logisticsTv!!.visibility = View.GONE
                }

                bottomLayout!!.visibility = View.VISIBLE
                payTv!!.setOnClickListener {
                    clickCallBack.onItemViewClickCallBack(0, "确认收货", item)
                }
            }

            "3" -> {

            }

            "7" -> {
                // For status "7" the logistics button appears only when post_way is 1. The delete
                // listener is set to the callback even for order_type 5, which replaces the toast.
                if (item.post_way == 1) {
                    logisticsTv!!.text = context.getString(R.string.order_logistics)
                    logisticsTv!!.visibility = View.VISIBLE
                    logisticsTv!!.setOnClickListener {
                        clickCallBack.onItemViewClickCallBack(0, "查看物流", item)
                    }
                }
                cancleTv!!.setOnClickListener {
                    clickCallBack.onItemViewClickCallBack(0, "删除订单", item)
                }
            }
        }
    }
}
