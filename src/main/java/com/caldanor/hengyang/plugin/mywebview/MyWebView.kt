/*
 * Bridges JavaScript calls from Cordova pages to native screens for web pages, login, fingerprint
 * checks and pattern lock. execute matches the action name case-insensitively and reads positional
 * arguments from the JSON array. Actions that take an address first pass it through checkUrl,
 * which shows a prompt screen instead when the domain is rejected. Screens are started for a
 * result with request codes 10011, 10012 or 10024, and onActivityResult later answers login
 * results through the callbackContext field. That field is replaced on every execute call, so
 * fingerprint and login answers go to whichever JavaScript caller came last.
 */
package com.caldanor.hengyang.plugin.mywebview

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.R
import com.caldanor.hengyang.activity.PatternLockActivity
import com.caldanor.hengyang.activity.PromptActivity
import com.caldanor.hengyang.util.SPUtil
import com.caldanor.hengyang.util.WebViewUtil
import com.samuel.biometriclibrary.util.BiometricPromptUtil
import com.umeng.socialize.UMShareAPI
import java.net.URISyntaxException
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject

/**
 * WebView打开页面
 *
 */
class MyWebView : CordovaPlugin() {

    /**
     * Kept so that results arriving later, from the fingerprint listener or onActivityResult, can
     * be sent back; it is null until the first execute call.
     */
    private var callbackContext: CallbackContext? = null

    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {
        try {
            // Stored before any argument is read, so even a call that then fails on a missing
            // argument replaces the previous caller's context.
            this.callbackContext = callbackContext

            if (action.equals("open", ignoreCase = true)) {
                // getString and getInt throw when an index is missing or cannot be converted, and
                // the catch at the end turns that into a false return.
                val title = args.getString(0)
                // 跳转地址
                val url = args.getString(1)
                val flag = args.getInt(2)
                // A rejected address has already shown the prompt screen inside checkUrl; true is
                // returned so JavaScript sees no error, and nothing is sent on the callback.
                if (checkUrl(url)) {
                    return true
                }
                val intent = Intent()
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                // Sent as a String (flag 1 becomes "1"), so it has to be read back as a string
                // extra, not an int.
                intent.putExtra("flag", flag.toString() + "")
                // The type value (0 here, 1 in openExternal) is the only difference between these
                // two actions.
                intent.putExtra("type", 0)
                intent.setClass(cordova.activity, ExternalActivity::class.java)
                // onActivityResult does not check request code 10011; only a result code of 1010
                // from this screen would be treated as a login answer.
                cordova.startActivityForResult(this, intent, 10011)
                cordova.activity.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
                return true
            } else if (action.equals("openExternal", ignoreCase = true)) {
                val title = args.getString(0)
                // 跳转地址
                val url = args.getString(1)
                val flag = args.getInt(2)
                if (checkUrl(url)) {
                    return true
                }
                val intent = Intent()
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                intent.putExtra("flag", flag.toString() + "")
                intent.putExtra("type", 1)
                intent.setClass(cordova.activity, ExternalActivity::class.java)
                cordova.startActivityForResult(this, intent, 10011)
                cordova.activity.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
                return true
            } else if (action.equals("openActivityToolbar", ignoreCase = true)) {
                val title = args.getString(0)
                // 跳转地址
                val url = args.getString(1)
                // 是否需要关闭当前页面
                val flag = args.getInt(2)
                // The share data is forwarded as a raw JSON string; no flag extra is sent, and the
                // flag only decides below whether the current page closes.
                val shareJson = args.getString(3)
                if (checkUrl(url)) {
                    return true
                }
                val intent = Intent()
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                intent.putExtra("type", 1)
                intent.putExtra("shareJson", shareJson)
                intent.setClass(cordova.activity, ExternalActivity::class.java)
                cordova.startActivityForResult(this, intent, 10011)
                cordova.activity.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
                // With flag 1 the calling page is finished after the new one has been started, so
                // going back does not return to it.
                if (flag == 1) {
                    cordova.activity.finish()
                }
            } else if (action.equals("openActivity", ignoreCase = true)) {
                // 跳转地址
                val url = args.getString(0)
                // 是否需要关闭当前页面
                val flag = args.getInt(1)
                if (checkUrl(url)) {
                    return true
                }
                val intent = Intent()
                intent.putExtra("url", url)
                intent.putExtra("type", 0)
                intent.setClass(cordova.activity, ExternalActivity::class.java)
                cordova.startActivityForResult(this, intent, 10011)
                cordova.activity.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
                if (flag == 1) {
                    cordova.activity.finish()
                }
            } else if (action.equals("payActivity", ignoreCase = true)) {
                // 跳转地址
                val url = args.getString(0)
                // 是否需要关闭当前页面
                val flag = args.getInt(1)
                if (checkUrl(url)) {
                    return true
                }
                val intent = Intent()
                // Same launch as openActivity: type 0, with no title or flag extra.
                intent.putExtra("url", url)
                intent.putExtra("type", 0)
                intent.setClass(cordova.activity, ExternalActivity::class.java)
                cordova.startActivityForResult(this, intent, 10011)
                cordova.activity.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
                if (flag == 1) {
                    cordova.activity.finish()
                }
            } else if (action.equals("close", ignoreCase = true)) {
                SPUtil.getString("login_token", "")
                // Finishes the activity that hosts this web view without setting a result.
                cordova.activity.finish()
            } else if (action.equals("openLogin", ignoreCase = true)) {
                //去登录界面
                val loginIntent = Intent(cordova.activity, LoginActivity::class.java)
                loginIntent.putExtra("url", args.getString(0))
                loginIntent.putExtra("flag", "0")
                // The login screen's answer returns with request code 10012, which
                // onActivityResult handles.
                cordova.startActivityForResult(this, loginIntent, 10012)
                cordova.activity.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
                return true
            } else if (action.equals("closeLogin", ignoreCase = true)) {//关闭h5登录界面
                val state = args.getString(0)
                //bundle携带数据
                val data = Intent()
                data.putExtra("state", state)
                // Result code 1010 matches the check in onActivityResult, so when this screen was
                // opened through openLogin, the opener reads state from this intent.
                cordova.activity.setResult(1010, data)
                cordova.activity.finish()
                return true
            } else if (action.equals("goBack", ignoreCase = true)) {//返回上一页，无历史时关闭当前页面
                val activity = cordova.activity
                // The WebView history is used on the UI thread; because the work is posted there,
                // true is returned before the back step or finish happens.
                activity.runOnUiThread {
                    if (webView.canGoBack()) {
                        webView.backHistory()
                    } else {
                        activity.finish()
                    }
                }
                return true
            } else if (action.equals("clearCache", ignoreCase = true)) {//清除WEBVIEW缓存
                cordova.activity.runOnUiThread {
                    // Also posted to the UI thread, so the call returns before the cache is
                    // cleared.
                    webView.clearCache()
                }
                return true
            } else if (action.equals("fingerprintLogin", ignoreCase = true)) {//指纹登录
                // The answer arrives later through callbackContext, not as this method's return
                // value.
                startFinger()
                return true
            } else if (action.equals("patternLock", ignoreCase = true)) {//手势密码点击进入
                val intent = Intent(cordova.activity, PatternLockActivity::class.java)
                intent.putExtra("flag", "0")
                // Request code 10024 gets no handling in onActivityResult beyond forwarding to the
                // share SDK.
                cordova.startActivityForResult(this, intent, 10024)
                cordova.activity.overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
            }
            // Actions not matched above are reported to JavaScript as invalid.
            return action.equals("close", ignoreCase = true) || action.equals("patternLock", ignoreCase = true)

        } catch (e: Exception) {
            LogUtils.e("MyWebView   Exception   " + e.message)

            // Any exception, including a missing argument, is logged and returned as false, which
            // Cordova reports as an invalid action; nothing is sent on callbackContext.
            return false
        }

    }

