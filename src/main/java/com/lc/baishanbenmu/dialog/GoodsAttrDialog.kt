/*
 * Shows a bottom sheet where the user picks one value per attribute group and a quantity for the
 * product in infoData. The user can then add it to the cart, or pass the choice on as a buy event,
 * or, when infoData.isCar is set, save a changed choice for an existing cart line. setData fills
 * the views from infoData and builds the attribute list. Each selection rebuilds the chosen id and
 * value strings, and once the number of chosen values equals the number of groups it asks
 * GetPriceAndImagePost for that combination. Its reply stores products_id, stock, price and image,
 * which checkCanBuy and the cart requests read later. Results leave through the
 * OnChoseAttaListener callback and EventBus events, and each successful cart request closes the
 * dialog.
 */
package com.lc.baishanbenmu.dialog

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.activity.LoginActivity
import com.lc.baishanbenmu.adapter.basequick.FawAttrAdapter
import com.lc.baishanbenmu.api.AddCarPost
import com.lc.baishanbenmu.api.AttrValueListGet
import com.lc.baishanbenmu.api.CarEditAttrPost
import com.lc.baishanbenmu.api.GetPriceAndImagePost
import com.lc.baishanbenmu.api.HttpCodes
import com.lc.baishanbenmu.base.BaseDataResult
import com.lc.baishanbenmu.bean_entity.AttributeData
import com.lc.baishanbenmu.bean_entity.GoodsInfoAttrData
import com.lc.baishanbenmu.eventbus.AddCarEvent
import com.lc.baishanbenmu.eventbus.ShoppingCartEvent
import com.lc.baishanbenmu.httpresult.AddCarResult
import com.lc.baishanbenmu.httpresult.AttrValueListResult
import com.lc.baishanbenmu.httpresult.GoodsAttrInfoResult
import com.lc.baishanbenmu.utils.ImageUtils
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.MoneyUtils
import com.lc.baishanbenmu.utils.TextUtil
import com.lc.baishanbenmu.view.CalculateView
import com.makeramen.roundedimageview.RoundedImageView
import com.zcx.helper.glide.GlideLoader
import com.zcx.helper.http.AsyCallBack

import org.greenrobot.eventbus.EventBus

/**
 * infoData is both input and shared state: a complete selection writes goods_attr back into it,
 * and the attribute-list reply replaces its attr list.
 */
class GoodsAttrDialog(context: Context, var infoData: GoodsInfoAttrData)  : BaseDialog(context), View.OnClickListener{

    private var fawAttrAdapter:FawAttrAdapter? = null
    /**
     * Stock of the product or of the resolved combination; 0 makes checkCanBuy refuse, and it is
     * also set to 0 when the server finds no combination.
     */
    private var goods_number = 0
    /**
     * True when editing an existing cart line: the add button is hidden and the buy button sends
     * CarEditAttrPost instead of posting a buy event.
     */
    private var isCar = false

    /**
     * Receives the value text and products_id after each successful combination lookup; the call
     * site dereferences it with !!, so it must be set before a lookup succeeds.
     */
    var onChoseAttaListener: OnChoseAttaListener? = null

    interface OnChoseAttaListener {
        fun onGetAtta(atta: String, proid: String)
    }

    fun setOnFinishListener(listener: OnChoseAttaListener?) {
        onChoseAttaListener = listener
    }

    //==================GoodsInfoDetail===============
    private var goods_type = "1"
    private var goods_id = ""
    private var addfile = ""
    private var file = ""
    private var price = ""


    //==================attr===============
    private var attr = ""

    /**
     * Comma-joined goods_attr_id values of the chosen attributes, e.g. "12,34" once every group
     * has a choice; while the choice is incomplete it keeps a trailing comma.
     */
    private var goods_attr = ""
    /**
     * Stays "0" until a combination lookup returns a products_id; checkCanBuy treats "0" as no
     * combination chosen.
     */
    var products_id = "0" //商品的id

    var car_id = ""


