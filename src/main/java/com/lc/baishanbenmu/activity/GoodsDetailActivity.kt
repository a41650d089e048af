/*
 * Shows one product's detail page. onCreate reads the product id from the launching Intent and
 * fires goodsDetailPost. Its success callback stores the response in info, fills couponList and
 * goodsInfoAttrData and calls setInfoData, which fills the header views, the web content and the
 * media banner. onEnd then hands the coupon, evaluation and recommendation lists to their
 * adapters. Buying and adding to the cart need the server's can_buy flag (isCan) and, when the
 * product has attributes, a choice reported back from GoodsAttrDialog into attas and produc;
 * EventBus subscribers reload after login and relabel the choice after a cart add.
 */
package com.lc.baishanbenmu.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.jzvd.Jzvd
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.blankj.utilcode.util.ToastUtils
import com.lc.baishanbenmu.MyApplication
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.adapter.VideoBannerAdapter
import com.lc.baishanbenmu.adapter.basequick.GoodCouponAdapter
import com.lc.baishanbenmu.adapter.basequick.GoodRecommendAdapter
import com.lc.baishanbenmu.adapter.basequick.GoodsEvaluateAdaptert
import com.lc.baishanbenmu.api.AddCarPost
import com.lc.baishanbenmu.api.GoodsCollectPost
import com.lc.baishanbenmu.api.GoodsDetailPost
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.bean_entity.GoodsInfoAttrData
import com.lc.baishanbenmu.bean_entity.VideoBannerItem
import com.lc.baishanbenmu.dialog.AffirmDialog
import com.lc.baishanbenmu.dialog.CouponDialog
import com.lc.baishanbenmu.dialog.GoodsAttrDialog
import com.lc.baishanbenmu.dialog.ShareDialog
import com.lc.baishanbenmu.dialog.ShippingInstructionsDialog
import com.lc.baishanbenmu.eventbus.AddCarEvent
import com.lc.baishanbenmu.eventbus.ChangeEvent
import com.lc.baishanbenmu.eventbus.MyLoginEvent
import com.lc.baishanbenmu.eventbus.ShoppingCartEvent
import com.lc.baishanbenmu.httpresult.AddCarResult
import com.lc.baishanbenmu.httpresult.GoodsDetailResult
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.TextUtil
import com.lc.baishanbenmu.utils.Utils
import com.lc.baishanbenmu.utils.UtilsLog
import com.lc.baishanbenmu.utils.WebUtils
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.zcx.helper.http.AsyCallBack

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.activity_goods_detail.*

import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Every view listener set in initListener is this activity, and ShareDialog reports the share
 * outcome through the three PlatformActionListener callbacks at the end.
 */
class GoodsDetailActivity : BaseActivity(), View.OnClickListener, PlatformActionListener {


    /**
     * Read in initView from the "goodId" extra and sent as goods_id in the detail, collect and
     * share requests and in the launched screens; null if the extra is absent.
     */
    private var goodId: String? = null

    lateinit var mCouponAdapter: GoodCouponAdapter
    lateinit var mRecommendAdapter: GoodRecommendAdapter
    lateinit var mEvaluateAdapter: GoodsEvaluateAdaptert

    private var affirmDialog: AffirmDialog? = null
    /**
     * The initial value is replaced in setInfoData by the stored hotline; callPhone dials whatever
     * this holds at that moment.
     */
    var consumerHotline = "400-00000000";
    lateinit var bannerAdapter: VideoBannerAdapter
    /**
     * Assigned only in goodsDetailPost's success branch, so reading it earlier throws
     * UninitializedPropertyAccessException; handlers guard with isInitialized or with isCan.
     */
    private lateinit var info: GoodsDetailResult.DataBean
    /**
     * Copied from info in setInfoData and 0 until then; sent with the collect request and as the
     * "cartIds" extra.
     */
    private var storeId = 0

    private var picList = ArrayList<String>()
    private var isCollect = 0
    /**
     * Created on the first showAttrDialog call and reused afterwards, so the choice it shows
     * persists between openings.
     */
    private var goodsAttrDialog: GoodsAttrDialog? = null
    /**
     * Filled in stages: goods_id in initView, attributes, store, stock and name on each successful
     * load, file and price just before the dialog opens; the dialog keeps this same object.
     */
    private val goodsInfoAttrData = GoodsInfoAttrData()
    /**
     * Stays false until a load returns a non-zero can_buy, so buy and cart taps before that show
     * the qualification toast and never reach info.
     */
    private var isCan = false

