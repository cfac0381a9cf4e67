/*
 * Connects Cordova JavaScript calls to the payment app's SDK for two flows: login authorization
 * and face verification. For authLogin, the code fetches a signed auth string from the server and
 * runs the SDK's authV2 on a worker thread. A main-thread Handler then turns the result into a
 * reply. For face, the code makes sure camera and storage permissions are granted, sends the
 * caller's key/value pairs to the server, launches either the installed app or the SDK
 * verification service, and confirms the outcome with a server query, which may wait until
 * onResume. State is shared through the CordovaUtil callback singleton, the SPUtil keys face_code
 * and certifyId, and the waitForResult and appeal fields, and every reply goes through success()
 * with code 1 or 0 plus a msg.
 */
package com.caldanor.hengyang.plugin.alipay

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import com.alipay.mobile.android.verify.sdk.ServiceFactory
import com.alipay.sdk.app.AuthTask
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.caldanor.hengyang.activity.PermissionUtilsActivity
import com.caldanor.hengyang.bean.AuthResult
import com.caldanor.hengyang.bean.MapBean
import com.caldanor.hengyang.bean.PayResult
import com.caldanor.hengyang.util.CordovaUtil
import com.caldanor.hengyang.util.GsonUtil
import com.caldanor.hengyang.util.SPUtil
import com.caldanor.hengyang.util.ToastUtil
import com.lxj.xpopup.XPopup

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rxhttp.RxHttp

class Alipay : CordovaPlugin() {
    private val TAG = Alipay::class.java.name


    /**
     * Set when the SDK callback reports 9001. onResume consumes it once to trigger queryFaceResult
     * when the user returns.
     */
    var waitForResult = false
    /**
     * Arguments of the latest execute call. openFace reads index 0 later, including after the
     * permission activity returns, so this must still hold the face request's arguments at that
     * point.
     */
    private var args: JSONArray? = null
    /**
     * True when the latest action was faceAppeal. onActivityResult uses it to decide which flow to
     * resume after permissions are granted.
     */
    private var appeal = false

    /**
     * Message.what codes that tell mHandler which kind of SDK result a message carries.
     */
    private val SDK_PAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    /**
     * Used both as toast text and as the msg of failure replies when the sign request fails or its
     * body can't be parsed.
     */
    private val SIGN_FAILED = "获取授权签名失败"

    /**
     * The callback context goes into the CordovaUtil singleton first, so every later asynchronous
     * reply answers the most recent caller: from the Rx callbacks, onActivityResult, onResume or
     * the Handler. authLogin returns true even when the app is missing, and in that case only a
     * toast is shown.
     */
    override fun execute(action: String, args: JSONArray, c: CallbackContext): Boolean {
        CordovaUtil.getInstance().callbackContext = c
        this.args = args
        appeal = "faceAppeal" == action
        try {
            if ("authLogin" == action) {
                // Authorization needs the installed app, which hasApplication detects by resolving
                // a view intent.
                if (hasApplication()) {
                    // The user can't dismiss the popup by touch or back press, so both the success
                    // and the error callback must dismiss it.
                    val loadingPopup = XPopup.Builder(cordova.context)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .asLoading("获取授权...")
                    loadingPopup.show()
                    val map: HashMap<String, String> = HashMap<String, String>()
                    // The request runs on the io scheduler and is observed on the main thread, so
                    // the popup can be dismissed there. The body goes to authResult, and any error
                    // replies SIGN_FAILED.
                    RxHttp.get("https://portal.example/app-api/api/alipay/call_sign")
                        .addAll(map)
                        .asString()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            { s ->
                                LogUtils.d("授权登录：$s")
                                loadingPopup.dismiss()
                                authResult(s)
                            },
                            { throwable ->
                                LogUtils.d("授权登录：" + throwable.message)
                                loadingPopup.dismiss()
                                replyFail(SIGN_FAILED)
                            }
                        )
                } else {
                    ToastUtils.show("请安装支付宝客户端")
                }
                return true
            } else if ("face" == action) {
                // The code goes straight to openFace only when both CAMERA and
                // MANAGE_EXTERNAL_STORAGE are already granted. Otherwise PermissionUtilsActivity
                // is started, and onActivityResult resumes the flow according to its result code.
                if (XXPermissions.isGranted(
                        cordova.getContext(),
                        Permission.CAMERA
                    ) &&
                    XXPermissions.isGranted(
                        cordova.getContext(),
                        Permission.MANAGE_EXTERNAL_STORAGE
                    )
                ) {
                    openFace()
                } else {
                    val it: Intent = Intent(
                        cordova.getContext(),
                        PermissionUtilsActivity::class.java
                    )
                    val bundle: Bundle = Bundle()
                    bundle.putInt("code", 0)
                    it.putExtras(bundle)
                    cordova.startActivityForResult(
                        this,
                        it,
                        PermissionUtilsActivity.PERMISSION_CODE_20013
                    )
                }
            } else if ("faceAppeal" == action) {
                // Same permission gate as face. The appeal flag set above tells onActivityResult
                // to resume with openFaceAppeal.
                if (XXPermissions.isGranted(
                        cordova.getContext(),
                        Permission.CAMERA
                    ) &&
                    XXPermissions.isGranted(
                        cordova.getContext(),
                        Permission.MANAGE_EXTERNAL_STORAGE
                    )
                ) {
                    openFaceAppeal()
                } else {
                    val it: Intent = Intent(
                        cordova.getContext(),
                        PermissionUtilsActivity::class.java
                    )
                    val bundle: Bundle = Bundle()
                    bundle.putInt("code", 0)
                    it.putExtras(bundle)
                    cordova.startActivityForResult(
                        this,
                        it,
                        PermissionUtilsActivity.PERMISSION_CODE_20013
                    )
                }
            }
        } catch (ex: Exception) {
            // Exceptions are only logged and no reply is sent. The return value still depends only
            // on the action name.
            LogUtils.e(TAG, ex.message)
        }

