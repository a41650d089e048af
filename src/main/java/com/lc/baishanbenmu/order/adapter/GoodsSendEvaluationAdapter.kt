/*
 * Binds one review row per goods item: its image and title, a text field that writes into
 * item.evaluation_message, and a three-column picture grid backed by item.media_list. Because the
 * text and pictures live on the item, not on the row views, a recycled row can be rebound from the
 * data at any time. Tapping the add cell first reports the row position and item to callBack, then
 * opens the picture chooser for that grid.
 */
package com.lc.baishanbenmu.order.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.image.GridImageAdapter
import com.lc.baishanbenmu.image.PictureSelectorUtils
import com.lc.baishanbenmu.interfaces.OnItemViewClickCallBack
import com.lc.baishanbenmu.order.bean.EvaluateGoodsItem
import com.lc.baishanbenmu.utils.ImageUtils
import com.lc.baishanbenmu.utils.TextUtil
import com.zcx.helper.glide.GlideLoader

/**
 * 发表评价: 每个商品一行, 评价内容写回 evaluation_message, 图片放在 media_list。
 * 点"添加图片"先回调 callBack(行号), 页面用这个行号接收选图结果(188)。
 */
class GoodsSendEvaluationAdapter(
    data: MutableList<EvaluateGoodsItem>,
    private val callBack: OnItemViewClickCallBack
) : BaseQuickAdapter<EvaluateGoodsItem, BaseViewHolder>(R.layout.item_send_evaluation_goods, data) {

    companion object {
        // 每个商品最多几张图
        private const val MAX_PIC = 3
    }

    override fun convert(helper: BaseViewHolder, item: EvaluateGoodsItem) {
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(item.goods_picurl),
            helper.getView<ImageView>(R.id.item_goods_img))
        helper.setText(R.id.item_goods_title_tv, TextUtil.setTextStr(item.goods_title))

        // 复用的行先去掉上一个商品的监听, 再绑到当前商品
        val editText = helper.getView<EditText>(R.id.item_evaluation_et)
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // Set while no watcher is attached, so loading the saved text does not write back into the
        // item.
        editText.setText(item.evaluation_message)
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is stored as an empty string, so after the first edit the field
                // is never null.
                item.evaluation_message = s?.toString() ?: ""
            }
        }
        editText.addTextChangedListener(watcher)
        // Kept in the tag so that the next bind of this recycled EditText can find it and remove
        // it.
        editText.tag = watcher

        // A fresh grid adapter on each bind wraps the item's own list, so chosen pictures survive
        // row recycling.
        val gridAdapter = GridImageAdapter(context, item.media_list)
        gridAdapter.selectMax = MAX_PIC
        val rv = helper.getView<RecyclerView>(R.id.item_evaluation_rv)
        rv.layoutManager = GridLayoutManager(context, 3)
        rv.adapter = gridAdapter
        gridAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                PictureSelectorUtils.openPreview(context, gridAdapter, position)
            }

            override fun openPicture() {
                // Sent before the chooser opens, so the page knows which row the result belongs
                // to.
                callBack.onItemViewClickCallBack(helper.bindingAdapterPosition, "add_picture", item)
                PictureSelectorUtils.goToChooseImage(context, gridAdapter, MAX_PIC)
            }
        })
    }

    /**
     * notifyItemChanged(position, payload) 时重新绑定整行(选图后刷新这一行的图片)
     */
    override fun convert(holder: BaseViewHolder, item: EvaluateGoodsItem, payloads: List<Any>) {
        convert(holder, item)
    }
}
