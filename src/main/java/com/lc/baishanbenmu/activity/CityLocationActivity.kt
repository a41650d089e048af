/*
 * Lets the user pick a city from a bundled alphabetical list, a server-fed grid of hot cities, a
 * search list or the device's located city, and sends every choice through setCityData, which
 * stores it, posts a CityEvent on EventBus and closes the screen. onCreate builds all views in
 * initView before starting the hot-city request, because that request's callback fills
 * hotCityAdapter. When the agreement flag is set, location permission is requested, either
 * straight away or after an AffirmDialog. PermissionGen routes a grant to onLoacation, which
 * starts a one-shot AMap fix whose result is saved to preferences and shown in the header.
 */
package com.lc.baishanbenmu.activity

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.lc.baishanbenmu.MyApplication
import com.lc.baishanbenmu.R
import com.lc.baishanbenmu.adapter.basequick.city.CitySelectAdapter
import com.lc.baishanbenmu.adapter.basequick.city.HotCityAdapter
import com.lc.baishanbenmu.adapter.basequick.city.SearchCityListAdapter
import com.lc.baishanbenmu.adapter.basequick.city.item.CitySelectItem
import com.lc.baishanbenmu.adapter.basequick.city.item.CitySelectSecondItem
import com.lc.baishanbenmu.api.HotCityListPost
import com.lc.baishanbenmu.base.BaseActivity
import com.lc.baishanbenmu.dialog.AffirmDialog
import com.lc.baishanbenmu.eventbus.CityEvent
import com.lc.baishanbenmu.httpresult.HotCityListResult
import com.lc.baishanbenmu.utils.AssetUtils
import com.lc.baishanbenmu.utils.MToast
import com.lc.baishanbenmu.utils.TextUtil
import com.lc.baishanbenmu.utils.Utils
import com.lc.baishanbenmu.view.QuickIndexBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zcx.helper.http.AsyCallBack
import kr.co.namee.permissiongen.PermissionGen
import kr.co.namee.permissiongen.PermissionSuccess
import org.greenrobot.eventbus.EventBus
import java.text.SimpleDateFormat
import java.util.Date

private const val CODE_FOR_LOCATION = 105

class CityLocationActivity : BaseActivity(), View.OnClickListener, AMapLocationListener {

    /**
     * Built lazily on first need and then reused, so repeated calls never stack up a second
     * dialog.
     */
    private var affirmDialog: AffirmDialog? = null
    /**
     * Inflated in initView and also written by onLocationChanged; being lateinit, any access
     * before initView runs throws.
     */
    private lateinit var headerView: View
    private lateinit var hotCityAdapter: HotCityAdapter
    private lateinit var citySelectAdapter: CitySelectAdapter
    /**
     * Stays null until permission is granted and startLocation runs, which is why onDestroy uses
     * safe calls on it.
     */
    var mlocationClient: AMapLocationClient? = null
    var mLocationOption: AMapLocationClientOption? = null
    private lateinit var searchAdapter: SearchCityListAdapter
    private var cityList: List<CitySelectItem>? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Only used to hide the letter overlay after a delay; created while the activity is
     * constructed, so its runnables run on that thread.
     */
    private val handler = Handler()
    private var searchList: MutableList<CitySelectSecondItem> = mutableListOf()

