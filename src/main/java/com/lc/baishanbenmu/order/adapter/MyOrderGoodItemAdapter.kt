/*
 * Shows the goods of one order, one row per goods entry, with a picture, name, optional attribute
 * text, count, unit price and refund label. The count and the refund label come from two
 * order-level fields that the parent order adapter sets before the list is shown, not from the
 * goods entry. Every row of one order therefore shows the same count and the same refund label.
 */
package com.lc.baishanbenmu.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.order.bean.OrderItemData
import com.lc.baishanbenmu.utils.ImageUtils
import com.lc.baishanbenmu.utils.MoneyUtils
import com.lc.baishanbenmu.utils.StateUtils
import com.lc.baishanbenmu.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

//订单商品
class MyOrderGoodItemAdapter(data: MutableList<OrderItemData.OrderGoodListBean>?) : BaseQuickAdapter<OrderItemData.OrderGoodListBean, BaseViewHolder>(R.layout.item_order_goods_item_view, data) {

    /**
     * Refund status code of the whole order. Any value above 0 shows its label on every goods row,
     * and 0 or less hides it.
     */
    var refund: Int = 0
    /**
     * The quantity shown on every row, whatever the entry's own data holds. For example, 3
     * displays as ×3.
     */
    var numer = 0

    override fun convert(helper: BaseViewHolder, item: OrderItemData.OrderGoodListBean) {

        //商品图片
        if (!TextUtil.isNull(item.file)) {
            GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.file), helper.getView<ImageView>(R.id.item_orderGoods_img))
        } else {
            // A recycled row keeps no picture of the item it showed before.
            Glide.with(context).clear(helper.getView<ImageView>(R.id.item_orderGoods_img))
        }

        //商品名称
        helper.setText(R.id.item_orderGoods_name_tv, item.goods_name)

        //备注和数量
        if (!TextUtil.isNull(item.goods_attr)) {
            helper.getView<View>(R.id.item_orderGoods_attr_tv).visibility = View.VISIBLE
            helper.setText(R.id.item_orderGoods_attr_tv, item.goods_attr)
        } else {
            // INVISIBLE keeps the space that the attribute text takes in the row.
            helper.getView<View>(R.id.item_orderGoods_attr_tv).visibility = View.INVISIBLE
        }

        helper.setText(R.id.item_orderGoods_number_tv, "×" + numer)

        //价格
        helper.setText(R.id.item_orderGoods_price_tv, MoneyUtils.getYMoney2(item.single_price))

        val itemRefund = helper.getView<TextView>(R.id.item_refund_status_tv)
        if (refund > 0) {
            itemRefund.text = StateUtils.refundStatusString(refund.toString())
            itemRefund.visibility = View.VISIBLE
        } else {
            itemRefund.visibility = View.GONE
        }

    }
}