    /**
     * Copies infoData into fields and views and rebuilds the attribute adapter; it runs from init
     * and again after the attribute list reloads, so each call replaces the adapter and the
     * quantity callback.
     */
    fun setData(){
        isCar = infoData.isCar
        // In cart-edit mode only the confirm button remains.
        if(isCar){
            findViewById<TextView>(R.id.dialog_attr_add_tv).visibility = View.GONE
            findViewById<TextView>(R.id.dialog_attr_buy_tv).text = "确定"
        }else{
            findViewById<TextView>(R.id.dialog_attr_buy_tv).visibility = View.VISIBLE
        }
        goods_id = infoData.goods_id
        file = infoData.file
        goods_number = infoData.goods_number
        findViewById<TextView>(R.id.dialog_attr_goodsnumber_tv).text = "库存(" + goods_number + ")"  //商品库存
        price = infoData.shop_price
        findViewById<TextView>(R.id.dialog_attr_price_tv).text = MoneyUtils.getYMoney(infoData.shop_price) //商品的价格
        goods_type = infoData.order_type
        addfile    = infoData.cart_file

        Log.e("goods_number---",infoData.goods_number.toString() + "=====")
        Log.e("order_type---",infoData.order_type.toString() + "=====")
        Log.e("goods_id---",infoData.goods_id.toString() + "=====")

        goods_attr = infoData.goods_attr  //属性规格

        getAttrInfo.goods_attr = goods_attr

        Log.e("goods_attr---",goods_attr.toString() + "=====")



        // Only goods with attribute groups show the selection text; a non-empty stored goods_attr,
        // as from a cart line, is looked up at once so products_id, price and stock match it.
        if (infoData.attr.size > 0) {
            if(!TextUtil.isNull(infoData.goods_attr_set)){
                findViewById<TextView>(R.id.dialog_attr_tv).text = infoData.goods_attr_set
            }else{
                findViewById<TextView>(R.id.dialog_attr_tv).text = "请选择商品属性"
            }
            if (!TextUtil.isNull(goods_attr)) {

                    getAttrInfo.goods_attr = goods_attr
                    getAttrInfo.goods_id = goods_id
                    getAttrInfo.type = "1"
                    getAttrInfo.execute(false)

            }
        } else {
            findViewById<TextView>(R.id.dialog_attr_goodsnumber_tv).text = "库存" + "(" + goods_number + ")" //没有规格的商品详情
        }

        findViewById<RecyclerView>(R.id.attr_recyclerView).layoutManager = LinearLayoutManager(context)
        if(infoData.attr != null){
            fawAttrAdapter = object : FawAttrAdapter(infoData.attr){
                // Runs on each tap; it rescans every group rather than using value, so the strings
                // always reflect all current isSelected flags.
                override fun onSelect(value: AttributeData.AttrValues) {

                    //选择的属性
                    goods_attr  = ""
                    attr = ""
                    for (i in  0 until  infoData.attr.size) {
                        for (j in  0 until  infoData.attr.get(i).goods_attr.size) {
                            if (  infoData.attr.get(i).goods_attr.get(j).isSelected ) {
                                // Every id and value gets a trailing comma; picks 12 and 34 give
                                // goods_attr "12,34," and attr like "Red,Large,".
                                goods_attr += infoData.attr.get(i).goods_attr.get(j).goods_attr_id + ","
                                attr += infoData.attr.get(i).goods_attr.get(j).attr_value + ","
                            }
                        }
                    }

                    // goods_attr and attr grow together, so a non-empty goods_attr means attr also
                    // has a trailing comma to drop.
                    if (  goods_attr.length > 0 ) {
                        attr = attr.substring(0, attr.length -1)
                    }



                    findViewById<TextView>(R.id.dialog_attr_tv).text = "已选：" + attr
                    Log.e("选择的属性11111",goods_attr)

                    val arr = goods_attr.split(",");
                    Log.e("goods_attr= 长度",arr.size.toString())
                    Log.e("attr.size= 长度",(infoData.attr.size).toString())
                    if (infoData.attr.size > 0) {
                        // Drops the trailing comma before counting: with two groups, "12,34,"
                        // gives 2 entries and starts the lookup, while "12," gives 1 and waits for
                        // the second group.
                        val arr1 = goods_attr.substring(0, goods_attr.length - 1).split(",");

                        if (arr1.size  ==  infoData.attr.size ) {
                            goods_attr = goods_attr.substring(0, goods_attr.length - 1)
                            // attr already had its trailing comma removed above
                            findViewById<TextView>(R.id.dialog_attr_tv).text = "已选：" + attr

                            // Writing the trimmed ids back into infoData makes a later cart edit
                            // send this combination.
                            infoData.goods_attr = goods_attr
                            getAttrInfo.goods_attr = goods_attr
                            getAttrInfo.goods_id = goods_id
                            getAttrInfo.type = "1"
                            getAttrInfo.execute()
                        }

                    }
                }
            }

            findViewById<RecyclerView>(R.id.attr_recyclerView).adapter = fawAttrAdapter
        }


        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(infoData.file), findViewById<RoundedImageView>(R.id.dialog_attr_goods_img)) //商品图片


