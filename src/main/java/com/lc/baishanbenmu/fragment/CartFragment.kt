/*
 * Shows the shopping cart: a list of cart lines with tick boxes, a grid of recommended goods, and
 * a bottom bar that either totals the ticked lines or, in edit mode, deletes them. Every path that
 * changes the cart on the server ends in listPost: quantity edits, deletion, a ShoppingCartEvent,
 * resume and pull-to-refresh all reach it. Its callbacks replace the list, clear select-all and
 * recompute the totals. setCalculationData is where the ticked lines become the total price and
 * the comma-joined ids that delete and checkout read, so it must run after any change to selection
 * or data. Views are looked up on each use through requireView, so network callbacks check view
 * first.
 */
package com.lc.baishanbenmu.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.activity.ConfirmOrderGoodsActivity
import com.lc.baishanbenmu.activity.GoodsDetailActivity
import com.lc.baishanbenmu.adapter.basequick.CartGoodsAdapter
import com.lc.baishanbenmu.adapter.basequick.GoodAdapter
import com.lc.baishanbenmu.api.CarGoodsPost
import com.lc.baishanbenmu.api.CartDestroyPost
import com.lc.baishanbenmu.api.CartEditPost
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.base.BaseFragment
import com.lc.baishanbenmu.bean_entity.CartGoodsItem.CarItemData
import com.lc.baishanbenmu.bean_entity.GoodItem
import com.lc.baishanbenmu.dialog.AffirmDialog
import com.lc.baishanbenmu.dialog.ModifyNumberDialog
import com.lc.baishanbenmu.eventbus.MainTabChangeEvent
import com.lc.baishanbenmu.eventbus.ShoppingCartEvent
import com.lc.baishanbenmu.httpresult.CarGoodsResult
import com.lc.baishanbenmu.utils.ConverUtils
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.PropertyUtils
import com.lc.baishanbenmu.utils.UtilsLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack
import com.zcx.helper.util.UtilFormat

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment is its own View.OnClickListener, so the title button, delete, go-shopping,
 * select-all and checkout clicks all pass through onClick.
 */