    /**
     * Built once on the first share tap from url, imageUrl and title, so later changes to those
     * fields do not reach an existing dialog.
     */
    var shareDialog: ShareDialog? = null
    private var url = ""
    private var imageUrl = ""
    private var title = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_goods_detail)
        setTitleName("产品详情")
        setRightImg(R.mipmap.icon_share)
        initView()
        initListener()
        // initView must run first because it sets goodId from the Intent; in the other order the
        // request would go out with null.
        goodsDetailPost.goods_id = goodId
        goodsDetailPost.execute(true)
    }

    /**
     * If tapped before the detail loads, the dialog is built with title still at its initial value
     * and keeps it.
     */
    override fun onRightClick(view: View?) {
        super.onRightClick(view)
        if (shareDialog == null) {
            url = "http://shop.example/v2.0/html/goods_view?goods_id=" + goodId
            shareDialog = ShareDialog(context, url, imageUrl, "示例商城", title)
        }
        shareDialog!!.setPlatformActionListener(this)
        shareDialog!!.show()
    }

    /**
     * Rebuilds bannerList from info.multiple_file on each load; three files show the indicator
     * with total "3", one file hides it, and an empty list leaves the indicator as it was and an
     * empty banner.
     */
    private fun initBanner() {
        bannerList.clear()

        if (info.multiple_file.size > 0) {
            for (s in info.multiple_file) {
                val videoBannerItem = VideoBannerItem()
                videoBannerItem.img_url = s
                bannerList.add(videoBannerItem)
            }
            if (bannerList.size > 1) {
                ll_indicator.visibility = View.VISIBLE
                goods_indicator_total_tv.text = bannerList.size.toString()
            } else {
                ll_indicator.visibility = View.INVISIBLE
            }
        }

        // A new adapter is set on every load, so a reload after login replaces the pages instead
        // of adding to them.
        bannerAdapter = VideoBannerAdapter(context, bannerList)
        findViewById<Banner<VideoBannerItem, VideoBannerAdapter>>(R.id.goods_details_banner).setAdapter(bannerAdapter)
        goods_details_banner.isAutoLoop(false)
        goods_details_banner.addOnPageChangeListener(object : OnPageChangeListener {

            // Any change in scroll state calls Jzvd.goOnPlayOnPause, so a video playing in a
            // banner page is paused when the user swipes.
            override fun onPageScrollStateChanged(position: Int) {
                Jzvd.goOnPlayOnPause()
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Pages are 0-based, so page 0 shows "1" beside the total.
            override fun onPageSelected(position: Int) {
                //切换数字
                goods_indicator_tv.text = (position + 1).toString()
            }
        })

        // Opens the media viewer with the whole list and the tapped index.
        goods_details_banner.setOnBannerListener { _, position ->
            if (bannerList.size > 0) {
                MedioVideoPicActivity.launchActivity(context, bannerList, position)
            }
        }


    }

    /**
     * The three adapters start empty and are filled in goodsDetailPost's onEnd.
     */
    private fun initView() {
        goodId = intent.getStringExtra("goodId")
        // toString on a null goodId gives the text "null", so a missing extra reaches the dialog
        // data as that text.
        goodsInfoAttrData.goods_id = goodId.toString()

        mCouponAdapter = GoodCouponAdapter(ArrayList())
        rv_coupon.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rv_coupon.adapter = mCouponAdapter


        mEvaluateAdapter = GoodsEvaluateAdaptert(ArrayList())
        rv_evaluate.layoutManager = LinearLayoutManager(context)
        rv_evaluate.adapter = mEvaluateAdapter
        // Tapping an image in an evaluation opens the image browser at that image's index.
        mEvaluateAdapter!!.setOnClickListener(object : GoodsEvaluateAdaptert.OnClickListener {
            override fun onClick(list: ArrayList<String>, position: Int) {
                startImageBrowse(list, position)
            }
        })


        mRecommendAdapter = GoodRecommendAdapter(ArrayList())
        // Recommendations are laid out three per row.
        rv_good_recommend.layoutManager = GridLayoutManager(context, 3)
        rv_good_recommend.adapter = mRecommendAdapter
        mRecommendAdapter.setOnItemClickListener { _, view, position -> }
    }

    private fun initListener() {
        ll_choose_goods.setOnClickListener(this)
        tv_goods_car.setOnClickListener(this)
        tv_go_pay.setOnClickListener(this)
        add_cart_tv.setOnClickListener(this)
        tv_goods_contact.setOnClickListener(this)
        iv_collect.setOnClickListener(this)
        ll_coupon.setOnClickListener(this)
        ll_shipping_instructions.setOnClickListener(this)
        tv_evaluate_more.setOnClickListener(this)
        tv_evaluate.setOnClickListener(this)
    }

    /**
     * The list each CouponDialog is given; empty until the first successful load and refilled on
     * each later one.
     */
    private val couponList = ArrayList<GoodsDetailResult.CouponData>()
    private var address = ""
    private var freigh = ""


    /**
     * Dispatches on view id; taps on other views fall through with no effect.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.add_cart_tv -> {//加入购物车
                LoginActivity.CheckLoginStartActivity(context) {
                    // isCan is checked before checkCanBuy because checkCanBuy reads info, which
                    // exists only once isCan can be true.
                    if (isCan) {
                        if (checkCanBuy()) {
                            onAddCarPost(true)

                        }
                    } else {
                        ToastUtils.showShort("请前往个人中心上传对应资质")
                    }
                }


            }
            R.id.ll_shipping_instructions -> {//运送说明
                // The shipping dialog is given the fixed address and freight strings set here.
                address = "黑龙江 > 哈尔滨市 > 道外区 > 城区"

                freigh = "20";
                val dialog = ShippingInstructionsDialog(context, address, freigh);
                dialog.show();
            }
            R.id.ll_coupon -> {//优惠券

                // A new dialog is built on each tap over the shared couponList, so it shows
                // whatever the last load put there.
                var dialog = CouponDialog(context, couponList);
                dialog.show();
            }
            R.id.ll_choose_goods -> {//选择商品
                LoginActivity.CheckLoginStartActivity(context) {
                    // nothing to choose from until the detail has loaded
                    if (!this@GoodsDetailActivity::info.isInitialized) return@CheckLoginStartActivity
                    // The dialog holds this same object, so copying file and price before each
                    // opening keeps it in step with the latest info.
                    goodsInfoAttrData.file = info.file
                    goodsInfoAttrData.shop_price = info.market_price
                    showAttrDialog()
                }
            }

            R.id.tv_evaluate, R.id.tv_evaluate_more -> {//产品评价
                startVerifyActivity(EvaluateListActivity::class.java, Intent().putExtra("goodId", goodId))
            }

            R.id.tv_go_pay -> {//立即买
                LoginActivity.CheckLoginStartActivity(context) {
                    if (isCan) {
                        if (checkCanBuy()) {
                            // Passes info, its shop_price, the chosen product id in produc (empty
                            // when nothing was chosen) and goods_id to the order screen.
                            startVerifyActivity(ConfirmOrderGoodsActivity::class.java, intent.putExtra("goodId", goodId)
                                    .putExtra("cartIds", storeId.toString()).putExtra("data",info).putExtra("priceId",info.shop_price).putExtra("pid",produc).putExtra("goodid",info.goods_id.toString()))
                        }
                    } else {
                        ToastUtils.showShort("请前往个人中心上传对应资质")
                    }
                }

            }

            R.id.iv_collect -> {//收藏
                // A stored token counts as logged in; without one the login screen opens and no
                // request is sent.
                if (!TextUtil.isNull(MyApplication.basePreferences.token)) {
                    collectPost.goods_id = goodId
                    collectPost.store_id = storeId.toString()
                    collectPost.execute(true)
                } else {
                    startVerifyActivity(LoginActivity::class.java)
                }

            }
            R.id.tv_goods_car -> {//购物车
                // Posts ChangeEvent for subscribers elsewhere and closes this screen.
                EventBus.getDefault().post(ChangeEvent())
                finish()

            }

            R.id.tv_goods_contact -> {//客服
                // Shows a note about the permission, then requests it with code 100;
                // onRequestPermissionsResult hands the result to PermissionGen, which calls
                // callPhone on grant.
                Utils.showNotification(context, getString(R.string.str_call), Manifest.permission.CALL_PHONE)
                PermissionGen.with(this@GoodsDetailActivity).addRequestCode(100).permissions(Manifest.permission.CALL_PHONE).request()
            }
        }
    }

    /**
     * Passes when the product has no attributes; with attributes it passes only after the dialog
     * has reported a non-empty attas, e.g. two attributes and attas "" gives the toast and false.
     */
    private fun checkCanBuy(): Boolean {
        if (info.attr.size > 0) {
            if (attas == "") {
                MToast.show(getView(), "请选择属性")
                return false
            } else {
                return true
            }
        } else {
            return true
        }
    }

    /**
     * Always adds quantity 1 with products_id "0", and passes type 0 so the success callback's
     * type == 0 branch runs.
     */
    private fun onAddCarPost(isShow: Boolean) {
        addCarPost.products_id = "0"
        addCarPost.goods_id = info.goods_id.toString()
        addCarPost.number = "1"
        addCarPost.store_id = info.store_id.toString()
        addCarPost.goods_name = info.goods_name
        addCarPost.file = info.file
        // The post object is reused, so attribute fields set by an earlier call stay on it.
        if (attas != "") {
            addCarPost.attr = attas;
            addCarPost.goods_attr = attas
        }

        addCarPost.execute(isShow, 0)
    }

    /**
     * Shared by the banner adapter and the media viewer launched on a tap, so both see the same
     * items.
     */
    private val bannerList = ArrayList<VideoBannerItem>()
    /**
     * Called only from the detail success branch, right after info is assigned.
     */
    private fun setInfoData() {

        storeId = info.store_id
        tv_price.text = info.shop_price
        tv_sales.text = "销量：" + info.sales_volume
        tv_title.text = info.goods_name
        title = info.goods_name
        if (info.attr.size > 0) {
            // The label starts as the first attribute's name until an AddCarEvent replaces it.
            tv_choose_goods.text = info.attr[0].name
        }



        consumerHotline = MyApplication.basePreferences.hotLine
        // The web view shows the product page built from goodId.
        WebUtils.setInfoDate(webView, "http://shop.example/v2.0/html/goods_view?goods_id=" + goodId)
        UtilsLog.e("url="+"http://shop.example/v2.0/?m=get.shop.goodsContent&goodsId="+goodId)
        initBanner()

    }


    /**
     * The finish listener is set again on each call; showing is skipped if the dialog is already
     * up.
     */
    fun showAttrDialog() {
        if (goodsAttrDialog == null) {
            goodsAttrDialog = GoodsAttrDialog(context, goodsInfoAttrData)
        }
        if (!goodsAttrDialog!!.isShowing) {
            goodsAttrDialog!!.show()
        }
        goodsAttrDialog!!.setOnFinishListener(object : GoodsAttrDialog.OnChoseAttaListener {
            // Stored for checkCanBuy, onAddCarPost and the order screen's "pid" extra.
            override fun onGetAtta(atta: String, proid: String) {
                attas = atta;
                produc = proid
            }
        })
    }

    //更新
    @Subscribe
    fun onRefreshEvent(event: AddCarEvent) {
        // Sets the chosen-goods label to the text carried by the event posted after a successful
        // cart add.
        tv_choose_goods.text = event.chooseGoods
    }

    /**
     * A new collect request is sent on each tap; on success the icon switches to selected,
     * otherwise the server message is shown.
     */
    private var collectPost = GoodsCollectPost(object : AsyCallBack<BaseDataResult>() {
        override fun onSuccess(toast: String?, type: Int, o: Any?, result: BaseDataResult) {
            super.onSuccess(toast, type, o, result)

            if (result.code == HttpCodes.SUCCESS) {
                isCollect = 0;
                iv_collect.setImageResource(R.mipmap.icon_collect_selected)
                MToast.show("收藏成功")
            } else {
                MToast.show(result.message)
            }

        }
    })

    /**
     * Both stay empty until the attribute dialog reports a choice and are never cleared here, so a
     * choice survives reloads.
     */
    private var attas = ""
    private var produc = ""

    /**
     * The type seen here is the 0 that onAddCarPost passes, which gates the success toast and
     * events.
     */
    private val addCarPost = AddCarPost(object : AsyCallBack<AddCarResult>() {
        override fun onSuccess(t: String, type: Int, result: AddCarResult) {
            if (result.code == HttpCodes.SUCCESS) {
                if (type == 0) {
                    MToast.show("加入购物车成功")
                    EventBus.getDefault().post(ShoppingCartEvent())
                    // The label text is read from the attribute dialog's dialog_attr_tv (the shown
                    // choice when the dialog was never opened) and sent to onRefreshEvent, which
                    // updates tv_choose_goods.
                    EventBus.getDefault().post(AddCarEvent((goodsAttrDialog?.findViewById<TextView>(R.id.dialog_attr_tv)?.text ?: tv_choose_goods.text).toString()));

                }

            } else {
                // On a failed code only the server message is shown and no events are posted.
                MToast.show(getView(), result.message)
            }
        }

    })




    /**
     * Run from onCreate and again after a successful login; every step below re-applies the whole
     * page.
     */
    private val goodsDetailPost = GoodsDetailPost(object : AsyCallBack<GoodsDetailResult>() {
        override fun onSuccess(t: String, type: Int, result: GoodsDetailResult) {
            if (result.code == HttpCodes.SUCCESS) {
                // A can_buy of 0 keeps buying and cart adding blocked.
                isCan = result.can_buy != 0
                // An empty collect field shows the normal icon, any other value the selected one.
                if (TextUtil.isNull(result.result.collect)) {
                    iv_collect.setImageResource(R.mipmap.icon_collect_normal)
                } else {
                    iv_collect.setImageResource(R.mipmap.icon_collect_selected)
                }
                // info must be set before setInfoData and before onEnd, since both read it; the
                // tap handlers that read info wait for it (isCan, or the check on choosing goods).
                info = result.result
                // couponList is refilled on each load (such as the one after login), so the coupon
                // dialog shows each coupon once.
                couponList.clear()
                couponList.addAll(info.coupon)
                goodsInfoAttrData.attr = info.attr
                goodsInfoAttrData.store_id = info.store_id.toString()

                goodsInfoAttrData.goods_number = info.goods_number

                goodsInfoAttrData.goods_name = info.goods_name


                setInfoData()

            }

        }

        override fun onEnd(t: String, type: Int) {
            super.onEnd(t, type)
            // nothing loaded yet when the request failed
            if (!this@GoodsDetailActivity::info.isInitialized) return
            // setList replaces, so a reload (such as the one after login) shows the coupons,
            // evaluations and recommendations once.
            mCouponAdapter.setList(info.coupon)
            mEvaluateAdapter.setList(info.evaluate)
            mRecommendAdapter.setList(info.recommend)
        }
    })

    /**
     * Runs when PermissionGen reports the code-100 grant; confirming opens the dialer with the
     * hotline filled in through ACTION_DIAL, which does not place the call itself.
     */
    @PermissionSuccess(requestCode = 100)
    fun callPhone() {
        affirmDialog = object : AffirmDialog(context, consumerHotline!!) {
            override fun onAffirm() {
                val intent = Intent(Intent.ACTION_DIAL)
                val data = Uri.parse("tel:$consumerHotline")
                intent.data = data
                startActivity(intent)
            }

            override fun onCancle() {

            }
        }
        affirmDialog!!.setTitleName("是否要联系客服？")
        affirmDialog!!.setAffirmName("拨打电话")
        affirmDialog!!.show()
    }


    /**
     * Only a status of 1 triggers a reload, which refreshes can_buy and the collect icon for the
     * logged-in user.
     */
    @Subscribe
    fun onRefreshData(event: MyLoginEvent) {
        if (event.status == 1) {
            goodsDetailPost.execute(true)
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);


    }

    /**
     * ShareDialog reports a cancelled share here and only a toast is shown; onComplete and onError
     * below likewise show just a toast.
     */
    override fun onCancel(p0: Platform?, p1: Int) {
        ToastUtils.showShort("分享取消");
    }

    override fun onComplete(p0: Platform?, p1: Int, p2: HashMap<String, Any>?) {

        ToastUtils.showShort("分享成功");
    }

    override fun onError(p0: Platform?, p1: Int, p2: Throwable?) {
        ToastUtils.showShort("分享失败");
    }


}
