/*
 * Opens the Android package installer for an APK saved in shared storage. execute splits the given
 * path into directory and file name, looks the file up through Android10DownloadFactory.query and
 * keeps the resulting Uri in query. On Android O and later, if the app may not install packages
 * yet, it opens the unknown-sources settings screen under request code 10086 and installs from
 * onActivityResult when that screen returns RESULT_OK. Otherwise installApk runs at once. The
 * JavaScript callback is answered straight away, without waiting for the installer or the settings
 * round trip.
 */
package com.caldanor.hengyang.plugin.install

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.FileProvider

import com.blankj.utilcode.util.UriUtils
import com.example.httpsender.parser.Android10DownloadFactory
import com.hjq.toast.ToastUtils

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject

class Install : CordovaPlugin() {
    /**
     * Holds the APK Uri from the latest install call; the activity and permission callbacks read
     * it later, so a newer call replaces the file they will install.
     */
    var query: Uri? = null
    override fun execute(
        action: String,
        args: JSONArray,
        callbackContext: CallbackContext
    ): Boolean {
        // Returns true for every action, including ones other than install, which get no reply;
        // exceptions go to the error callback.
        return try {
            if (action.equals("install", ignoreCase = true)) {

                //下载的文件名
                val savePath = args.getString(0)
                // /mzDownload/ceshi.apk

                val path = savePath.substring(1, savePath.lastIndexOf("/"))
                // For "/mzDownload/ceshi.apk" this yields path "mzDownload" and name "ceshi.apk".
                val name = savePath.substring(savePath.lastIndexOf("/") + 1, savePath.length)

                val factory = Android10DownloadFactory(cordova.context, name, path)
                // A null Uri is treated as a missing file.
                query = factory.query()

                val json = JSONObject()

                if (query == null) {
                    json.put("code", 0)
                    json.put("msg", "文件不存在")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //先获取是否有安装未知来源应用的权限
                        val haveInstallPermission =
                            cordova.activity.packageManager.canRequestPackageInstalls()
                        if (!haveInstallPermission) {
                            //没有权限时，需要申请安装不明来源应用的权限
                            val packageURI = Uri.parse("package:" + cordova.activity.packageName)
                            val intent = Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                packageURI
                            )
                            // Request code 10086 is the code that both onActivityResult and
                            // onRequestPermissionResult check.
                            cordova.startActivityForResult(this, intent, 10086)
                        } else {
                            installApk(query!!)
                        }
                    } else {
                        installApk(query!!)
                    }

                }

                // This key is added in every branch. When the file is missing, the reply also
                // carries code 0 and msg; otherwise it carries only this key.
                json.put("success", "success")

                callbackContext.success(json)
            }

            true

        } catch (e: Exception) {
            callbackContext.error(e.toString())
            true
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Installs only when the settings screen returned RESULT_OK for request 10086 and a Uri is
        // still held.
        if (resultCode == Activity.RESULT_OK && requestCode == 10086) {
            if (query != null) {
                installApk(query!!)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        if (requestCode == 10086) {

            // Counts as granted only when there is at least one result and all results equal 0,
            // the value of PackageManager.PERMISSION_GRANTED.
            val isGrant = grantResults.isNotEmpty() && grantResults.all { it == 0 }

            if (isGrant) {

                if (query != null) {
                    installApk(query!!)
                } else {
                    ToastUtils.show("安装包不存在")
                }

            } else {

                Toast.makeText(
                    cordova.context,
                    "请允许打开允许安装未知来源应用权限",
                    Toast.LENGTH_SHORT
                ).show()

            }

        }
    }

    private fun installApk(file: Uri) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // Before Android N the stored Uri is passed as it is. From N on, it is resolved to a File
        // and exposed again through FileProvider with the authority packageName plus
        // ".fileProvider", and read permission is granted to the activity that receives the
        // intent.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(file, "application/vnd.android.package-archive")
        } else {
            val apkUri = FileProvider.getUriForFile(
                cordova.activity,
                cordova.context.packageName + ".fileProvider",
                UriUtils.uri2File(file)
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        cordova.activity.startActivity(intent)

    }
}
