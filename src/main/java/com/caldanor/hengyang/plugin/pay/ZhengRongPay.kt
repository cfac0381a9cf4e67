/*
 * Opens a bank payment web page for the pay action and shows the payment SDK's result text as a
 * toast.
 */
package com.caldanor.hengyang.plugin.pay

import android.content.Intent
import ccbgovpay.ccb.llbt.ccbpaylibrary.SDKWebViewActivity
import ccbgovpay.ccb.llbt.ccbpaylibrary.utils.PayResultCallback
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.util.CordovaUtil
import com.caldanor.hengyang.util.ToastUtil
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray

/**
 * 正荣支付
 */
class ZhengRongPay : CordovaPlugin(), PayResultCallback {

    private val TAG = ZhengRongPay::class.java.name

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext?): Boolean {
        // Stored in the shared CordovaUtil instance before the action is checked, so any call,
        // even one with an unknown action, replaces the earlier context.
        CordovaUtil.getInstance().callbackContext = callbackContext
        try {
            if(action.equals("pay",true)){
                val intent = Intent(cordova.context, SDKWebViewActivity::class.java)
                // The page passes the order's pay address; without one the fixed address opens.
                val url = args.optString(0, "https://hnhy.govpay.ccb.com/online/mobile/paymentchoose.html?isMobile=1&cmdtyOrdrNo=1611990267987&pyOrdrNo=105000086511306202101301534708&ordrEnqrFcnCd=1&MAC=445525d31cffa5ee26e0f22602c9e9f8")
                intent.putExtra("url",url)
                intent.putExtra("versionflag", "1")
                // Started with a plain startActivity rather than for a result, so the page's
                // outcome does not return through onActivityResult.
                cordova.context.startActivity(intent)
                return true
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            return false
        }
        return false
    }

    /**
     * Called through PayResultCallback; the result is shown only as a short toast, and nothing is
     * sent to JavaScript.
     */
    override fun getSDKResult(result: String?) {
        ToastUtil.showShort(result)
    }
}
