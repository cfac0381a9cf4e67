/*
 * Cordova plugin whose one handled action, authLogin, starts a WeChat OAuth login. It first stores
 * the callback in the shared CordovaUtil singleton, then registers the app id with the WeChat SDK
 * and sends an authorization request. No success result is sent from here. The callback is only
 * answered directly when the WeChat client is missing.
 */
package com.caldanor.hengyang.plugin.wx

import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.R
import com.caldanor.hengyang.util.CordovaUtil
import com.caldanor.hengyang.util.ToastUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

class WXpay : CordovaPlugin() {
    private val TAG = WXpay::class.java.name

    override fun execute(
        action: String,
        args: JSONArray?,
        callbackContext: CallbackContext?
    ): Boolean {
        // This runs before the action check, so every call overwrites the callback held by the
        // singleton, including calls that end up returning false.
        CordovaUtil.getInstance().setCallbackContext(callbackContext)
        try {
            if (action.equals("authLogin", true)) {
                //login
                val iwxapi = WXAPIFactory.createWXAPI(
                    cordova.context,
                    cordova.context.getString(R.string.weixin_appid),
                    false
                )
                iwxapi.registerApp(cordova.context.getString(R.string.weixin_appid))
                // Without the client a toast is shown and the callback receives an error.
                if (!iwxapi.isWXAppInstalled) {
                    ToastUtil.showShort("您的设备未安装微信客户端")
                    callbackContext?.error("您的设备未安装微信客户端")
                } else {
                    val req = SendAuth.Req()
                    // The snsapi_userinfo scope asks for the user's profile. The state value is
                    // returned with the OAuth response, so it can be compared against the request.
                    req.scope = "snsapi_userinfo"
                    req.state = "wechat_sdk_demo_test"
                    iwxapi.sendReq(req)
                }
            }
        } catch (e: Exception) {
            // An exception is only logged, and the callback gets no answer from this method.
            LogUtils.e(TAG, e.message)
        }
        // Returns true only for authLogin, ignoring case, even when the request above threw.
        return action.equals("authLogin", true)
    }

}
