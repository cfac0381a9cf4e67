/*
 * Queries a face-authentication result as soon as the activity is created and reports it to the H5
 * page. onCreate shows a loading popup that cannot be dismissed, sends the cached certifyId to the
 * query endpoint on the IO scheduler, and handles the reply on the main thread. Every outcome
 * (success, a false data flag, a non-200 status, an unparsable body or a request error) builds the
 * same code/msg JSON, passes it to the Cordova callback context's success and then finishes the
 * activity. queryCertifyResult maps an SDK result intent onto that same code/msg shape.
 */
package com.caldanor.hengyang.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.R
import com.caldanor.hengyang.util.CordovaUtil
import com.caldanor.hengyang.util.SPUtil
import com.caldanor.hengyang.util.ToastUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import rxhttp.RxHttp

/**
 * 人脸认证返回信息
 */
class AlipayFaceActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alipay_face)
        SPUtil.getString("face_code", "")
        LogUtils.d("")
        // 返回给h5的认证结果
        val jsonObject = JSONObject()

        // 查询人脸认证结果，certifyId 由缓存取出
        val loadingPopupView: BasePopupView = XPopup.Builder(this)
            // 点击灰色背景是否关闭弹窗
            .dismissOnTouchOutside(false)
            // 设置按返回键是否关闭弹窗
            .dismissOnBackPressed(false)
            .asLoading("查询认证结果...")
        // The certifyId read from SPUtil is the only query parameter, and addAll sends it with the
        // GET.
        val params: MutableMap<String, String> = HashMap()
        params["certifyId"] = SPUtil.getString("certifyId")
        loadingPopupView.show()
        // The request runs on the IO scheduler and results are observed on the main thread, so
        // dismissing the popup, showing toasts and calling finish all happen on the UI thread.
        RxHttp.get("https://service.example/app-api/api/mine/face_auth_query")
            .addAll(params)
            .asString()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadingPopupView.dismiss()
                // 数据返回结果 {"status":200,"msg":null,"data":true}
                LogUtils.d("人脸认证", it)
                // A body that is not JSON shows a toast, sends code 0 to h5 and finishes the
                // activity.
                try {
                    val value = JSONObject(it)
                    // Only status 200 together with data true gives code 1. For example,
                    // {"status":200,"data":false} gives code 0. optInt and optBoolean fall back to
                    // 0 and false when a field is missing, so a missing field also counts as a
                    // failure.
                    if (value.optInt("status") == 200) {
                        if (value.optBoolean("data")) {
                            jsonObject.put("code", 1)
                            jsonObject.put("msg", "认证成功")
                        } else {
                            jsonObject.put("code", 0)
                            jsonObject.put("msg", "认证失败")
                        }
                    } else {
                        jsonObject.put("code", 0)
                        jsonObject.put("msg", "认证失败")
                    }

                    LogUtils.d("人脸认证", jsonObject.toString())
                    // webview 返回给 h5页面
                    CordovaUtil.getInstance().getCallbackContext().success(jsonObject)
                    finish()
                } catch (e: JSONException) {
                    ToastUtil.showShort("人脸认证结果数据查询失败")
                    e.printStackTrace()
                    jsonObject.put("code", 0)
                    jsonObject.put("msg", "认证失败")
                    CordovaUtil.getInstance().getCallbackContext().success(jsonObject)
                    finish()
                }
            }, {
                // 执行失败的处理
                loadingPopupView.dismiss()
                ToastUtil.showShort("人脸认证结果查询失败")
                try {
                    jsonObject.put("code", 0)
                    jsonObject.put("msg", "认证失败")
                } catch (e1: JSONException) {
                    e1.printStackTrace()
                }
                CordovaUtil.getInstance().getCallbackContext().success(jsonObject)
                LogUtils.d("授权信息：" + it.message)
                finish()
            })
    }

    /**
     * 根据SDK返回intent中的queryResult参数，向h5返回认证结果
     *
     * @param intent intent
     */
    private fun queryCertifyResult(intent: Intent?) {
        // Every path below reports back to H5 exactly once and then finishes the activity.
        LogUtils.d("SDK结果intent：", intent?.data)
        // 返回给h5的回调函数
        val jsonObject = JSONObject()
        // A null intent and an intent with no data URI both report code 0.
        if (intent == null) {
            jsonObject.put("code", 0)
            jsonObject.put("msg", "认证失败")
            CordovaUtil.getInstance().callbackContext.success(jsonObject)
            finish()
            return
        }
        if (intent.data == null) {
            jsonObject.put("code", 0)
            jsonObject.put("msg", "认证失败")
            CordovaUtil.getInstance().callbackContext.success(jsonObject)
            finish()
            return
        }
        // Comparing against the literal "true" means a missing parameter, which is null, or any
        // other text such as "TRUE" is reported as a failure.
        if ("true" == intent.data?.getQueryParameter("queryResult")) {
            jsonObject.put("code", 1)
            jsonObject.put("msg", "认证成功")
        } else {
            jsonObject.put("code", 0)
            jsonObject.put("msg", "认证失败")
        }
        CordovaUtil.getInstance().callbackContext.success(jsonObject)
        finish()
    }


}
