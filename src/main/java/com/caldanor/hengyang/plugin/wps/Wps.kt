/*
 * Lets the web layer detect and launch the package cn.wps.moffice_eng through three actions.
 * checkWps scans the installed packages and reports code 1 or 0. openWps starts that package's
 * launch intent with a data URI supplied by the caller. openFileByWps resolves a path under the
 * app's external files directory and refuses anything that escapes it. It then builds a VIEW
 * intent from the file's extension and starts it. Replies are JSON objects with code and msg
 * fields.
 */
package com.caldanor.hengyang.plugin.wps

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.content.FileProvider
import java.io.File
import java.util.Locale
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject

/**
 * 调用wps
 */
class Wps : CordovaPlugin() {
    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        // Any exception not caught inside a branch makes execute return false and skips the
        // callback.
        return try {
            //检测是否安装wps
            if (action.equals("checkWps", ignoreCase = true)) {
                val isWp = isInstall(cordova.activity, "cn.wps.moffice_eng")
                val jsonObject = JSONObject()
                if (!isWp) {
                    jsonObject.put("code", 0)
                    jsonObject.put("msg", "未检测到您手机安装有WPS应用，请先下载安装WPS应用")
                } else {
                    jsonObject.put("code", 1)
                    jsonObject.put("msg", "检测到手机已安装有WPS应用")
                }
                callbackContext.success(jsonObject)
            }
            if (action.equals("openWps", ignoreCase = true)) {
                val filePath = args.getString(0)
                val intent =
                    cordova.activity.packageManager.getLaunchIntentForPackage("cn.wps.moffice_eng") //wps
                val bundle = Bundle()
                intent!!.setData(Uri.parse(filePath))
                intent.putExtras(bundle)
                cordova.activity.startActivity(intent)
                val jsonObject = JSONObject()
                jsonObject.put("code", 1)
                jsonObject.put("msg", "成功")
                callbackContext.success(jsonObject)
            }
            //调用wps
            if (action.equals("openFileByWps", ignoreCase = true)) {
                val path = cordova.activity.getExternalFilesDir(null)
                val filePath = args.getString(0)
                // The argument is appended with no separator, so it must start with one: a base of
                // /data/x/files plus "/a.docx" gives /data/x/files/a.docx.
                val fullPath = path?.path.toString() + filePath
                // A path such as "/../other" canonicalizes to a location outside the base and is
                // refused with code 0.
                if (path != null && !isInsideDir(path, File(fullPath))) {
                    val jsonObject = JSONObject()
                    jsonObject.put("code", 0)
                    jsonObject.put("msg", "文件路径无效")
                    callbackContext.error(jsonObject)
                    return true
                }
                val intent = getWordFileIntent(fullPath)
                // When no activity can handle the intent, the exception is turned into an error
                // callback that carries its message.
                try {
                    cordova.context.startActivity(intent)
                    val jsonObject = JSONObject()
                    jsonObject.put("code", 1)
                    jsonObject.put("msg", "成功")
                    callbackContext.success(jsonObject)
                } catch (e: Exception) {
                    val jsonObject = JSONObject()
                    jsonObject.put("code", 0)
                    jsonObject.put("msg", "无可用打开方式，,建议下载WPS后重试!" + e.message)
                    callbackContext.error(jsonObject)
                }
            }
            // The ifs are not chained, so this expression alone sets the result: true for the
            // three known actions and false for anything else.
            action.equals("checkWps", ignoreCase = true) || action.equals("openWps", ignoreCase = true) ||
                action.equals("openFileByWps", ignoreCase = true)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 判断手机是否安装了指定包名的应用
     */
    private fun isInstall(context: Context, packageName: String): Boolean {
        // Does a linear, case-insensitive scan over every package the package manager returns.
        val installedPackages = context.packageManager.getInstalledPackages(0)
        //获取package包名
        for (i in installedPackages.indices) {
            if (installedPackages[i].packageName.equals(
                    packageName,
                    ignoreCase = true
                )
            ) return true
        }
        return false
    }

    private fun isInsideDir(base: File, file: File): Boolean {
        // Canonical paths resolve ".." and symbolic links before the comparison. Appending the
        // separator stops a sibling such as /files2 from counting as inside /files. The base
        // directory itself counts as inside.
        val basePath = base.canonicalPath
        val targetPath = file.canonicalPath
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    private fun getMIMEType(f: File): String {
        var type = ""
        val fName = f.name
        /* 取得扩展名 */
        val end = fName.substring(fName.lastIndexOf(".") + 1, fName.length).lowercase(Locale.getDefault())

        /* 依扩展名的类型决定MimeType */
        when (end) {
            "pdf" -> type = "application/pdf"
            "m4a", "mp3", "mid", "xmf", "ogg", "wav" -> type = "audio/*"
            "3gp", "mp4" -> type = "video/*"
            "jpg", "gif", "png", "jpeg", "bmp" -> type = "image/*"
            "apk" ->
                type = "application/vnd.android.package-archive"
            "pptx", "ppt" -> type = "application/vnd.ms-powerpoint"
            "docx", "doc" -> type = "application/vnd.ms-word"
            "xlsx", "xls" -> type = "application/vnd.ms-excel"
            "txt" -> type = "text/plain"
            "html", "htm" -> type = "text/html"
            else -> type = "*/*"
        }
        return type
    }

    /**
     * Document, pdf, text and html types get an explicit component inside cn.wps.moffice_eng, so
     * only that activity can receive the intent, and it gets the URI with no type. Other types
     * keep the VIEW action with the DEFAULT category and their MIME type, so any matching app may
     * answer.
     */
    private fun getWordFileIntent(param: String?): Intent {
        val file = File(param)
        val intent = Intent("android.intent.action.VIEW")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = getUriForFile(cordova.context, file)
        val type = getMIMEType(file)
        if (type.contains("pdf") || type.contains("vnd.ms-powerpoint") || type.contains("vnd.ms-word") || type.contains(
                "vnd.ms-excel"
            ) || type.contains("text/plain") || type.contains("text/html")
        ) { //轻办公的路径
            intent.setClassName(
                "cn.wps.moffice_eng",
                "cn.wps.moffice.documentmanager.PreStartActivity2"
            )
            intent.setData(uri)
        } else {
            //如果要用自带的PDF打开，需要增加该代码 以及设置的intent.setDataAndType(uri,
            // "application/pdf")属性类型
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.setDataAndType(uri, type)
        }
        return intent
    }

    private fun getUriForFile(context: Context, file: File): Uri {
        val uri: Uri
        uri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
        } else {
            Uri.fromFile(file)
        }
        return uri
    }
}
