/*
 * Receives WeChat's answer to an authorization request and passes it to the page through the
 * callback that CordovaUtil holds. onCreate builds the WeChat API with the app ID from resources
 * and gives it the launching intent, and onNewIntent does the same when the activity is reused.
 * Only SendAuth responses reach the page. Every other response, and every incoming request, just
 * closes the activity.
 */
package com.caldanor.hengyang.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.caldanor.hengyang.R
import com.caldanor.hengyang.util.CordovaUtil
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * WeChat returns here after WXpay's authLogin: the auth code goes to the page through the callback
 * kept in CordovaUtil, {code:1, msg, data: code} when the user agreed, else {code:0}.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The false argument turns off the SDK's signature check.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_appid), false)
        // handleIntent returns false when the intent carries no WeChat message; finishing then
        // keeps a blank screen from staying open.
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this new intent instead of the one that
        // started the activity.
        setIntent(intent)
        if (!api.handleIntent(intent, this)) finish()
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp) {
            val json = JSONObject()
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                json.put("code", 1)
                json.put("msg", "授权成功")
                json.put("data", resp.code)
            } else {
                json.put("code", 0)
                json.put("msg", "授权失败")
            }
            // success is used for a refusal too, with code 0 in the JSON, so the page must read
            // that field; if no callback is held, nothing is sent.
            CordovaUtil.getInstance().callbackContext?.success(json)
        }
        finish()
    }
}