        // An unrecognised action is reported as invalid.
        return "face" == action || "faceAppeal" == action
    }

    /**
     * Signed auth string from the server. authResult sets it before starting the worker thread,
     * and that thread reads it for authV2.
     */
    var authInfo: String? = null

    /**
     * Builds the request map by wrapping args[0] as "{data:...}" so Gson parses the JavaScript
     * array into MapBean entries. For example, args[0] = [{"key":"name","value":"A"}] gives the
     * map {name=A}, and a repeated key keeps its last value.
     */
    private fun openFace() {
        val map: HashMap<String, String> = java.util.HashMap()
        val mapBean: MapBean =
            GsonUtil.jsonToBean("{data:" + args?.getString(0) + "}", MapBean::class.java)
        val data: MutableList<MapBean.DataBean> = mapBean.getData()
        for ((i, dataBean) in data.withIndex()) {
            val key: String = dataBean.key
            val value: String = dataBean.value
            map.put(key, value)
            LogUtils.d("i = $i")
            LogUtils.d("key =  " + dataBean.key + "   value = " + dataBean.value)
        }
        // FACE is used when the app is installed and FACE_ALIPAY_SDK otherwise. The choice is
        // saved under face_code because faceResult receives only the response string and must
        // branch on this value.
        if (hasApplication()) {
            map.put("bizCode", "FACE")
        } else {
            map.put("bizCode", "FACE_ALIPAY_SDK")
        }
        SPUtil.put("face_code",map["bizCode"])
        val json = JSONObject()
        // The raw response body goes to faceResult. A network error replies code 0 with the fixed
        // failure message.
        RxHttp.postJson("https://portal.example/app-api/api/mine/face_auth")
            .addAll(map)
            .asString()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    faceResult(it)
                },
                {
                    LogUtils.d("人脸信息：" + it.message)

                    try {
                        json.put("code", 0)
                        json.put("msg", "认证失败")
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }
                    CordovaUtil.getInstance().callbackContext.success(json)

                }
            )

    }

    private fun openFaceAppeal() {

    }

    /**
     * Expects status 200 with data.body and data.certifyId. Any other status toasts the server's
     * message and replies it with code 0. JSONException and encoding errors are only printed, and
     * no reply is sent for them.
     */
    private fun faceResult(it: String?) {
        try {
            var json = JSONObject()
            LogUtils.d("人脸信息：$it")
            val result: JSONObject = JSONObject(it)
            val status = result.optInt("status")
            val message = result.optString("message")
            if (status == 200) {
                val data: JSONObject = result.optJSONObject("data")
                val value: String = data.optString("body")
                val certifyId: String = data.optString("certifyId")
                // certifyId is persisted because queryFaceResult() reads it from SPUtil after the SDK
                // callback, not from this scope.
                SPUtil.put("certifyId", certifyId)
                LogUtils.d("url : $value")
                LogUtils.d("url certifyId: $certifyId")

                // The bizCode chosen in openFace is read back from SPUtil, since openFace's map
                // isn't passed to this method.
                val code = SPUtil.getString("face_code")
                if ("FACE" == code) {
                    // FACE path: opens the installed app with the body URL-encoded as the url
                    // parameter of a deep link. This branch sends no reply itself.
                    val faceIntent = Intent(Intent.ACTION_VIEW);
                    faceIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(value, "utf-8")));
                    cordova.context.startActivity(faceIntent);
                } else if ("FACE_ALIPAY_SDK" == code) {
                    val params = com.alibaba.fastjson.JSONObject()
                    // SDK path: the SDK supplies its own bizCode through getBizCode, and
                    // startService receives it together with the body URL and certifyId.
                    val sdkResult = ServiceFactory.build().getBizCode(cordova.activity)
                    LogUtils.d("SDK结果", sdkResult)
                    params.put("bizCode", sdkResult)
                    params.put("url", value)
                    params.put("certifyId", certifyId)
                    // "9001" sets waitForResult, so the result is queried when the user comes back
                    // (onResume). "9000" hands off to queryFaceResult() to confirm with the server.
                    // Any other status replies failure immediately.
                    ServiceFactory.build().startService(cordova.activity, params) { result ->
                        val resultCode = result["resultStatus"]
                        if ("9001" == resultCode) {
                            waitForResult = true
                            LogUtils.d("SDK回调：" + resultCode)
                        } else if ("9000" == resultCode) {
                            LogUtils.d("SDK回调：" + resultCode)
                            queryFaceResult()
                        } else {
                            LogUtils.d("SDK回调：其它")
                            json.put("code", 0)
                            json.put("msg", "认证失败")
                            CordovaUtil.getInstance().callbackContext.success(json)
                        }
                    }
                } else {
                    // Any other stored face_code, including none at all, replies failure.
                    json.put("code", 0)
                    json.put("msg", "认证失败")
                    CordovaUtil.getInstance().callbackContext.success(json)
                }
            } else {
                json.put("code", 0)
                json.put("msg", message)
                ToastUtil.showShort(message)
                CordovaUtil.getInstance().callbackContext.success(json)

            }
        } catch (e: JSONException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * On status 200, data becomes authInfo and a new thread runs authRunnable, so authV2 stays off
     * the main thread. Its result map comes back to the main thread as an SDK_AUTH_FLAG message
     * for mHandler. Any other status, or a body that fails to parse, replies SIGN_FAILED.
     */
    private fun authResult(s: String?) {
        try {
            val authRunnable = Runnable {
                val authTask = AuthTask(cordova.activity)
                val result = authTask.authV2(authInfo, true)
                val msg = Message()
                msg.what = SDK_AUTH_FLAG
                msg.obj = result
                mHandler.sendMessage(msg)
            }

            //========签名
            LogUtils.d("授权信息：$s")

            val jsonObject = JSONObject(s)
            val code: Int = jsonObject.optInt("status")
            if (code == 200) {
                //获取到签名
                authInfo = jsonObject.optString("data")
                val authThread = Thread(authRunnable)
                authThread.start()
            } else {
                //授权失败
                ToastUtil.showShort(SIGN_FAILED)
                replyFail(SIGN_FAILED)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            replyFail(SIGN_FAILED)
        }
    }

    /**
     * Shared failure reply with code 0 and the given msg. It is sent through success(), so the
     * JavaScript side gets a normal result and must check code.
     */
    private fun replyFail(msg: String) {
        val json = JSONObject()
        json.put("code", 0)
        json.put("msg", msg)
        CordovaUtil.getInstance().callbackContext.success(json)
    }

    /**
     * Returns true when PackageManager resolves some activity for the app's view URI, and false
     * when nothing handles it.
     */
    private fun hasApplication(): Boolean {
        var result: Boolean
        val action = Intent.ACTION_VIEW
        val data = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(action, data)
        val componentName = intent.resolveActivity(cordova.context.packageManager)
        result = if (componentName != null) {
            true
        } else {
            false
        }
        return result
    }

    /**
     * waitForResult is cleared before querying, so a later resume doesn't query a second time.
     */
    override fun onResume(multitasking: Boolean) {
        super.onResume(multitasking)
        if (waitForResult) {
            waitForResult = false
            queryFaceResult()
        }
    }

    /**
     * Handles the return from PermissionUtilsActivity: 200 resumes the flow picked by appeal,
     * while 300 (denied) and 400 (permanently denied) toast and reply failure. Other result codes
     * and request codes are ignored, and no reply is sent for them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, it: Intent?) {
        super.onActivityResult(requestCode, resultCode, it)
        if (requestCode == PermissionUtilsActivity.PERMISSION_CODE_20013) {
            when (resultCode) {
                200 -> if (appeal) openFaceAppeal() else openFace()
                300 -> {
                    ToastUtils.show("拒绝授权相机权限，功能无法使用")
                    replyFail("认证失败")
                }
                400 -> {
                    ToastUtils.show("已永久拒绝授权相机权限，请去手机设置页-应用管理-示例应用-打开相机权限");
                    replyFail("认证失败")
                }
            }
        }
    }

    /**
     * Runs on the main thread. SDK_PAY_FLAG only logs success or failure. SDK_AUTH_FLAG wraps the
     * authV2 map in AuthResult and replies code 1 with the auth code as data, or code 0 otherwise.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    val payResult: PayResult = PayResult(msg.obj as Map<String?, String?>)

                    val resultStatus: String = payResult.getResultStatus()

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.d("成功")
                    } else {
                        LogUtils.d("失败")

                    }
                }
                SDK_AUTH_FLAG -> {
                    val authResult: AuthResult = AuthResult(msg.obj as Map<String?, String?>, true)
                    val resultStatus: String = authResult.getResultStatus()

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    try {
                        LogUtils.d("授权结果：" + resultStatus)
                        val json = JSONObject()
                        if (TextUtils.equals(resultStatus, "9000")
                            && TextUtils.equals(authResult.getResultCode(), "200")
                        ) {
                            json.put("code", 1)
                            json.put("msg", "授权成功")
                            json.put("data", authResult.getAuthCode())

                        } else {
                            json.put("code", 0)
                            json.put("msg", "授权失败")
                        }
                        CordovaUtil.getInstance().callbackContext.success(json)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                else -> LogUtils.d("无")
            }
        }
    }

    /**
     * Confirms verification with the server using the certifyId that faceResult saved. It is
     * called on SDK status 9000, or from onResume after 9001. A network error replies failure,
     * while a body that can't be parsed only shows a toast.
     */
    fun queryFaceResult() {
        val json = JSONObject()
        val map: HashMap<String, String> = java.util.HashMap()
        val certifyId: String = SPUtil.getString("certifyId")
        map.put("certifyId", certifyId)
        RxHttp.get("https://portal.example/app-api/api/mine/face_auth_query")
            .addAll(map)
            .asString()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { s ->

                    LogUtils.d("SDK人脸认证结果",s)
                    try {
                        val result: JSONObject = JSONObject(s)
                        val status = result.optInt("status")
                        if (status == 200) {
                            // data is the server's verdict. optBoolean yields false when it is
                            // missing or not a boolean, which leads to the failure reply.
                            val original: Boolean = result.optBoolean("data")
                            if (original) {
                                json.put("code", 1)
                                json.put("msg", "认证成功")
                            } else {
                                json.put("code", 0)
                                json.put("msg", "认证失败")
                            }
                        } else {
                            json.put("code", 0)
                            json.put("msg", "认证失败")
                        }
                        LogUtils.d("人脸认证", json.toString())
                        CordovaUtil.getInstance().callbackContext.success(json)

                    } catch (e: JSONException) {
                        ToastUtil.showShort("人脸认证结果数据查询失败")
                        e.printStackTrace()
                    }
                },
                { e -> ToastUtil.showShort("人脸认证结果查询失败")
                    try {
                        json.put("code", 0)
                        json.put("msg", "认证失败")
                    } catch (e1: JSONException) {
                        e1.printStackTrace()
                    }
                    CordovaUtil.getInstance().callbackContext.success(json)
                    LogUtils.d("SDK_人脸认证失败："+e.message)
                }

            )
    }
}
