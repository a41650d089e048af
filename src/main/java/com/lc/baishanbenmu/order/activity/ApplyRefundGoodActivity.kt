/*
 * Shows a refund form for one ordered item. On creation it reads the item id and refund type from
 * the Intent and requests the refund details, which fill the price, picture, title, count and
 * attribute views. The user picks a reason from the list in that reply and may attach up to three
 * pictures. Submission copies type, reason, note and item id into refundPost, then either sends it
 * at once or first uploads the pictures through ToUploadDialog, which adds the picture URL and
 * sends. A successful reply posts two events and closes this screen together with two earlier
 * refund screens.
 */
package com.lc.baishanbenmu.order.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.bean_entity.picker.PickerType
import com.lc.baishanbenmu.dialog.UploadDialog
import com.lc.baishanbenmu.image.GridImageAdapter
import com.lc.baishanbenmu.image.PictureSelectorUtils
import com.lc.baishanbenmu.order.api.ApplyOrderRefundPost
import com.lc.baishanbenmu.order.api.OrderRefundMoneyPost
import com.lc.baishanbenmu.order.bean.RefundSeasonData
import com.lc.baishanbenmu.order.event.ApplyRefundEvent
import com.lc.baishanbenmu.order.event.OrderDataEvent
import com.lc.baishanbenmu.order.httpresult.RefundMoneyResult
import com.lc.baishanbenmu.utils.ImageUtils
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.MoneyUtils
import com.lc.baishanbenmu.utils.PickerViewTool
import com.lc.baishanbenmu.utils.TextUtil
import com.lc.baishanbenmu.utils.UtilsLog
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.activity.ActivityStack
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack
import org.greenrobot.eventbus.EventBus

