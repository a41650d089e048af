/*
 * Shows the user's orders in five status tabs, each backed by a paged list request, and handles
 * the actions on each order card. A tab choice or a search keyword from the intent sets a status.
 * getListData turns that status into request filters and a page number. The list callback then
 * replaces or appends adapter data and turns load-more on or off. Dialog-confirmed receive, cancel
 * and delete requests, plus event bus events, reload page one, in some cases after switching tabs.
 */
package com.lc.baishanbenmu.order.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.lc.baishanbenmu.MyApplication
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.activity.SearchOrderActivity
import com.lc.baishanbenmu.activity.ShouYinTaiActivity
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.bean_entity.tab.TabEntity
import com.lc.baishanbenmu.dialog.AffirmDialog
import com.lc.baishanbenmu.eventbus.PaySuccessEvent
import com.lc.baishanbenmu.order.adapter.MyOrderAdapter
import com.lc.baishanbenmu.order.api.OrderCanclePost
import com.lc.baishanbenmu.order.api.OrderDeletePost
import com.lc.baishanbenmu.order.api.OrderGoodsListPost
import com.lc.baishanbenmu.order.api.OrderTakPost
import com.lc.baishanbenmu.order.bean.LogisticsPostData
import com.lc.baishanbenmu.order.bean.OrderItemData
import com.lc.baishanbenmu.order.event.OrderDataEvent
import com.lc.baishanbenmu.order.httpresult.OrderListResult
import com.lc.baishanbenmu.utils.MToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MyOrderTabActivity : BaseActivity() {

    /**
     * Created in initView; the list callback and every card action go through it.
     */
    lateinit var mListAdapter: MyOrderAdapter
    /**
     * Holds the paging block of the last successful list response.
     */
    lateinit var resultData: OrderListResult.DataBean
    /**
     * The tab index as a string. It is set only by setStatusPost for indexes 0 to 4 and is null
     * before then.
     */
    private var status: String? = null

    /**
     * Starts from the "tab" intent extra (default 0) and is also used to preselect the tab strip.
     */
    private var tab = 0
    private var emptyView: View? = null   //空布局

    private var keyword: String? = null
    private var affirmDialog: AffirmDialog? = null
    var has_pay_password = 0 //判断是否设置支付密码0,未设置 1 已设置
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_tab_layout)

        setTitleName("我的订单")
        setRightName("售后订单")
        getView<ImageView>(R.id.base_title_right_img3).setImageResource(R.mipmap.icon_search)
        // The first fetch starts here, before initView builds the adapter. Its result only reaches
        // the adapter later, through the list callback.
        tab = intent.getIntExtra("tab", 0)
        keyword = intent.getStringExtra("keyword")
        setStatusPost(tab)
        initView()

    }

    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        startVerifyActivity(RefundListActivity::class.java)

    }
    override fun onRightClick2(view: View?) {
        super.onRightClick2(view)
        startVerifyActivity(SearchOrderActivity::class.java)
    }
    /**
     * Indexes outside 0 to 4 leave status as it was, so the reload uses the previous filters.
     */
    private fun setStatusPost(pos: Int) {
        when (pos) {
            0 ->
                status = "0"
            1 ->
                status = "1"
            2 ->
                status = "2"
            3 ->
                status = "3"
            4 ->
                status = "4"
        }
        // Every tab change reloads from page one with the loading indicator shown.
        getListData(true, 0)
    }

    private val listPost = OrderGoodsListPost(object : AsyCallBack<OrderListResult>() {

        override fun onSuccess(toast: String, type: Int, result: OrderListResult) {
            // The page count comes from the response itself. For example, page 2 with per_page 10
            // and total 25 gives 20 < 25, so load-more stays on; with total 20 it is turned off.
            if (result.code == HttpCodes.SUCCESS) {
                val pageNo = result.result.current_page.toInt()
                if (pageNo * result.result.per_page < result.result.total) {
                    getView<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    getView<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(false)
                }
                this@MyOrderTabActivity.resultData = result.result
                // Type 0 means a first-page load, so the list is replaced; any other type is a
                // load-more, so the rows are appended.
                if (type == 0) {
                    mListAdapter.setNewData(result.result.data)
                } else {
                    mListAdapter.addData(result.result.data)
                }
            } else {
                MToast.show(toast)
                // A rejected load-more is undone so the same page is asked for again.
                stepBackPage(type)
            }
        }

        override fun onFail(toast: String?, type: Int) {
            super.onFail(toast, type)
            stepBackPage(type)
        }

        // Runs after success or failure, so both the refresh and the load-more spinners always
        // stop.
        override fun onEnd(toast: String, type: Int) {
            getView<SmartRefreshLayout>(R.id.order_smartRefreshLayout).finishRefresh()
            getView<SmartRefreshLayout>(R.id.order_smartRefreshLayout).finishLoadMore()
        }
    })


    private fun initView() {
        // One tab is built for each string in the title array. Its position is the index that
        // setStatusPost maps to a status.
        val tabList = context.resources.getStringArray(R.array.my_order_titles)
        val arrayList = ArrayList<CustomTabEntity>()
        for (element in tabList) {
            arrayList.add(TabEntity(element, 0, 0))
        }

        getView<CommonTabLayout>(R.id.order_tablayout).setTabData(arrayList)
        getView<CommonTabLayout>(R.id.order_tablayout).currentTab = this.tab
        getView<CommonTabLayout>(R.id.order_tablayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(pos: Int) {
                setStatusPost(pos)
            }

            // Tapping the tab that is already selected does not reload.
            override fun onTabReselect(position: Int) {

            }
        })
        // Read once when the view is built; it is not refreshed later in this screen.
        has_pay_password = MyApplication.basePreferences.isPassword

        emptyView = setEmptyView(0, "暂无订单")

        // 按列表项按钮文字分发操作
        mListAdapter = MyOrderAdapter(ArrayList()) { pos, key, item ->
            val data = item as OrderItemData
            // The key is the button's label text, so these strings must match the adapter's labels
            // exactly; any other label does nothing.
            when (key) {
                "查看物流" -> {
                    // The goods title, picture and price come from the order's first goods entry;
                    // size carries how many goods the order holds.
                    val info = LogisticsPostData()
                    Log.e("pos->", pos.toString())
                    info.post_CompanyCode = data.post_CompanyCode
                    info.post_num = data.post_num
                    info.goods_name = data.list[0].goods_title
                    info.file = data.list[0].goods_picurl
                    info.integral = data.list[0].one_money
                    info.size = data.list.size
                    info.address = data.address
                    info.type = "order"//type：goods  order   用于区分物流判断
                    startVerifyActivity(LogisticsDetailsActivity::class.java, Intent().putExtra("post_info", info))
                }
                "立即支付" -> {
                    // The order attach number is sent both as "source" and as "orderId", together
                    // with the subtotal price.
                    startVerifyActivity(ShouYinTaiActivity::class.java,
                        Intent().putExtra("source", data.order_attach_number).putExtra("come", "1")
                            .putExtra("orderId", data.order_attach_number).putExtra("price", data.subtotal_price))
                }

                "确认收货" -> {
                    // Only the latest dialog is kept in affirmDialog. The request runs only when
                    // the user confirms.
                    affirmDialog = object : AffirmDialog(context, "您确定已经收到货了吗?") {
                        override fun onAffirm() {
                            // The shared request object is given the id just before execute, so
                            // each confirm sends the id of the card that was tapped.
                            receiverPost.order_attach_id = data.order_attach_id.toString()
                            receiverPost.execute(true)
                        }

                        override fun onCancle() {

                        }
                    }
                    affirmDialog?.show()
                }

                "取消订单" -> {
                    affirmDialog = object : AffirmDialog(context, "您确定取消订单吗？") {
                        override fun onAffirm() {
                            canclePost.order_attach_id = data.order_attach_id.toString()
                            canclePost.execute(true)
                        }

                        override fun onCancle() {

                        }
                    }
                    affirmDialog?.show()
                }
                "删除订单" -> {
                    affirmDialog = object : AffirmDialog(context, "您确定删除订单吗?") {
                        override fun onAffirm() {
                            deletePost.order_attach_id = data.order_attach_id.toString()
                            deletePost.execute(true)
                        }

                        override fun onCancle() {

                        }
                    }
                    affirmDialog?.show()
                }
            }

        }
        getView<RecyclerView>(R.id.order_recyclerView).layoutManager = LinearLayoutManager(context)
        getView<RecyclerView>(R.id.order_recyclerView).adapter = mListAdapter
        // Load-more starts off and is turned on only by a list response that reports more pages.
        getView<SmartRefreshLayout>(R.id.order_smartRefreshLayout).setEnableLoadMore(false)
        getView<SmartRefreshLayout>(R.id.order_smartRefreshLayout).apply {
            setOnRefreshListener {
                // Pull-to-refresh reloads page one without the loading indicator.
                getListData(false, 0)
            }
            setOnLoadMoreListener {
                getListData(false, 1)
            }
        }
    }

    /**
     * isshow controls the loading indicator. type 0 loads page one; any other value loads the next
     * page. Status maps to request filters: "0" gives an empty status with distribution "0", "1"
     * gives "0"/"0", "2" gives "1" with "1,3,4", "3" gives "2" with "1,3,4", and "4" gives "3"
     * with "0".
     */
    private fun getListData(isshow: Boolean, type: Int) {
        if (status == "0") {
            listPost.status = ""
            listPost.distribution_type = "0"
        } else if (status == "1") {
            listPost.status = "0"
            listPost.distribution_type = "0"
        } else if (status == "2") {
            listPost.status = "1"
            listPost.distribution_type = "1,3,4"
        } else if (status == "3") {
            listPost.distribution_type = "1,3,4"
            listPost.status = "2"
        } else if (status == "4") {
            listPost.status = "3"
            listPost.distribution_type = "0"
        }

        // A missing keyword is stored as an empty string, so later calls send "" instead of null.
        if (keyword == null) {
            keyword = ""
            listPost.keyword = keyword
        } else {
            listPost.keyword = keyword
        }

        // Paging lives in the shared request. For example, after page 1, a load-more sends page 2;
        // if that fails, stepBackPage returns the counter to 1.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page++
        }
        listPost.execute(isshow, type)

    }

    /** A load-more page that did not come is asked for again by the next load-more. */
    private fun stepBackPage(type: Int) {
        if (type != 0) listPost.page--
    }


    /**
     * 确认收货
     */
    val receiverPost = OrderTakPost(object : AsyCallBack<BaseDataResult>() {
        // When the order is received, the screen moves to the fifth tab and reloads it through
        // setStatusPost.
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            super.onSuccess(toast, type, baseDataResult)
            if (baseDataResult.code == HttpCodes.SUCCESS) {
                getView<CommonTabLayout>(R.id.order_tablayout).currentTab = 4
                setStatusPost(4)
            } else {
                MToast.show(baseDataResult.message)
            }

        }
    })

    /**
     * 取消订单
     */
    val canclePost = OrderCanclePost(object : AsyCallBack<BaseDataResult>() {
        // The server message is shown whether or not the cancel succeeds; only success reloads
        // page one.
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            super.onSuccess(toast, type, baseDataResult)
            MToast.show(baseDataResult.message)
            if (baseDataResult.code == HttpCodes.SUCCESS) {
                getListData(true, 0)
            }
        }
    })

    val deletePost = OrderDeletePost(object : AsyCallBack<BaseDataResult>() {
        // Only a failed delete shows the message; success reloads page one with the indicator.
        override fun onSuccess(toast: String, type: Int, baseDataResult: BaseDataResult) {
            super.onSuccess(toast, type, baseDataResult)
            if (baseDataResult.code == HttpCodes.SUCCESS) {
                getListData(true, 0)
            } else {
                MToast.show(baseDataResult.message)
            }

        }
    })

    /**
     * 数据刷新事件接收
     */
    @Subscribe
    fun onDataRefreshEvent(event: OrderDataEvent) {
        // Another screen can post this event to reload page one without a loading indicator.
        getListData(false, 0)
    }

    /**
     * 支付成功后切换至第二个标签并刷新列表
     */
    @Subscribe
    fun onPaySuccessEvent(event: PaySuccessEvent) {
        // The tab strip and the tab field are both set to index 1, so the strip and the list
        // filters agree.
        getView<CommonTabLayout>(R.id.order_tablayout).currentTab = 1
        tab = 1
        setStatusPost(tab)
        getListData(true, 0)

    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops event delivery to this screen once it is
        // being torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

}
