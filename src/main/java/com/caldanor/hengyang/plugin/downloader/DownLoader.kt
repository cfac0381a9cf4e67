/*
 * Bridges Cordova JavaScript calls to Android file work: downloading a URL into external storage
 * behind a progress popup, uploading a stored file as a multipart form, and checking whether a
 * stored file exists. execute saves each call's arguments and callback in fields, then either runs
 * the action at once or, for a download without the storage permission, opens a permission screen.
 * That screen's result arrives in onActivityResult, which resumes the download from the saved
 * args. Results go back as JSON with code 1 or 0 through the success callback; only thrown
 * exceptions reach the error callback.
 */
package com.caldanor.hengyang.plugin.downloader

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment

import com.blankj.utilcode.util.UriUtils
import com.example.httpsender.parser.Android10DownloadFactory
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.caldanor.hengyang.activity.PermissionUtilsActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.io.File

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rxhttp.RxHttp
import rxhttp.wrapper.entity.Progress

class DownLoader : CordovaPlugin() {
    /**
     * Overwritten by every execute call; upload and down copy it into a local when they start, so
     * their async replies use the context that was current at that moment.
     */
    private var callbackContext: CallbackContext? = null
    /**
     * Kept so downloadAPK can read the URL and path again after the permission screen returns; it
     * holds the most recent call's arguments.
     */
    private var args: JSONArray? = null
    /**
     * Set by showDownProcess, retitled with the percentage during a download and dismissed when
     * the download ends.
     */
    private var loadingPopup: LoadingPopupView? = null

    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        this.args = args
        this.callbackContext = callbackContext

        try {
            // Returns false only for unknown actions; every handled action returns true, even
            // after an exception, because the failure is reported through the callback.
            when (action) {
                "download", "downloadAPK" -> if (XXPermissions.isGranted(
                        cordova.context,
                        "android.permission.MANAGE_EXTERNAL_STORAGE"
                    )
                ) {
                    downloadAPK()
                } else {
                    // Without the permission, PermissionUtilsActivity gets the request code both
                    // as an extra and as the request code; onActivityResult continues from there.
                    val intent = Intent(cordova.context, PermissionUtilsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("code", PermissionUtilsActivity.PERMISSION_CODE_20011)
                    intent.putExtras(bundle)
                    cordova.startActivityForResult(this, intent, PermissionUtilsActivity.PERMISSION_CODE_20011)
                }
                "upload" -> upload(args)
                "isExist" -> {
                    //下载的文件名
                    val savePath = args.getString(0)
                    // For "/mzDownload/ceshi.apk" this gives path "mzDownload" and name
                    // "ceshi.apk"; a string whose last slash is not past the first character
                    // throws, and the catch below reports it.
                    val path = savePath.substring(1, savePath.lastIndexOf("/"))
                    val name = savePath.substring(savePath.lastIndexOf("/") + 1, savePath.length)
                    // Rebuilds the file under the external storage root, so it points at the same
                    // place as the leading-slash savePath.
                    val file = File("${Environment.getExternalStorageDirectory()}/$path${File.separator}$name")
                    val json = JSONObject()

                    if (file.exists()) {
                        json.put("code", 1)
                        json.put("msg",file.getAbsoluteFile())
                    } else {
                        json.put("code", 0)
                        json.put("msg","文件不存在")
                    }

                    // A missing file still gets a success callback, so the caller must read code 0
                    // or 1.
                    callbackContext.success(json)
                }
                else -> return false
            }
        } catch (e: Exception) {
            callbackContext.error(e.toString())
        }
        return true
    }

