/*
 * Shows the shipment tracking timeline for one order. onCreate reads a LogisticsPostData from the
 * intent, fills a header with the goods details and sends the first request. listPost is built
 * with its callback when the activity is constructed. getListData copies the tracking fields from
 * infoData into listPost and executes it. On success the callback either loads the events into the
 * adapter or shows an empty footer, then writes the status and carrier line into the header. onEnd
 * stops the refresh indicators.
 */
package com.lc.baishanbenmu.order.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.order.adapter.LogisticsListAdapter
import com.lc.baishanbenmu.order.api.LogisticsDetailsPost
import com.lc.baishanbenmu.order.bean.LogisticsPostData
import com.lc.baishanbenmu.order.httpresult.LogisticsDetailsResult
import com.lc.baishanbenmu.utils.ImageUtils
import com.lc.baishanbenmu.utils.MoneyUtils
import com.lc.baishanbenmu.utils.TextUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

class LogisticsDetailsActivity : BaseActivity() {

    //头部View
    private lateinit var headerView: View
    //空View
    private lateinit var emptyView: View
    //接口
    private val listPost = LogisticsDetailsPost(object : AsyCallBack<LogisticsDetailsResult>() {
        // Both refresh and load-more are finished, so the spinner from a pull-to-refresh is
        // cleared.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.logistics_smartRefreshLayout)!!.finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.logistics_smartRefreshLayout)!!.finishLoadMore()
        }

        override fun onSuccess(toast: String, type: Int, result: LogisticsDetailsResult) {
            if (result.code == HttpCodes.SUCCESS) {

                // Items are shown only when message is exactly "ok" and the list is not empty. Any
                // other response puts emptyView in the footer instead.
                if (result.result.message == "ok" && result.result.data.size > 0) {
                    //有数据
                    listAdapter!!.removeAllFooterView()
                    // Only the first event gets the delivery address and the isFirst flag. They
                    // are set on the data before setNewData hands the list to the adapter.
                    result.result.data[0].address = infoData.address
                    result.result.data[0].isFirst = true
                    listAdapter!!.setState(getStatus(result.result.state))
                    listAdapter!!.setNewData(result.result.data)

                } else {
                    //没有数据
                    listAdapter!!.setFooterView(emptyView)
                }
                // A state code outside 0..7 makes getStatus return "", so the status text is left
                // blank.
                headerView.findViewById<TextView>(R.id.header_logistics_status_tv).text = getStatus(result.result.state)
                // When com_name is present, it is joined to the tracking number with two spaces;
                // for example, a name X and number 123 give "X  123". Otherwise the line is
                // hidden.
                if (!TextUtil.isNull(result.result.com_name)) {
                    headerView.findViewById<TextView>(R.id.header_logistics_name_tv)!!.visibility = View.VISIBLE
                    headerView.findViewById<TextView>(R.id.header_logistics_name_tv)!!.text = result.result.com_name + "  " + result.result.nu
                } else {
                    headerView.findViewById<TextView>(R.id.header_logistics_name_tv)!!.visibility = View.GONE
                }
                // The adapter is attached here, on each successful response, not in onCreate.
                // Until the first success the RecyclerView has no adapter and shows nothing.
                findViewById<RecyclerView>(R.id.logistics_recyclerview)!!.adapter = listAdapter
            }
        }
    })
    //订单编号
    private val order_sn = ""

    //数据集合Adapter
    private var listAdapter: LogisticsListAdapter? = null

    //初始化的DataItem
    private lateinit var infoData: LogisticsPostData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_logistics_details_layout)
        setTitleName("物流详情")
        // infoData is lateinit and is read by getListData and onSuccess, so it must be assigned
        // before the first request. The cast to a non-null type throws if the "post_info" extra is
        // missing.
        infoData = intent.getSerializableExtra("post_info") as LogisticsPostData

        emptyView = setEmptyView(0, "暂无物流信息哦~")
        headerView = LayoutInflater.from(this).inflate(R.layout.header_logistics_goods_layout, null)
        findViewById<RecyclerView>(R.id.logistics_recyclerview)!!.layoutManager = LinearLayoutManager(context)
        // Starts with an empty list. Rows come only from setNewData in the callback.
        listAdapter = LogisticsListAdapter(ArrayList())

        //重载去掉上拉加载
        findViewById<SmartRefreshLayout>(R.id.logistics_smartRefreshLayout).setEnableLoadMore(false)
        // Load-more is disabled above, so in practice only onRefresh fires. It re-sends the same
        // request built from infoData.
        findViewById<SmartRefreshLayout>(R.id.logistics_smartRefreshLayout).setOnRefreshLoadMoreListener(object  : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                getListData(false, 1)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                getListData(false, 0)
            }
        })
        //头部信息加载
        listAdapter!!.addHeaderView(headerView)
        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(infoData.file), headerView.findViewById<ImageView>(R.id.header_logistics_goods_img))
        headerView.findViewById<TextView>(R.id.header_logistics_goods_name_tv).text = infoData.goods_name
        // For example, a size of 3 gives "共3件商品".
        headerView.findViewById<TextView>(R.id.header_logistics_goods_number_tv).text = "共" + infoData.size + "件商品"
        headerView.findViewById<TextView>(R.id.header_logistics_goods_price_tv).text = MoneyUtils.getYMoney2(infoData.integral)

        //请求地址加载
        getListData(true, 0)

    }
    //加载数据
    private fun getListData(isShow: Boolean, type: Int) {
        // The request fields are reassigned from infoData on every call, and type is always
        // "order".
        listPost.express_value = infoData.post_CompanyCode
        listPost.express_number = infoData.post_num
        listPost.order_id = infoData.order_id
        listPost.type = "order"
        listPost.execute()
    }

    /**
     * Maps the tracking state codes 0 to 7 to their display labels, for example 3 to "已签收". Any
     * other code gives an empty string.
     */
    private fun  getStatus(status: Int) : String{

        when(status) {
            0 ->{
               return "在途中"
            }
            1 -> {
               return "已揽收"
            }
            2 -> {
               return "疑难件"
            }
            3 -> {
                return "已签收"
            }
            4 -> {
               return "退签"
            }
            5 -> {
               return "同城派送中"
            }
            6 -> {
               return "退回"
            }
            7 -> {
               return "转单"
            }
            else -> {
                return ""
            }
        }
    }


}
