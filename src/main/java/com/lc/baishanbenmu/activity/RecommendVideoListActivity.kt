/*
 * Shows a paged list of recommended videos inside a pull-to-refresh layout and opens a video's
 * detail screen on tap. getListData sets listPost.page, resetting it to 1 for a refresh or adding
 * one for a load-more, and then runs the request with type 0 or 1. The callback uses that same
 * type to decide whether to replace or append the adapter data. A failed load-more rolls the page
 * back through stepBackPage, and onEnd stops both the refresh and the load-more animations
 * whatever the outcome. Load-more stays enabled only while the pages fetched so far cover fewer
 * items than the server's total.
 */
package com.lc.baishanbenmu.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.adapter.basequick.RecommendVideoAdapter
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.api.RecommendVideoListPost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.bean_entity.RecommendVideotem
import com.lc.baishanbenmu.httpresult.RecommendVideoListResult
import com.lc.baishanbenmu.utils.MToast
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack

class RecommendVideoListActivity:BaseActivity(){
    private var  emptyView: View? = null
    lateinit var  mListAdapter:RecommendVideoAdapter

    /**
     * 获取列表
     */
    private val listPost: RecommendVideoListPost = RecommendVideoListPost(object : AsyCallBack<RecommendVideoListResult>() {
        override fun onSuccess(toast: String, type: Int, result: RecommendVideoListResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // Pages so far hold current_page times per_page items. For example, page 2 of 10
                // with a total of 25 gives 20 < 25, so load-more stays on, while page 3 gives 30
                // and turns it off.
                if (result.data.current_page * result.data.per_page < result.data.total) {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(true)
                } else {
                    findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
                }
                // type 0 is the first load or a pull refresh and replaces the list; any other type
                // is a load-more and appends to it.
                if (type == 0) {

                        mListAdapter.setNewInstance(result.data.data)
                } else {
                    mListAdapter.addData(result.data.data)
                }
            } else {
                MToast.show(toast)
            }

        }

        override fun onFail(toast: String, type: Int) {
            stepBackPage(type)
        }

        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
            // When nothing has been loaded, the adapter is given a null list, leaving the empty
            // view set in initView to be shown.
            if (mListAdapter.itemCount == 0) {
                mListAdapter.setNewInstance(null)
            }

        }
    })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_recommemd_video_list_layout)
        setTitleName("推荐视频列表",R.color.white)
        initView()
        // The first load runs with is_show true; later refresh and load-more calls pass false.
        getListData(true,0)
    }

    private fun initView() {
        emptyView = setEmptyView(0,"暂无推荐视频")
        mListAdapter = RecommendVideoAdapter(ArrayList<RecommendVideotem>())

        if(emptyView!=null) {
            mListAdapter.setEmptyView(emptyView!!)
        }
        findViewById<RecyclerView>(R.id.base_recyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.base_recyclerView).adapter = mListAdapter

        findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).setEnableLoadMore(false)
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout)
        // The timed span covers only starting the asynchronous request, so useTime is near zero
        // and the delay given to finishRefresh is short. onEnd finishes the refresh again once the
        // response arrives.
        refreshLayout.setOnRefreshListener { refreshLayout ->
            val start = System.currentTimeMillis()
            getListData(false,0)
            val end = System.currentTimeMillis()
            var useTime = (end - start).toInt()
            refreshLayout.finishRefresh(useTime)
        }
        refreshLayout.setOnLoadMoreListener {
                refreshLayout ->
            val start = System.currentTimeMillis()

            getListData(false,1)
            val end = System.currentTimeMillis()
            var useTime = (end - start).toInt()

            // Keeps the load-more indicator up for at least 1000 ms, since the measured time is
            // only the cost of starting the request.
            if (useTime <= 1000) {
                useTime = 1000
            }
            refreshLayout.finishLoadMore(useTime)
        }
        mListAdapter.setOnItemClickListener { adapter, view, position ->
            val item: RecommendVideotem = mListAdapter.getItem(position)
            startVerifyActivity(    VideoFirstDetailsActivity::class.java, Intent().putExtra("title", item.title).putExtra("video_id", item.video_id))
        }
    }
    /**
     * 上拉刷新参数
     *
     * @param type
     */
    private fun getListData(is_show:Boolean, type: Int) {
        // listPost.page is shared state. A refresh resets it to 1, a load-more advances it before
        // the request, and onFail undoes only that advance.
        if (type == 0) {
            listPost.page = 1
        } else {
            listPost.page++
        }
        listPost.execute( is_show,type)
    }

    /** A load-more page that did not come is asked for again by the next load-more. */
    private fun stepBackPage(type: Int) {
        // A refresh has already set the page to 1, so only a load-more has a step to undo.
        if (type != 0) listPost.page--
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
