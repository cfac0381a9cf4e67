/*
 * Provides a Cordova "locate" action that takes one position fix with the Baidu location SDK and
 * returns it to the JavaScript caller as a JSON object with data, code and msg fields. execute
 * stores the callback context. It then either starts location at once, when coarse and fine
 * location permission are both granted, or opens PermissionUtilsActivity and continues in
 * onActivityResult. startLocation attaches the listener to the application's LocationService and
 * starts it. The listener builds the reply from the fix it receives, then detaches itself and
 * stops the service, so each start yields one reply to the most recently stored context.
 */
package com.caldanor.hengyang.plugin.bdlocation

import android.Manifest
import android.content.Intent
import android.os.Bundle
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.hnwx.bdlocation.service.LocationService
import com.caldanor.hengyang.MyApplication
import com.caldanor.hengyang.activity.PermissionUtilsActivity
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BdLocation : CordovaPlugin() {

    /**
     * Taken from MyApplication in startLocation and null until then, so the null-safe calls in the
     * listener and onDestroy do nothing before location has started.
     */
    private var locationService: LocationService? = null
    private val LOCATE = "locate"
    /**
     * Replaced on every execute call, so only the latest caller gets the reply from the listener
     * or onActivityResult.
     */
    private var callbackContext: CallbackContext? = null

    /**
     * Reply codes are 1 for a fix, 0 for a server error or refused permission, and -1 when
     * building the JSON fails. Only the -1 case goes through error(); the others use success().
     */
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        var result = JSONObject()
        var json = JSONObject()
        override fun onReceiveLocation(location: BDLocation) {
            try {
                // A server error stops here with code 0 and none of the address fields below.
                if (location.locType == BDLocation.TypeServerError) {
                    result.put("data", json)
                    result.put("code", 0)
                    result.put("msg", "定位失败")
                    callbackContext?.success(result)
                } else {
                    json.put("locTime", location.time)
                    json.put("locType", location.locType.toString())
                    json.put("latitude", location.latitude.toString())
                    json.put("longitude", location.longitude.toString())
                    json.put("radius", location.radius.toString())
                    json.put("country", location.country)
                    json.put("countryCode", location.countryCode)
                    // A null province, adCode, streetNumber or address becomes an empty string;
                    // the other fields are put as the SDK returns them.
                    json.put("province", if (location.province == null) "" else location.province)
                    json.put("city", location.city)
                    json.put("cityCode", location.cityCode)
                    json.put("district", location.district)
                    json.put("adCode", if (location.adCode == null) "" else location.adCode)
                    json.put("street", location.street)
                    json.put(
                        "streetNumber",
                        if (location.streetNumber == null) "" else location.streetNumber
                    )
                    json.put("address", if (location.addrStr != null) location.addrStr else "")
                    // POI names are joined, each followed by "-": names A and B give "A-B-", and a
                    // null or empty list gives "".
                    val sb = StringBuffer(256)
                    if (location.poiList != null && !location.poiList.isEmpty()) {
                        var i = 0
                        while (i <= location.poiList.size - 1) {
                            sb.append(location.poiList[i].name + "-")
                            i++
                        }
                    }
                    json.put("poi", sb.toString())

                    // locType对应的状态说明
                    when (location.locType) {
                        // A location type not listed here leaves locTypeStatus unset.
                        BDLocation.TypeNetWorkLocation -> {
                            json.put("locTypeStatus", "网络定位成功")
                        }
                        BDLocation.TypeOffLineLocation -> {
                            json.put("locTypeStatus", "离线定位成功")
                        }
                        BDLocation.TypeCriteriaException -> {
                            json.put("locTypeStatus", "无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机")
                        }
                        BDLocation.TypeNetWorkException -> {
                            json.put("locTypeStatus", "网络不同导致定位失败，请检查网络是否通畅")
                        }
                        BDLocation.TypeServerError -> {
                            json.put(
                                "locTypeStatus",
                                "服务端网络定位失败，请反馈IMEI号和大体定位时间到百度平台，会有人反馈原因"
                            )
                        }
                        BDLocation.TypeGpsLocation -> {
                            json.put("locTypeStatus", "GPS定位成功")
                        }
                    }
                    // Every locType except a server error reaches this point, including the
                    // exception types above, and is reported with code 1.
                    result.put("data", json)
                    result.put("code", 1)
                    result.put("msg", "定位成功")
                    callbackContext?.success(result)
                    LogUtils.d("定位结果：$json")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                // Put can throw again, so the error reply has its own try to keep the exception
                // from escaping the callback.
                try {
                    result.put("data", json)
                    result.put("code", -1)
                    result.put("msg", "定位失败，" + e.message)
                    callbackContext?.error(result)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            } finally {
                // Runs on every path, so the listener is removed and the service stopped after the
                // first fix; a later locate call must go through startLocation again.
                locationService?.unregisterListener(mListener)
                locationService?.stop()
            }
        }
    }

    override fun execute(
        action: String?,
        args: JSONArray?,
        callbackContext: CallbackContext?
    ): Boolean {
        // Stored before the action is checked, so even an unknown action replaces the context a
        // pending fix would answer.
        this.callbackContext = callbackContext
        if (LOCATE.equals(action, ignoreCase = true)) {
            val permissionList: MutableList<String> = ArrayList()
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION)
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION)
            // Both permissions are required; if either is missing, the permission screen is shown
            // and the flow resumes in onActivityResult.
            if (XXPermissions.isGranted(cordova.context, permissionList)) {
                startLocation()
            } else {
                val intent = Intent(cordova.context, PermissionUtilsActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("code", PermissionUtilsActivity.PERMISSION_CODE_20012)
                intent.putExtras(bundle)
                // Passing this plugin makes Cordova deliver the activity result to its
                // onActivityResult.
                cordova.startActivityForResult(this, intent, PermissionUtilsActivity.PERMISSION_CODE_20012)
            }
        }
        // Only "locate" (case ignored) is an action; any other is reported as invalid.
        return LOCATE.equals(action, ignoreCase = true)
    }

    private fun startLocation() {
        // Requires the application object to be a MyApplication, or the cast throws.
        locationService = (cordova.context.applicationContext as MyApplication).locationService
        locationService?.registerListener(mListener)
        // The option is applied before start so the client uses it for this fix.
        LocationService.setLocationOption(locationService?.defaultLocationClientOption)
        locationService?.start()
    }

    /**
     * Only detaches the listener, so no reply is attempted after the plugin is destroyed; the
     * service itself is not stopped here.
     */
    override fun onDestroy() {
        locationService?.unregisterListener(mListener)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        val result = JSONObject()
        val data = JSONObject()
        // Result 200 starts location. Results 300 and 400 send code 0 with empty data after
        // different toasts. Any other result code sends no reply.
        if (requestCode == PermissionUtilsActivity.PERMISSION_CODE_20012) {
            when (resultCode) {
                200 -> startLocation()
                300 -> {
                    //拒绝授权
                    ToastUtils.show("拒绝授权定位权限，功能无法使用")
                    result.put("data", data)
                    result.put("code", 0)
                    result.put("msg", "定位失败")
                    callbackContext?.success(result)
                }
                400 -> {
                    //永久拒绝授权
                    ToastUtils.show("已永久拒绝授权定位权限，请去手机设置页-应用管理-衡阳群众-打开定位权限")
                    result.put("data", data)
                    result.put("code", 0)
                    result.put("msg", "定位失败")
                    callbackContext?.success(result)
                }
            }
        }
    }

}
