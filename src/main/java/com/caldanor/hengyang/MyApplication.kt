package com.caldanor.hengyang

import android.app.Application
import com.caldanor.hengyang.bean.DoMain
import com.hjq.toast.ToastUtils
import com.hnwx.bdlocation.service.LocationService
import cn.jpush.android.api.JPushInterface

/**
 * The application: sets up the toast library, the Baidu location client and JPush, and holds the process-wide values the screens and
 * plug-ins share.
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        ToastUtils.init(this)
        locationService = LocationService(this)
        JPushInterface.init(this)
    }

    /** The Baidu location client BdLocation starts and stops. */
    var locationService: LocationService? = null

    companion object {
        /** Intercept list from the backend, read by WebViewUtil.checkDomain. */
        var doMain: List<DoMain.DataBean>? = null

        /** Baidu OCR access token, empty until the first OCR start. */
        var OCR_TOKEN: String = ""

        /** JPush registration id of this install. */
        var registrationId: String? = null
            private set

        fun setRegistrationId(id: String) {
            registrationId = id
        }
    }
}