class CartFragment : BaseFragment(), View.OnClickListener {
    private lateinit var listAdapter: CartGoodsAdapter
    private lateinit var recommendAdapter: GoodAdapter
    /**
     * Rebuilt from zero on each tick-box click and only compared with the list size.
     */
    private var selectNum = 0
    /**
     * Sum of quantities of the ticked lines, refilled by setCalculationData alongside totalPrice.
     */
    private var totalNum = 0f
    private var totalPrice = 0f
    /**
     * Comma-joined goods ids of the ticked lines; an empty value is how checkout knows nothing is
     * ticked.
     */
    private var goodsId = ""
    /**
     * Comma-joined cart ids of the ticked lines in list order, sent unchanged to deletion and
     * checkout.
     */
    private var carid = ""
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // EventBus throws if the same subscriber registers twice, so this must stay paired with
        // the unregister in onDestroyView before a new view is created.
        EventBus.getDefault().register(this)
        // initView must come first: initListener reads the lateinit adapters created there and
        // would throw otherwise.
        initView()
        initListener()
        // store_id is set to "0" before each fetch in this class.
        listPost.store_id = "0"
        listPost.execute(true)
    }

    private fun initView() {
        // Pads the title bar by the status bar height so the title sits below it.
        ConverUtils.setStatusBarHeight(requireView().findViewById(R.id.title_bar_high_layout),
            PropertyUtils.getNoticeHeight(activity))
        requireView().findViewById<TextView>(R.id.base_title_name_tv).text = "购物车"
        requireView().findViewById<ImageView>(R.id.base_title_left_img).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.base_title_right_tv).text = "编辑"
        // Starts empty; only listPost's success callback fills it.
        listAdapter = CartGoodsAdapter(ArrayList(), context)
        requireView().findViewById<RecyclerView>(R.id.rv_cart).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.rv_cart).adapter = listAdapter
        listAdapter.addChildClickViewIds(R.id.riv_goods_pic)
        listAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            val data: CarItemData =
                listAdapter.getItem(position)
            if (view.id == R.id.riv_goods_pic) {
                ToastUtils.showShort("请输入有效数字")
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_recommend).layoutManager = GridLayoutManager(context, 2)
        recommendAdapter = GoodAdapter(ArrayList())
        requireView().findViewById<RecyclerView>(R.id.rv_recommend).adapter = recommendAdapter
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val item: GoodItem =
                recommendAdapter.getItem(position)!!
            startVerifyActivity(GoodsDetailActivity::class.java,
                Intent().putExtra("goodId", item.goods_id))
        }
        // The list is only ever replaced as a whole, so only pull-to-refresh is enabled.
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setOnRefreshListener { reLayout ->
            val time = System.currentTimeMillis()
            listPost.store_id = "0"
            listPost.execute(true)
            val delay: Long = System.currentTimeMillis() - time
            // listPost's onEnd also calls finishRefresh when the request completes.
            reLayout.finishRefresh((delay).toInt())
        }
    }

    /**
     * Walks every line and adds up the ticked ones: lines priced 12.5 × 2 and 3 × 1, both ticked,
     * give totalPrice 28 and totalNum 3.
     */
    private fun setCalculationData() {
        goodsId = ""
        carid = ""
        totalNum = 0f
        totalPrice = 0f
        for (i in 0..listAdapter.data.size - 1) {
            if (listAdapter.getItem(i).isSelected) {
                val data: CarItemData =
                    listAdapter.getItem(i)
                goodsId = goodsId + data.goods_id + ","
                carid = carid + data.cart_id + ","
                totalNum += listAdapter.getItem(i).number
                totalPrice += data.price.toFloat() * data.number
            }
        }
        // Drops the trailing comma left by the loop, so cart ids 5 and 9 become "5,9"; with
        // nothing ticked the value stays empty.
        if (carid != "") {
            carid = carid.substring(0, carid.length - 1)
        }
        if (goodsId != "") {
            goodsId = goodsId.substring(0, goodsId.length - 1)
        }
        UtilsLog.e("goodsId=$goodsId")
        requireView().findViewById<TextView>(R.id.tv_total_price).text =
            "合计：¥" + UtilFormat.getInstance().formatPrice(totalPrice)
    }

    private val listPost: CarGoodsPost = CarGoodsPost(object : AsyCallBack<CarGoodsResult>() {
        override fun onSuccess(toast: String, type: Int, result: CarGoodsResult) {
            // A reply that lands after the view is destroyed has nothing to fill; a new view
            // asks again in onActivityCreated.
            if (result.code == HttpCodes.SUCCESS && view != null) {
                // Only the first element of result.result supplies the lines; any later elements
                // are not shown.
                val size = result.result.size
                if (size > 0) {
                    listAdapter.setNewInstance(result.result[0].list)
                } else {
                    // Passing null leaves the adapter with an empty list, which onEnd then shows
                    // as the no-data layout.
                    listAdapter.setNewInstance(null)
                }
                // A new list has no ticked line: the total, the ids and select-all follow it.
                requireView().findViewById<CheckBox>(R.id.cb_all).isChecked = false
                requireView().findViewById<CheckBox>(R.id.cb_all).text = "全选"
                setCalculationData()
            }
        }

        // Runs once the request finishes, whether or not it succeeded. It stops the refresh
        // spinner and picks the empty or filled layout from the adapter's current data. After a
        // failed request, the last list shown decides the layout.
        override fun onEnd(toast: String?, type: Int) {
            super.onEnd(toast, type)
            // requireView throws when no view exists, so every step below depends on this return.
            if (view == null) {
                return
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            // With no lines, the edit button and bottom bar have nothing to act on, so they are
            // hidden together with the list.
            if (listAdapter.data.size == 0) {
                listAdapter.setNewInstance(null)
                requireView().findViewById<TextView>(R.id.base_title_right_tv).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_cart).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.base_title_right_tv).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_cart).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
            }
        }
    })
    /**
     * On success the cart is fetched again, which also clears the ticks and totals; on failure the
     * server's message is shown.
     */
    var deletePost: CartDestroyPost = CartDestroyPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            if (result.code == HttpCodes.SUCCESS) {
                MToast.show("删除成功")
                listPost.store_id = "0"
                listPost.execute(true)
            } else {
                MToast.show(result.message)
            }
        }
    })
    /**
     * No success toast here: the reload shows the new quantity, and also clears ticks and totals.
     */
    var cartEditPost: CartEditPost = CartEditPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            super.onSuccess(toast, type, result)
            if (result.code == HttpCodes.SUCCESS) {
                listPost.store_id = "0"
                listPost.execute(true)
            } else {
                MToast.show(result.message)
            }
        }
    })

    private fun initListener() {
        // The adapter hands over the line and its new quantity; the server is updated and the
        // screen follows only after the reload.
        listAdapter.setNumberOnClickListener { data, number ->
            cartEditPost.cart_id = data.cart_id.toString()
            cartEditPost.number = number
            cartEditPost.execute(true)
        }
        listAdapter.addChildClickViewIds(R.id.checkbox)
        listAdapter.addChildClickViewIds(R.id.calculate_number)
        //子项按钮点击事件
        listAdapter.setOnItemChildClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            val data: CarItemData =
                listAdapter.getItem(position)
            when (view.id) {
                R.id.calculate_number -> {
                    // The dialog is prefilled with the current quantity, and the confirmed text is
                    // sent unchanged as the new number.
                    object : ModifyNumberDialog(context, data.number.toString()) {
                        override fun onAffirm(number: String) {
                            cartEditPost.cart_id = data.cart_id.toString()
                            cartEditPost.number = number
                            cartEditPost.execute(true)
                        }
                    }.show()
                }
                R.id.checkbox -> {
                    // Only the item's flag changes here; the recount and totals below are derived
                    // from these flags.
                    data.isSelected =
                        !data.isSelected
                    // Recounted from scratch over all lines, so a missed toggle cannot leave the
                    // count drifting.
                    selectNum = 0
                    for (i in 0..listAdapter.data.size - 1) {
                        if (listAdapter.data[i].isSelected) {
                            selectNum++
                        }
                    }
                    // Select-all is ticked only when every line is: with 3 lines and 2 ticked, 2 ≠
                    // 3 leaves it clear.
                    requireView().findViewById<CheckBox>(R.id.cb_all)
                        .setChecked(selectNum == listAdapter.data.size)
                    if (requireView().findViewById<CheckBox>(R.id.cb_all).isChecked()) {
                        requireView().findViewById<CheckBox>(R.id.cb_all).text = "取消全选"
                    } else {
                        requireView().findViewById<CheckBox>(R.id.cb_all).text = "全选"
                    }
                    setCalculationData()
                }
            }
        }
        recommendAdapter.addChildClickViewIds(R.id.iv_cart)
        recommendAdapter.setOnItemChildClickListener { adapter, view, position ->
        }
        requireView().findViewById<TextView>(R.id.base_title_right_tv).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_car_delete).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_go_shop).setOnClickListener(this)
        requireView().findViewById<CheckBox>(R.id.cb_all).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_js).setOnClickListener(this)
    }

    /**
     * Reloads each time the fragment returns to the foreground, so the list shows cart changes
     * made on other screens.
     */
    override fun onResume() {
        super.onResume()
        listPost.store_id = "0"
        listPost.execute(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register in onActivityCreated, so each view registers once.
        EventBus.getDefault().unregister(this)
    }

    /**
     * No thread mode is given, so this runs on the posting thread; listPost's callbacks do the
     * view work.
     */
    @Subscribe
    fun onRefreshEvent(event: ShoppingCartEvent) {
        listPost.store_id = "0"
        listPost.execute(true)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The button's own text doubles as the mode flag: "完成" means edit mode is on and this
            // click leaves it.
            R.id.base_title_right_tv -> if (requireView().findViewById<TextView>(R.id.base_title_right_tv).text.toString() == "完成") {
                requireView().findViewById<TextView>(R.id.base_title_right_tv).text = "编辑"
                requireView().findViewById<LinearLayout>(R.id.ll_price).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_manager).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.base_title_right_tv).text = "完成"
                requireView().findViewById<LinearLayout>(R.id.ll_price).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_manager).visibility = View.VISIBLE
            }
            // A CheckBox toggles itself before the click listener runs, so isChecked already holds
            // the new state.
            R.id.cb_all -> {
                if (requireView().findViewById<CheckBox>(R.id.cb_all).isChecked()) {
                    requireView().findViewById<CheckBox>(R.id.cb_all).text = "取消全选"
                } else {
                    requireView().findViewById<CheckBox>(R.id.cb_all).text = "全选"
                }
                val size = listAdapter.data.size
                if (size > 0) {
                    for (i in 0..size - 1) {
                        val data = listAdapter.data[i]
                        data.isSelected = requireView().findViewById<CheckBox>(R.id.cb_all).isChecked()
                    }
                }
                // The flags were changed directly on the data, so every row is redrawn to show its
                // tick box.
                listAdapter.notifyDataSetChanged()
                setCalculationData()
            }
            R.id.tv_car_delete -> {
                object : AffirmDialog(context, "确定删除选中商品?") {
                    override fun onAffirm() {
                        // carid is read when the user confirms, so it reflects the last
                        // setCalculationData run; with nothing ticked it is empty.
                        deletePost.cart_id = carid
                        deletePost.execute()
                    }

                    override fun onCancle() {}
                }.show()
            }
            // Posts tab index 0 for whichever subscriber handles main-tab changes.
            R.id.tv_go_shop -> EventBus.getDefault().post(MainTabChangeEvent(0))
            // goodsId is empty exactly when no line is ticked, per setCalculationData.
            R.id.tv_js -> if (TextUtils.isEmpty(goodsId)) {
                MToast.show("请选择商品")
            } else {
                // Passes the joined cart ids, the goods ids and an is_cart flag of 1 to the order
                // confirmation screen.
                startActivity(Intent(context, ConfirmOrderGoodsActivity::class.java).putExtra(
                    "cartIds",
                    carid).putExtra("is_cart", 1)
                    .putExtra("goodid", goodsId))
            }
        }
    }

    /**
     * Layout whose ids every findViewById call in this class expects.
     */
    override fun layoutId(): Int {
        return R.layout.fragment_cart_layout
    }
}
