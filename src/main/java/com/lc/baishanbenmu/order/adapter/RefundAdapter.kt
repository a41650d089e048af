/*
 * Shows one refund request per row: the refund number, goods picture, name, attribute and price,
 * and a status label. The top text appears only on the first row. The status text is the return
 * value of StateUtils.setState, which also receives the row's status icon view.
 */
package com.lc.baishanbenmu.order.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.order.bean.RefundOrderItemData
import com.lc.baishanbenmu.utils.ImageUtils
import com.lc.baishanbenmu.utils.StateUtils
import com.lc.baishanbenmu.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

//退货列表
class RefundAdapter(data: MutableList<RefundOrderItemData>?) : BaseQuickAdapter<RefundOrderItemData, BaseViewHolder>(R.layout.item_refund_order_view, data) {

    override fun convert(helper: BaseViewHolder, item: RefundOrderItemData) {

        val topTv = helper.getView<TextView>(R.id.item_order_top_tv)

        // This check uses layoutPosition, so only the row laid out first shows the top text, and
        // recycled rows hide it again.
        if ((helper.layoutPosition) == 0) {
            topTv.visibility = View.VISIBLE
        } else {
            topTv.visibility = View.GONE
        }

        //编号
        val number = if (!TextUtil.isNull(item.refundNo)) item.refundNo else ""
        helper.setText(R.id.refund_number_tv, "退款编号:" + number)

        //商品信息
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.file), helper.getView<ImageView>(R.id.refund_orderGoods_img))

        helper.setText(R.id.refund_orderGoods_name_tv, TextUtil.setTextStr(item.goods_name))
        helper.setText(R.id.refund_orderGoods_attr_tv, TextUtil.setTextStr(item.attr))
        // The price is shown as stored after a ¥ sign, with no MoneyUtils formatting.
        helper.setText(R.id.refund_orderGoods_price_tv, "¥" + TextUtil.setTextStr(item.single_price))

        helper.setText(R.id.refund_status, StateUtils.setState(item.status, helper.getView<ImageView>(R.id.iv_refund_status)))

    }
}
