/*
 * Cordova plugin that opens a WeChat mini program. For the pullMiniProgram action it builds a
 * launch request from the JavaScript arguments, hands it to the WeChat SDK and reports success to
 * the caller.
 */
package com.caldanor.hengyang.plugin.wx

import android.text.TextUtils
import com.caldanor.hengyang.R
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

class WXApplet : CordovaPlugin() {

    private val OPEN_WX_APPLET = "pullMiniProgram"

    override fun execute(action: String?, args: JSONArray, callbackContext: CallbackContext): Boolean {
        // The action name is matched ignoring case, so pullminiprogram also starts the launch.
        if (OPEN_WX_APPLET.equals(action, true)) {
            val wxAppApi = WXAPIFactory.createWXAPI(
                cordova.activity,
                cordova.activity.getString(R.string.weixin_appid)
            )
            val req = WXLaunchMiniProgram.Req()
            req.userName = args.getString(0) //拉起的小程序的username 应用原始id
            // Index 1 must exist in args even when it is empty, because getString throws
            // JSONException for a missing index.
            val path = args.getString(1)
            if (!TextUtils.isEmpty(path)) {
                req.path = path  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            req.miniprogramType =
                WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //可选打开 开发版，体验版和正式版
            wxAppApi.sendReq(req)
            // Success is reported as soon as the request is handed off. The boolean returned by
            // sendReq is not checked.
            callbackContext.success()
        }
        // Returning false for any other action lets Cordova report that action as unknown.
        return OPEN_WX_APPLET.equals(action, true);
    }


}