    /**
     * Answers through callbackContext with a JSON object of code and msg: code 1 for a successful
     * scan and 0 otherwise. success() is called in every case, so JavaScript must read code to
     * tell the outcomes apart.
     */
    private fun startFinger() {
        val jsonObject = JSONObject()
        //指纹识别
        val context: Context = cordova.context
        val biometricPromptUtil: BiometricPromptUtil
        biometricPromptUtil = BiometricPromptUtil(context)
        val result = biometricPromptUtil.supportFingerprint()
        //判断是否可打开指纹识别功能
        if (!TextUtils.isEmpty(result)) {
            // A non-empty message from supportFingerprint means no prompt is shown, and the
            // message is returned at once with code 0.
            jsonObject.put("code", 0)
            jsonObject.put("msg", result)
            if (callbackContext != null) {
                callbackContext!!.success(jsonObject)
            }
            return
        }

        // API 28 and later uses the newer prompt and API 23 to 27 uses the older one; below 23
        // neither prompt starts, but the listener below is still registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            biometricPromptUtil.startBiometricPromptIn28(
                    "指纹验证",
                    "扫描指纹，验证身份",
                    "取消"
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.P
        ) {
            biometricPromptUtil.startBiometricPromptIn23(
                    "请验证指纹解锁",
                    "取消"
            )
        }
        // The same jsonObject is reused, so code is overwritten and msg replaced each time the
        // listener fires, and each firing calls success again.
        biometricPromptUtil.addFingerResultListener { isSuccess, msg ->
            if (isSuccess) {
                jsonObject.put("code", 1)

            } else {
                jsonObject.put("code", 0)

            }
            jsonObject.put("msg", msg)
            if (callbackContext != null) {
                callbackContext!!.success(jsonObject)
            }
        }
    }

    /**
     * Every result is first forwarded to the share SDK, whatever its request code; after that,
     * only login-related results are answered.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //注册友盟分享
        UMShareAPI.get(cordova.context).onActivityResult(requestCode, resultCode, data)

        // Either condition starts login handling: request 10012 from openLogin with any result
        // code, or any request, such as 10011, whose screen finished with result 1010.
        if (requestCode == 10012 || resultCode == 1010) {
            // 登录回调
            if (callbackContext == null) {
                return
            }
            if (data != null) {
                //返回登录结果
                val token = SPUtil.getString("login_token", "")
                val state = data.getStringExtra("state")
                if (TextUtils.isEmpty(token)) {
                    callbackContext!!.error(state)
                } else {
                    callbackContext!!.success(state)
                }

            } else {
                // A screen that finished without result data produces an error with an empty
                // message.
                callbackContext!!.error("")
                return
            }

        }

    }

    /**
     * 判断当前输入的地址是否不在允许的域名内
     * @param inputUrl : 传入的地址
     * @return 不允许跳转时返回true
     */
    private fun checkUrl(inputUrl: String): Boolean {

        // 不在允许的域名内时打开提示页面
        try {

            // If parsing throws URISyntaxException, the method returns true and the caller does
            // not open the address.
            if (!WebViewUtil.checkDomain(inputUrl, 0)) {
                // When WebViewUtil.checkDomain returns false, the prompt screen opens with a plain
                // startActivity, so no result comes back to this plugin.
                val intent = Intent(cordova.activity, PromptActivity::class.java)
                cordova.activity.startActivity(intent)
                return true
            }

        } catch (e: URISyntaxException) {
            e.printStackTrace()
            return true
        }

        // Only an allowed address that parses returns false, which lets the caller go on and
        // launch it.
        return false
    }

}