    /**
     * Expects three args: the url, a savePath under the external storage root with a leading
     * slash, and the server-side uploadPath.
     */
    private fun upload(args: JSONArray) {
        val callbackContext = this.callbackContext
        val json = JSONObject()
        val url = args.getString(0)
        val savePath = args.getString(1)
        val uploadPath = args.getString(2)
        val name = savePath.substring(savePath.lastIndexOf("/") + 1, savePath.length)

        val file = File("${Environment.getExternalStorageDirectory()}$savePath")

        if (file.exists()) {

            // uploadPath becomes a query parameter, encoded except for slashes, so "a b/c" is sent
            // as "a%20b/c"; the request runs on the IO scheduler and the reply is delivered on the
            // main thread.
            RxHttp.postForm("$url?path=${Uri.encode(uploadPath, "/")}")
                .addPart(cordova.context, "file", Uri.fromFile(file))
                .asString()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    json.put("code", 1)
                    json.put("msg", "上传成功")
                    callbackContext!!.success(json)

                }, {
                    json.put("code", 0)
                    json.put("msg", "上传失败")
                    // A network or server failure is reported as code 0 through success, not
                    // through error.
                    callbackContext!!.success(json)
                })

        } else {
            json.put("code", 0)
            json.put("msg", "文件不存在")
            callbackContext!!.success(json)
        }


    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        if (requestCode == PermissionUtilsActivity.PERMISSION_CODE_20011) {
            when (resultCode) {
                // Result codes from PermissionUtilsActivity: 200 resumes the download with the
                // args saved in execute, while 300 and 400 report refusal with code 0; any other
                // code sends no reply.
                200 -> downloadAPK()
                300 -> {
                    ToastUtils.show("拒绝授权存储权限，功能无法使用")
                    callbackContext?.success(JSONObject().put("code", 0).put("msg", "拒绝授权存储权限，功能无法使用"))
                }
                400 -> {
                    ToastUtils.show("已永久拒绝授权存储权限，请去手机设置页-应用管理-衡阳群众-打开存储权限")
                    callbackContext?.success(JSONObject().put("code", 0).put("msg", "已永久拒绝授权存储权限"))
                }
            }
        }
    }

    /**
     * 下载地址
     * 存储路径
     */
    private fun downloadAPK() {

        try {

            //下载地址
            val downloadUrl = args!!.getString(0)
            //存储路径
            val savePath = args!!.getString(1)

            // This is the same split as in isExist; it runs inside the try, so a malformed path is
            // reported through error.
            val path = savePath.substring(1, savePath.lastIndexOf("/"))
            //文件名
            val name = savePath.substring(savePath.lastIndexOf("/") + 1, savePath.length)

            // The popup is shown before the request starts so that the progress callback can
            // retitle it.
            showDownProcess()

            down(downloadUrl, path, name)

        } catch (e1: Exception) {
            e1.printStackTrace()
            callbackContext?.error(e1.toString())
        }
    }

    private fun dismissDownProcess() {
        if (loadingPopup != null) {
            loadingPopup!!.dismiss()
        }

    }

    private fun showDownProcess() {
        loadingPopup = XPopup.Builder(cordova.context).dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading("正在下载").show() as LoadingPopupView
    }

    private fun down(downloadUrl: String, storePath: String, fileName: String) {
        val callbackContext = this.callbackContext
        val json = JSONObject()
        var factory: Android10DownloadFactory? = null
        // asDownload writes through this factory, which receives the name and directory split from
        // savePath; the success callback receives a Uri.
        factory = Android10DownloadFactory(cordova.context, fileName, storePath)
        RxHttp.get(downloadUrl)
            .asDownload(factory, AndroidSchedulers.mainThread()) { progress: Progress ->
                //下载进度回调
                val currentProgress = progress.progress //当前进度 0-100
                // Progress runs from 0 to 100 and is applied on the main thread, the scheduler
                // passed to asDownload.
                loadingPopup?.setTitle("正在下载:$currentProgress%")

            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { uri ->
                    //下载成功
                    dismissDownProcess()
                    //存储路径
                    json.put("code", 1)
                    // Converts the resulting Uri back to a File so the caller gets an absolute
                    // path.
                    json.put("msg", UriUtils.uri2File(uri).absolutePath)

                    if (callbackContext != null) {
                        callbackContext!!.success(json)
                    }
                },
                { throwable ->
                    //下载失败
                    dismissDownProcess()
                    // Both outcomes dismiss the popup first and reply through success, with code 1
                    // or 0.
                    json.put("code", 0)
                    json.put("msg", "下载失败")

                    if (callbackContext != null) {
                        callbackContext!!.success(json)
                    }
                }
            )
    }


}
