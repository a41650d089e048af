/*
 * Shows the goods of an order for review, collects star ratings, text and picked images, and
 * submits the evaluation by one of two requests. The submit button copies the edit text into the
 * shared jsonObject and runs sendEvaluateFormPost, whose goods_set array was built in onCreate.
 * sendPostEvalaute instead builds one entry per adapter row and runs sendEvaluatePost; the upload
 * dialog calls it after images upload. Both requests, on success, post OrderDataEvent(1), show a
 * toast and close the screen. A row's item click must set postion before the image picker returns,
 * because the result is stored into that row.
 */
package com.lc.baishanbenmu.order.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.dialog.UploadDialog
import com.lc.baishanbenmu.interfaces.OnItemViewClickCallBack
import com.lc.baishanbenmu.order.adapter.GoodsSendEvaluationAdapter
import com.lc.baishanbenmu.order.api.CanEvaluationGoodsListPost
import com.lc.baishanbenmu.order.api.EvaluateReportPost
import com.lc.baishanbenmu.order.api.EvaluateReportFormPost
import com.lc.baishanbenmu.order.bean.EvaluateGoodsItem
import com.lc.baishanbenmu.order.bean.GoodsEvaluationJson
import com.lc.baishanbenmu.order.event.OrderDataEvent
import com.lc.baishanbenmu.order.httpresult.CanEvaluatGoodsResult
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.TextUtil
import com.lc.baishanbenmu.utils.UtilsLog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.willy.ratingbar.ScaleRatingBar
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

/**
 * describe: 评价.
 */
class SendGoodsEvaluationActivity : BaseActivity() {
    /**
     * Created in onCreate; sendPostEvalaute dereferences it with !!, so it must only run after
     * onCreate.
     */
    private var gson: Gson? = null
    /**
     * Read from the "order_id" extra and may be null; used as order_goods_id in jsonObject and as
     * orderId for both list and evaluate requests.
     */
    private var order_id: String? = null

    /**
     * Row that the picker result goes to; it starts at 0, so a pick made before any row click
     * fills the first row.
     */
    private var postion = 0
    var isHave = false
    private var picList = ArrayList<LocalMedia>()
    /**
     * Set in onCreate; the upload dialog reads and writes rows through this field.
     */
    internal lateinit var listAdapter: GoodsSendEvaluationAdapter
    private val mData: MutableList<LocalMedia> = ArrayList()
    /**
     * Must be assigned before toUpload or the upload dialog's success callback touches it.
     */
    internal lateinit var uploadDialog: UploadDialog

    /**
     * One shared object: it is added to the array passed to sendEvaluateFormPost, so later
     * addProperty calls from the rating bar and the submit click still reach that request.
     */
    private val jsonObject = JsonObject()


    //评价列表需要上传的参数
    private val goods_set: MutableList<GoodsEvaluationJson> = ArrayList()


    /**
     * Loads the goods that can be evaluated for order_id; getGoodsList sets orderId before
     * execute.
     */
    private val goodsListPost: CanEvaluationGoodsListPost = CanEvaluationGoodsListPost(
        object : AsyCallBack<CanEvaluatGoodsResult>() {
            public override fun onSuccess(toast: String, type: Int, result: CanEvaluatGoodsResult) {
                // Only a SUCCESS code fills the list; any other code leaves it unchanged without a
                // message.
                if (result.code == HttpCodes.SUCCESS) {
                    listAdapter.setNewData(result.data.goods as MutableList<EvaluateGoodsItem>)
                }
            }
        })

    //提交评论

    private val sendEvaluatePost: EvaluateReportPost = EvaluateReportPost(object :
        AsyCallBack<BaseDataResult>() {
        // On failure the server message is shown and the screen stays open so the user can submit
        // again.
        public override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                EventBus.getDefault().post(OrderDataEvent(1))
                MToast.show("商品评价成功")
                finish()
            } else {
                MToast.show(result.message)
            }
        }

