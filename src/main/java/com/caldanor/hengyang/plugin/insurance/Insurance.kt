/*
 * Cordova plugin that handles only the checkUser action: it fetches a sign string over HTTP,
 * starts EsscSDK with it, and reports the SDK result back to JavaScript. execute stores the
 * CallbackContext that onESSCResult later answers; a non-200 status or a network error answers
 * with error instead.
 */
package com.caldanor.hengyang.plugin.insurance

import com.hjq.toast.ToastUtils
import com.caldanor.hengyang.util.GsonUtil
import essclib.pingan.ai.request.biap.Biap
import hc.mhis.paic.com.essclibrary.EsscSDK
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaArgs
import org.apache.cordova.CordovaPlugin
import org.json.JSONObject
import rxhttp.RxHttp

class Insurance : CordovaPlugin(), ESSCCallBack {
    /**
     * Replaced on each checkUser call, so only the latest caller receives the SDK result.
     */
    lateinit var callbackContext:CallbackContext

    override fun execute(action: String?, args: CordovaArgs?, callback: CallbackContext?): Boolean {
        if (("checkUser" == action) && (callback!=null)) {
            callbackContext=callback
            val map=HashMap<String,Any>()
            // The URL comes from the social.sign.url system property, else a built-in default; the
            // empty map adds no parameters.
            RxHttp.get(System.getProperty("social.sign.url", "http://203.0.113.10/zyfw/app/ext/social_sign"))
                .addAll(map)
                .asString()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val json=JSONObject(it)
                    if ("200" == json.optString("status")) {
                        val sign = json.optString("data")
                        getSign(sign)
                    } else {
                        callbackContext.error(it)
                    }
                },{
                    ToastUtils.show(it.message)
                    callbackContext.error(it.message)
                })
            return true
        }
        return false
    }

    /**
     * 拿到sign签名后启动SDK
     */
    private fun getSign(sign: String) {
        // The sign is appended as the query string of Biap's main URL, and this plugin is passed
        // as the listener that receives onESSCResult.
        EsscSDK.getInstance().startSdk(this.cordova.context, Biap.getInstance().mainUrl + "?" + sign, this)
    }

    override fun onESSCResult(result: String?) {
        val json=JSONObject()
        val json2=JSONObject()
        val bean=GsonUtil.jsonToBean(result, MoudleBean::class.java)
        // Both outcomes go through success: code 1 for actionType "001", code 0 for anything else,
        // including a null bean.
        if ("001" == bean?.actionType) {
            if (callbackContext != null) {
                json.put("code",1)
                json.put("msg","领取成功")
                callbackContext.success(json)
            }
        } else {
            if (callbackContext != null) {
                json.put("code",0)
                json.put("msg","领取失败")
                callbackContext.success(json)
            }
        }
    }
}