    /**
     * Built at construction, but its callbacks touch hotCityAdapter and views, so execute must
     * wait until after initView. A result code of 100 replaces the grid's data; any other code
     * shows the server message as a toast.
     */
    private val hotCityList = HotCityListPost(object : AsyCallBack<HotCityListResult>() {
        override fun onSuccess(toast: String, type: Int, result: HotCityListResult) {
            if (result.code == 100) {
                hotCityAdapter.setNewData(result.data)
            } else {
                MToast.show(result.message)
            }
        }

        // Stops both the refresh and the load-more indicators of the base refresh layout.
        override fun onEnd(toast: String, type: Int) {
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishRefresh()
            findViewById<SmartRefreshLayout>(R.id.base_smartRefreshLayout).finishLoadMore()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_city_location)
        setTitleName("城市选择")
        setLineIsShow(true)
        initView()
        // Runs after initView so the callback finds hotCityAdapter initialised.
        hotCityList.execute()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent because the adapter attaches it later as its header.
        headerView = inflater.inflate(R.layout.header_hot_city_layout, null)
        headerView.findViewById<TextView>(R.id.location_city_tv).setOnClickListener(this)
        headerView.findViewById<TextView>(R.id.set_city_tv).setOnClickListener(this)
        hotCityAdapter = HotCityAdapter(mutableListOf())
        // Hot cities are laid out three per row.
        headerView.findViewById<RecyclerView>(R.id.rv_hot_city)?.layoutManager = GridLayoutManager(context, 3)
        headerView.findViewById<RecyclerView>(R.id.rv_hot_city)?.adapter = hotCityAdapter

        // Each tap hands the item's name to setCityData, which also finishes the screen.
        hotCityAdapter.setOnItemClickListener { adapter, view, position ->
            var name = hotCityAdapter.getItem(position).name
            setCityData(name)
        }

        cityList = AssetUtils.getCityJson(context).data
        linearLayoutManager = LinearLayoutManager(context)
        // The adapter gets its items from a second getCityJson call, not from cityList.
        citySelectAdapter = CitySelectAdapter(AssetUtils.getCityJson(context).data)
        findViewById<RecyclerView>(R.id.rv_city).apply {
            layoutManager = linearLayoutManager
        }
        // The header becomes adapter position 0, ahead of every city item.
        citySelectAdapter.setHeaderView(headerView)
        var view1 = findViewById<RecyclerView>(R.id.rv_city)
        view1.adapter = citySelectAdapter
        citySelectAdapter.setOnItemClick(object : CitySelectAdapter.OnItemClick {
            override fun onItemClick(item: CitySelectSecondItem) {
                var name = item.name
                setCityData(name)
            }
        })

        searchAdapter = SearchCityListAdapter(mutableListOf())
        findViewById<RecyclerView>(R.id.search_recyclerView).layoutManager =
            LinearLayoutManager(context)
        var searchView = findViewById<RecyclerView>(R.id.search_recyclerView)
        searchView.adapter = searchAdapter
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            var name = searchAdapter.getItem(position).name
            setCityData(name)
        }

        findViewById<QuickIndexBar>(R.id.quickIndexBar).setOnLetterChangeListener(object :
            QuickIndexBar.OnLetterChangeListener {
            // The !! throws if the bar ever reports a null letter.
            override fun onLetterChange(letter: String?) {
                Log.e("点击了", letter!!)
                // "#" jumps to position 0, the header with the hot-city grid.
                if (letter == "#") {
                    linearLayoutManager?.scrollToPositionWithOffset(0, 0)
                } else {
                    // Scans items in order and scrolls to the first one whose title equals the
                    // letter. For example, if the "B" title sits at item 5, the list scrolls to
                    // position 6. Items with empty titles are skipped, and exceptions from getItem
                    // are swallowed.
                    val size: Int = citySelectAdapter.data.size
                    if (size > 0) {
                        for (i in 0 until size) {
                            try {
                                if (!TextUtils.isEmpty(citySelectAdapter.getItem(i).title)) {
                                    if (citySelectAdapter.getItem(i).title == letter) {
                                        // position 0 is the header view
                                        linearLayoutManager?.scrollToPositionWithOffset(i + 1, 0)
                                        break
                                    } else {
                                        // Each non-empty title before the match calls showLetter
                                        // again, which restarts the overlay's 800 ms timer.
                                        showLetter(letter)
                                    }
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
        })

        Utils.showNotification(
            context,
            getString(R.string.str_address),
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Without the agreement flag, no permission is requested and no location is taken.
        if (MyApplication.basePreferences.readIsAgreement()) {
            // With no saved city, the dialog asks first; only confirming requests the permissions,
            // and cancelling does nothing.
            if (TextUtil.isNull(MyApplication.basePreferences.readCity())) {
                if (affirmDialog == null) {
                    affirmDialog = object : AffirmDialog(context, "暂未开启定位城市，是否立即开启定位功能") {
                        override fun onAffirm() {
                            PermissionGen.with(this@CityLocationActivity)
                                .addRequestCode(CODE_FOR_LOCATION)
                                .permissions(
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.FOREGROUND_SERVICE
                                )
                                .request()
                        }

                        override fun onCancle() {}
                    }
                }
                // The label is set on every pass, but the dialog is shown only if it is not
                // already visible.
                affirmDialog!!.setAffirmName("开启定位")
                if (!affirmDialog!!.isShowing) {
                    affirmDialog!!.show()
                }
            } else {
                // A city is already saved, so permission is requested directly and the header
                // shows the saved city until a fresh fix replaces it.
                PermissionGen.with(this)
                    .addRequestCode(CODE_FOR_LOCATION)
                    .permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.FOREGROUND_SERVICE
                    )
                    .request()

                // 已经开启定位了
                headerView.findViewById<TextView>(R.id.set_city_tv)
                    ?.setText(
                        "当前定位城市：" + MyApplication.basePreferences.readCity()
                    )

            }
        }
    }


    /**
     * Stores the choice as the switch city, which is separate from the located city written by
     * saveCity, then broadcasts it and closes. Saving before posting means a subscriber that reads
     * the preference when the event arrives sees the new value.
     */
    fun setCityData(city_name: String) {
        MyApplication.basePreferences.setSwitchCity(city_name)
        EventBus.getDefault().post(CityEvent(city_name))
        finish()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            // Passes the stored located city from preferences, not the text shown in the header.
            R.id.set_city_tv -> {
                var city = MyApplication.basePreferences.readCity()
                setCityData(city)
            }
            R.id.location_city_tv -> {
                // Sends a fixed label instead of a city name.
                setCityData("全国")
            }
        }

    }

    private fun showLetter(letter: String) {
        // Clears any pending hide first, so the overlay stays up for 800 ms after the last call.
        handler.removeCallbacksAndMessages(null);
        findViewById<TextView>(R.id.brand_tv_letter).visibility = View.VISIBLE
        findViewById<TextView>(R.id.brand_tv_letter).text = letter
        handler.postDelayed(Runnable {
            findViewById<TextView>(R.id.brand_tv_letter).visibility = View.GONE
        }, 800);
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // PermissionGen calls the @PermissionSuccess method whose request code matches, which here
        // is onLoacation.
        PermissionGen.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Runs only when the CODE_FOR_LOCATION request is granted; it starts a fresh location client.
     */
    @PermissionSuccess(requestCode = CODE_FOR_LOCATION)
    fun onLoacation() {
        startLocation()
        Log.e("定位权限", "获取定位啊")
    }

    // 开启定位
    private fun startLocation() {
        //初始化client
        try {
            // A new client and option pair is built on each call and kept in fields so onDestroy
            // can stop it. Any exception is printed and swallowed, leaving location unstarted.
            mlocationClient = AMapLocationClient(this)
            mLocationOption = AMapLocationClientOption()
            mLocationOption?.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn)
            //设置定位监听
            mlocationClient?.setLocationListener(this)
            //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
            mLocationOption?.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置定位时间
            mLocationOption?.setInterval(2 * 1000)
            // In one-shot mode, each startLocation delivers a single result to onLocationChanged.
            mLocationOption?.setOnceLocation(true) //获取一次定位结果：
            // An address is requested so the city, province and district fields come back filled.
            mLocationOption?.setNeedAddress(true)
            mlocationClient?.setLocationOption(mLocationOption)
            //启动定位
            mlocationClient?.startLocation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null result is ignored, and an error code is only logged, so nothing is saved or shown.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            Log.e("onLocationChanged", amapLocation.errorCode.toString() + "--")
            if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                amapLocation.locationType
                val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                val date = Date(amapLocation.time)
                df.format(date)

                //获取纬度
                amapLocation.latitude

                //获取经度
                amapLocation.longitude
                // The coordinates are stored as strings alongside the address parts. saveCity sets
                // the value that a tap on set_city_tv later reads.
                MyApplication.basePreferences.saveLat(amapLocation.latitude.toString())
                MyApplication.basePreferences.saveLng(amapLocation.longitude.toString())
                MyApplication.basePreferences.saveCountry(amapLocation.country)
                MyApplication.basePreferences.saveProvince(amapLocation.province)
                MyApplication.basePreferences.saveCity(amapLocation.city)
                MyApplication.basePreferences.saveDistrict(amapLocation.district)


                Log.e("定位的经纬度getLatitude", amapLocation.latitude.toString() + "")
                Log.e("定位的经纬度getLongitude", amapLocation.longitude.toString() + "")
                // The header shows the newly located city, replacing any saved value shown
                // earlier.
                headerView.findViewById<TextView>(R.id.set_city_tv)
                    ?.setText(
                        "当前定位城市：" + amapLocation.city
                    )

            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e(
                    "AmapError",
                    "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo
                )
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops and destroys the client started in startLocation, with its hold on this screen;
        // it is null if permission was never granted.
        mlocationClient?.stopLocation()
        mlocationClient?.onDestroy()
    }

}