        public override fun onEnd(toast: String, type: Int) {
        }
    })

    /**
     * Same result handling as sendEvaluatePost, but it is fed by the form fields and the
     * single-entry goods_set.
     */
    private val sendEvaluateFormPost: EvaluateReportFormPost = EvaluateReportFormPost(object :
        AsyCallBack<BaseDataResult>() {
        public override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
            if (result.code == HttpCodes.SUCCESS) {
                EventBus.getDefault().post(OrderDataEvent(1))
                MToast.show("商品评价成功")
                finish()
            } else {
                MToast.show(result.message)
            }
        }

        public override fun onEnd(toast: String, type: Int) {
        }
    })

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_evaluation_layout)
        setTitleName("评价")
        gson = Gson()
        order_id = intent.getStringExtra("order_id")
        // The click callback only records the row index; tag and t are ignored.
        listAdapter = GoodsSendEvaluationAdapter(ArrayList<EvaluateGoodsItem>(),
            object : OnItemViewClickCallBack {
                public override fun onItemViewClickCallBack(mPosition: Int, tag: String?, t: Any?) {
                    postion = mPosition
                }
            })
        findViewById<RecyclerView>(R.id.send_evaluation_recyclerview).setLayoutManager(LinearLayoutManager(context))
        findViewById<RecyclerView>(R.id.send_evaluation_recyclerview).setAdapter(listAdapter)
        // Holds the one shared jsonObject, so goods_set sends a single entry keyed by order_id.
        val array = JsonArray()

        // Seeds a default so a submit with no rating change still sends "5"; addProperty later
        // replaces this key.
        jsonObject.addProperty("star_num", "5")
        //商品评价
        val simpleRatingBar = findViewById<ScaleRatingBar>(R.id.simpleRatingBar)
        // The float rating becomes text, e.g. 4.5f gives "4.5" and 4f gives "4.0".
        simpleRatingBar.setOnRatingChangeListener { _, rating, _ ->
            jsonObject.addProperty("star_num", rating.toString())
        }
        //发货速度
        val simpleRatingBar1 = findViewById<ScaleRatingBar>(R.id.simpleRatingBar1)
        // Shipping speed goes straight onto the request field, not into jsonObject.
        simpleRatingBar1.setOnRatingChangeListener { _, rating, _ ->
            sendEvaluateFormPost.express_star_num = rating.toString()
        }
        findViewById<TextView>(R.id.tv_t).setText("")
        //是否匿名
        jsonObject.addProperty("is_anonymous", "1")
        // Gson stores a null order_id as JsonNull.
        jsonObject.addProperty("order_goods_id", order_id)
        jsonObject.addProperty("attr", "")
        jsonObject.addProperty("multiple_file", "")
        jsonObject.addProperty("video", "")
        array.add(jsonObject)
        // Defaults for the form fields; store_star_num has no listener here, so it is always sent
        // as "5".
        sendEvaluateFormPost.express_star_num = "5"
        sendEvaluateFormPost.store_star_num = "5"
        sendEvaluateFormPost.express_content = "5"
        sendEvaluateFormPost.goods_set = array
    }

    private fun getGoodsList(isShow: Boolean, type: Int) {
        goodsListPost.orderId = order_id
        goodsListPost.execute(isShow, type)
    }

    /**
     * Only a successful CHOOSE_REQUEST is handled; the row's media is replaced with clear then
     * addAll, so picking again does not append.
     */
    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val list: MutableList<LocalMedia> = PictureSelector.obtainSelectorList(data)
                    // A row must exist at postion, or get throws.
                    listAdapter.data.get(postion).media_list.clear()
                    listAdapter.data.get(postion).media_list.addAll(list)
                    listAdapter.notifyItemChanged(postion, listAdapter.getItem(postion))
                    UtilsLog.e("添加图片-POS->" + postion)
                }
            }
        }
    }

    fun onclick(v: View) {
        when (v.getId()) {
            R.id.send_goods_evaluation_tv -> {
                //这里不管是什么都要传递content参数
                jsonObject.addProperty(
                    "content",
                    findViewById<EditText>(R.id.edit_text).getText().toString()
                )
                // content was added just before, and jsonObject sits inside goods_set, so the
                // request carries the current edit text.
                sendEvaluateFormPost.execute()
            }
        }
    }

    /**
     * Builds one GoodsEvaluationJson per adapter row and submits them with order_id.
     */
    internal fun sendPostEvalaute() {
        // Cleared so repeated calls do not send duplicate entries.
        goods_set.clear()
        // The generic list type lets toJsonTree serialize goods_set as a JSON array.
        val listType = object : TypeToken<List<GoodsEvaluationJson>>() {
        }.getType()


        var pos = 0
        // Runs over indexes 0 to size-1; with no rows the array is empty.
        while (pos <= listAdapter.data.size - 1) {
            val json = GoodsEvaluationJson()
            json.order_goods_id = listAdapter.getItem(pos).order_goods_id
            // When TextUtil.isNull reports the message empty, the fixed default text is sent.
            if (!TextUtil.isNull(listAdapter.getItem(pos).evaluation_message)) {
                json.content = listAdapter.getItem(pos).evaluation_message
            } else {
                json.content = "默认好评"
            }
            // multiple_file is the comma-joined URL string that the upload dialog fills in.
            json.image = listAdapter.getItem(pos).multiple_file
            goods_set.add(json)
            ++pos
        }

        sendEvaluatePost.orderId = order_id
        sendEvaluatePost.json = gson!!.toJsonTree(goods_set, listType).getAsJsonArray()
        UtilsLog.e("sendEvaluatePost.json=" + sendEvaluatePost.json)
        sendEvaluatePost.execute(false, 0)
    }

    /**
     * Hands the list to the dialog and shows it only when it is not already showing, so a repeat
     * call updates the list without showing it again.
     */
    fun toUpload(uploadList: List<LocalMedia>) {
        uploadDialog.setUploadList(uploadList)
        if (uploadDialog.isShowing == false) {
            uploadDialog.show()
        }
    }
}