        if(isCar){
            // Cart edits start from the line's current quantity; new purchases start at 1.
            findViewById<CalculateView>(R.id.dialog_attr_calculateView).setNumber(infoData.car_number.toString())
        }else{
            findViewById<CalculateView>(R.id.dialog_attr_calculateView).setNumber("1")
        }

        findViewById<CalculateView>(R.id.dialog_attr_calculateView).setOnCalculateCallBack(object : CalculateView.OnCalculateCallBack{
            override fun addNum(number: Int) {
                Log.e("number=", "$number---------------")
                findViewById<CalculateView>(R.id.dialog_attr_calculateView).setNumber("" + number)
            }

            // Keeps the count at 1 or more; addNum accepts any number it gets, with no stock limit
            // here.
            override fun delNum(number: Int) {
                if (number <= 1) {
                    findViewById<CalculateView>(R.id.dialog_attr_calculateView).setNumber("1")
                } else {
                    findViewById<CalculateView>(R.id.dialog_attr_calculateView).setNumber("" + number)
                }
            }
        })

    }

    /**
     * The combination check runs before the stock check, so an unresolved choice is reported
     * before low stock.
     */
    private fun checkCanBuy(): Boolean {

        //请选择属性
        if (infoData.attr.size > 0  &&  products_id === "0") {
            Log.e("选择的属性",products_id)
            MToast.show(view, "请选择属性")
            return false
        }


        if (goods_number == 0) {
            MToast.show(view, "商品库存不足")
            return false
        }

        return true
    }

    private fun onAddCarPost(isShow: Boolean) {

        // Both attr and goods_attr of the request receive the value text, not the id list.
        addCarPost.products_id = products_id
        addCarPost.goods_id = goods_id
        addCarPost.number = findViewById<CalculateView>(R.id.dialog_attr_calculateView).getNubmer()
        addCarPost.store_id = infoData.store_id
        addCarPost.goods_name = infoData.goods_name
        addCarPost.file = infoData.file
        addCarPost.attr = attr
        addCarPost.goods_attr = attr

        // Type 0 is the value the success handler tests before toasting and posting AddCarEvent.
        addCarPost.execute(isShow, 0)

    }



    /**
     * On a success code the dialog closes first, then the event carries the selection label text.
     */
    private val addCarPost by lazy{
        AddCarPost(object : AsyCallBack<AddCarResult>(){
            override fun onSuccess(toast: String, type: Int, result: AddCarResult) {
                if(result.code == HttpCodes.SUCCESS){
                    dismiss()
                    if(type == 0){
                        //加入购物车
                        MToast.show("加入购物车成功")
                        EventBus.getDefault().post(AddCarEvent(findViewById<TextView>(R.id.dialog_attr_tv).text.toString())) //发出携带数据的事件AddCarEvent
                    }
                }else{
                    MToast.show(view, result.message)
                }
            }

        })
    }

    /**
     * On success replaces infoData.attr with the reply and rebuilds everything through setData.
     */
    private val atrValueListGet by lazy{
        AttrValueListGet(object : AsyCallBack<AttrValueListResult>(){
            override fun onSuccess(toast: String, type: Int, result: AttrValueListResult) {
                if(result.code == HttpCodes.SUCCESS){

                    infoData.attr = result.data
                    setData()
                }else{
                    MToast.show(view, result.message)
                }
            }
        })
    }
    /**
     * Resolves a complete combination to its products_id, stock, price and images.
     */
    private val getAttrInfo by lazy{
        GetPriceAndImagePost(object : AsyCallBack<GoodsAttrInfoResult>(){
            override fun onSuccess(toast: String, type: Int, result: GoodsAttrInfoResult) {
                if(result.code == HttpCodes.SUCCESS){
                    //商品属性
                    if (result.result != null && !TextUtil.isNull("${result.result.products_id}") ) {
                        goods_number = result.result.attr_goods_number
                        products_id = result.result.products_id.toString()
                        price = result.result.attr_shop_price
                        addfile = result.result.attr_file
                        file = result.result.attr_file_img

                        findViewById<TextView>(R.id.dialog_attr_goodsnumber_tv).text = "库存:" + goods_number + "件"

                        // Quantity follows stock: 0 for an out-of-stock combination, otherwise
                        // reset to 1, dropping any earlier count.
                        if ( goods_number == 0 ) {
                            findViewById<CalculateView>(R.id.dialog_attr_calculateView).setNumber("0")
                        } else {
                            findViewById<CalculateView>(R.id.dialog_attr_calculateView).setNumber("1")
                        }
                        GlideLoader.getInstance().load(context, ImageUtils.getImageUrl(result.result.attr_file_img), findViewById<RoundedImageView>(R.id.dialog_attr_goods_img)) //图片
                        findViewById<TextView>(R.id.dialog_attr_price_tv).text = MoneyUtils.getYMoney2(price)

                        onChoseAttaListener!!.onGetAtta(attr, products_id)  //传递参数attr,products_ids

                    } else {

                        // Clears every selection flag in the adapter and redraws, so the user must
                        // pick again; products_id keeps its previous value, while stock 0 makes
                        // checkCanBuy refuse.
                        goods_number = 0
                        findViewById<TextView>(R.id.dialog_attr_goodsnumber_tv).text = "库存:0"
                        findViewById<TextView>(R.id.dialog_attr_tv).text = "请选择商品属性"
                        val size = fawAttrAdapter!!.data.size -1;
                        for (i in 0..size) {
                            val sizeX = fawAttrAdapter!!.getItem(i).goods_attr.size -1
                            for (j in 0..sizeX) {
                                fawAttrAdapter!!.getItem(i).goods_attr.get(j).isSelected = false
                            }
                        }
                        fawAttrAdapter!!.notifyDataSetChanged()
                    }


                } else {
                    MToast.show(toast)
                }

            }

            // A failed request only clears addfile; the views keep what they showed.
            override fun onFail(toast: String, type: Int) {
                addfile = ""
            }

        })
    }
    /**
     * Saves the new combination and quantity for an existing cart line; on success
     * ShoppingCartEvent is posted, then the dialog closes.
     */
    private val carEditAttrPost by lazy{
        CarEditAttrPost(object : AsyCallBack<BaseDataResult>(){
            override fun onSuccess(toast: String, type: Int, result: BaseDataResult) {
                if(result.code == HttpCodes.SUCCESS){
                    EventBus.getDefault().post(ShoppingCartEvent()) //发出事件ShoppingCartEvent
                    dismiss()
                }else{
                    MToast.show(toast)
                }
            }

        })
    }



    /**
     * Kotlin runs property initializers and init blocks in text order, so this block sits after
     * the lazy request fields; setData reads getAttrInfo, whose delegate would not exist yet if
     * init came first.
     */
    init {
        setContentView(R.layout.dialog_goods_attr_layout)
        window!!.setGravity(Gravity.BOTTOM)
        findViewById<ImageView>(R.id.dialog_attr_close_img).setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_attr_add_tv).setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_attr_buy_tv).setOnClickListener(this)

        // Only sets the goods id; the attribute-list request is not started here.
        atrValueListGet.goods_id = infoData.goods_id
        setData()

        Log.e("商品属性-=", infoData.toString())

    }


    /**
     * Add and non-cart buy both go through the login check and then checkCanBuy; the cart-edit
     * branch skips both.
     */
    override fun onClick(view: View?) {
        when(view?.id){
            R.id.dialog_attr_close_img ->{
                dismiss()
            }
            R.id.dialog_attr_add_tv ->{
                LoginActivity.CheckLoginStartActivity(context) {

                    if (checkCanBuy()) {
                        onAddCarPost(true)
                    }

                }
            }
            R.id.dialog_attr_buy_tv ->{
                // Cart edit sends products_id as last resolved, which stays "0" while no lookup
                // has succeeded.
                if(isCar){
                    carEditAttrPost.products_id = products_id
                    carEditAttrPost.cart_id = infoData.cart_id
                    carEditAttrPost.number = findViewById<CalculateView>(R.id.dialog_attr_calculateView).getNubmer()

                    carEditAttrPost.goods_name = infoData.goods_name
                    // The chosen values are sent, as when adding to the cart; none for goods
                    // without attribute groups.
                    carEditAttrPost.attr = attr
                    carEditAttrPost.file = infoData.file
                    carEditAttrPost.price = infoData.shop_price
                    // infoData.goods_attr holds the trimmed ids from the last complete selection,
                    // or the line's original ones.
                    carEditAttrPost.goods_attr = infoData.goods_attr
                    carEditAttrPost.execute()
                }else{
                    LoginActivity.CheckLoginStartActivity(context) {

                        if (checkCanBuy()) {

                            // Buying makes no request from this dialog; it only posts AddCarEvent
                            // with the selection label.
                            EventBus.getDefault().post(AddCarEvent(findViewById<TextView>(R.id.dialog_attr_tv).text.toString())) //发出携带数据的事件

                            if (isShowing) {
                                dismiss()
                            }
                        }
                    }
                }

            }
        }
    }
}