//申请退款
class ApplyRefundGoodActivity : BaseActivity(){
    /**
     * Read from the "refund_type" extra, 0 when absent, and sent unchanged as the refund type.
     */
    var refund_type:Int = 0
    /**
     * Created on the first upload only and reused afterwards, so toUpload checks isInitialized
     * before touching it.
     */
    lateinit var uploadDialog: UploadDialog
    /**
     * Holds the chosen reason's keyword; submission reads the reason from reasonTv instead.
     */
    var reasonTitle:String=""
    var refund_order_num = ""
    var order_goods_id:String  = ""
    var reasonList:List<RefundSeasonData> = ArrayList()
    private lateinit var reasonTv:TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_goods_refund_layout)
        setTitleName("申请退款")
        // getStringExtra gives null for a missing extra, and toString on that null yields the text
        // "null", so this field is never Kotlin null.
        order_goods_id = intent.getStringExtra("order_goods_id").toString()
        refund_type = intent.getIntExtra("refund_type",0)
        // initView uses mData, which, as a property initializer, already exists here although it
        // is declared lower down.
        initView()
        refundMoneyPost.goodsOrderId = order_goods_id
        refundMoneyPost.execute(true,0)
    }

    private fun initView(){
        reasonTv = findViewById(R.id.goods_refund_reason_tv) //退款原因
        // The adapter wraps mData, so the list it shows is the one analyticalSelectResults later
        // clears and refills.
        gridImageAdapter = GridImageAdapter(context, mData)
        // Caps the grid at three pictures, the same limit passed to the image chooser below.
        gridImageAdapter.selectMax=3
        findViewById<RecyclerView>(R.id.goods_refund_recyclerView).layoutManager =GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.goods_refund_recyclerView).adapter = gridImageAdapter

        gridImageAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener{
            override fun openPicture() {
                PictureSelectorUtils.goToChooseImage(context, gridImageAdapter,3)
            }

            override fun onItemClick(v: View?, position: Int) {
                PictureSelectorUtils.openPreview(context, gridImageAdapter,position)
            }
        })
    }

    //1.获取退款信息
    private val refundMoneyPost =
        OrderRefundMoneyPost(object:AsyCallBack<RefundMoneyResult>(){
            override fun onSuccess(toast: String, type: Int, t: RefundMoneyResult) {
                if (t.code== HttpCodes.SUCCESS) {
                    // The server's id replaces the Intent one, and this value is what submission
                    // sends.
                    order_goods_id=t.data.order_goods_id
                    // reasonList is only ever assigned here, after a successful code 0 response;
                    // until then the reason picker offers no reason.
                    reasonList=t.data.refund_reason //退款原因
                    findViewById<TextView>(R.id.goods_refund_price2).text = MoneyUtils.getYMoney(t.data.refund_total)//退款金额
                    findViewById<TextView>(R.id.goods_refund_price_tv).text = MoneyUtils.getYMoney2(t.data.goods?.money)//单个商品退款金额
                    GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(t.data.goods?.goods_picurl), findViewById<RoundedImageView>(R.id.goods_refund_img))//单个商品图片
                    findViewById<TextView>(R.id.goods_refund_name_tv).text = t.data.goods!!.goods_title //商品名字
                    findViewById<TextView>(R.id.goods_refund_number_tv).text = "×" + t.data.goods?.goods_num //x个数
                    // 拼接属性
                    findViewById<TextView>(R.id.goods_refund_attr_tv).text =  if(!TextUtil.isNull(t.data.goods?.goods_attr)) t.data.goods?.goods_attr else ""
                } else{
                    MToast.show(toast) }
            }
        })

    fun onclick(v:View){
        when (v.id) {
            R.id.refund_resason_layout //退款原因
            -> showReasonDialog()
            R.id.refund_confirm_tv    //提交退款
            ->{
                // The check uses the text shown in reasonTv, so submission is blocked until a
                // reason has been picked and written there.
                val reasonText = findViewById<TextView>(R.id.goods_refund_reason_tv).text.toString()//退款原因文
                val contentText = findViewById<EditText>(R.id.refund_content_et).editableText.toString() //退款内容文
                if (reasonText.trim().isEmpty()) {
                    MToast.show("请选择退款原因")
                    return
                }
                refundPost.type = refund_type //退款类型
                refundPost.reason = reasonText
                refundPost.content = contentText
                refundPost.goodsOrderId = order_goods_id
                UtilsLog.e("refund_type=" + refundPost.type)
                //图片
                if(gridImageAdapter.data.size>0){
                    // The request waits for the upload; onUploadSuccess sends refundPost with the
                    // returned URL.
                    toUpload(gridImageAdapter.data)
                } else refundPost.execute(true)
            }
        }
    }

    /** 申请退款*/
    val refundPost:ApplyOrderRefundPost =
        ApplyOrderRefundPost(object : AsyCallBack<BaseDataResult>(){
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                MToast.show(toast)
                if (result.code == HttpCodes.SUCCESS) {
                    EventBus.getDefault().post(OrderDataEvent(1))
                    EventBus.getDefault().post(ApplyRefundEvent(0))
                    //关闭退款流程页面
                    ActivityStack.finishActivitys(ApplyRefundTypeActivity::class.java,
                            ApplyRefundDetailsActivity::class.java)
                    // This screen closes after the two earlier refund screens.
                    this@ApplyRefundGoodActivity.finish()
                }
            }
        })

    /**
     * Inner so that it can reach this activity's refundPost and uploadDialog.
     */
    inner class ToUploadDialog(private val uploadList: List<LocalMedia>, activity: AppCompatActivity?) : UploadDialog(activity, uploadList, false) {
        override fun onUploadSuccess(picUrl: String) {
            UtilsLog.e("上传成功的图片=" + picUrl)
            refundPost.picurl = picUrl
            refundPost.execute(true, 0)
            // Dismissed once the send has started; the reply arrives in refundPost's callback.
            uploadDialog.dismiss()
        }
    }
    fun toUpload(uploadList: List<LocalMedia>) {
        if (!::uploadDialog.isInitialized) {
            // The first list goes to the constructor; setUploadList below supplies the current
            // list on every call, including this one.
            uploadDialog = ToUploadDialog(uploadList, context)
        }
        uploadDialog.setUploadList(uploadList)
        // A second tap while the dialog is open only refreshes its list.
        if (!uploadDialog.isShowing) uploadDialog.show()
    }

    /**  退款原因列表  */
    fun showReasonDialog() {
        // Shows whatever reasonList holds, which stays the empty initial list until the details
        // reply succeeds.
        PickerViewTool.showPickerView(context, reasonList, PickerType.IDENTITY) { options1: Int, option2: String, o: Any? ->
            if (option2 == PickerType.IDENTITY.toString()) {
                this.reasonTitle = (o as RefundSeasonData).keyword.toString()
                reasonTv.text = o.getPickerViewText()
            } }
    }

    //1.图片
    private val mData = ArrayList<LocalMedia>()
    private lateinit var gridImageAdapter: GridImageAdapter

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) { // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                val result = PictureSelector.obtainSelectorList(data)
                analyticalSelectResults(result)
            }
        }
    }

    /**处理选择回来的图片
     * @param result
     */
    private fun analyticalSelectResults(result: ArrayList<LocalMedia>) {
        runOnUiThread {
            val size = result.size
            // True when the selection fills the grid, for example 3 chosen with a selectMax of 3.
            val flag = size == gridImageAdapter.selectMax
            val positionStart = gridImageAdapter.data.size
            // Removes the old rows, one more than the stored pictures when flag is set: 1 stored
            // and 3 chosen removes 2 rows, 1 stored and 2 chosen removes 1; the chosen count is
            // then inserted.
            gridImageAdapter.notifyItemRangeRemoved(0, if (flag) positionStart + 1 else positionStart)
            gridImageAdapter.data.clear()
            gridImageAdapter.data.addAll(result)
            gridImageAdapter.notifyItemRangeInserted(0, result.size)
        }
    }

}
