/*
 * Opens the scanner activity from a Cordova "scan" call once camera and storage permissions are
 * held. The callback context is stored in the CordovaUtil singleton so that ScanActivity can
 * answer it later. The optional first argument is kept in text for display on the scan screen. If
 * any of the three permissions is missing, all three are requested with code 100.
 * onRequestPermissionResult then opens the scanner when every permission is granted, or sends the
 * user to the app's settings page otherwise. onActivityResult opens the scanner whenever the
 * camera permission is held.
 */
package com.caldanor.hengyang.plugin.qrcode

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.util.CordovaUtil

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException

/**
 * desc   ：扫一扫
 */
class QrCode : CordovaPlugin() {
    private val TAG = QrCode::class.java.name
    private var args: JSONArray? = null
    /**
     * 默认提示文本
     */
    private var text: String = ""

    // 打开扫描页面
    override fun execute(action: String, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        this.args = args
        // This is stored before the action is checked, so any action, even one that is not "scan",
        // replaces the context that ScanActivity will reply to.
        CordovaUtil.getInstance().callbackContext = callbackContext
        return try {
            if (action.equals("scan", true)) {
                // With no argument, text keeps the value from the previous call instead of being
                // cleared.
                if (args != null && args.length() > 0) {
                    // 此处要先赋值text
                    text = args.getString(0)
                }

                // 相机、存储空间权限验证
                if (ContextCompat.checkSelfPermission(cordova.activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(cordova.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(cordova.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Code 100 is the value matched in onRequestPermissionResult, and no callback
                    // is sent while the request is pending.
                    cordova.requestPermissions(this, 100, arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                } else {
                    ScanActivity.startSelf(cordova.activity, text)
                }
            }
            // True only for "scan"; an unknown action or an exception returns false.
            action.equals("scan", true)
        } catch (e: Exception) {
            LogUtils.e(TAG, "Exception：" + e.message)
            false
        }
    }


    /**
     * 权限请求结果
     */
    @Throws(JSONException::class)
    override fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>?, grantResults: IntArray?) {
        super.onRequestPermissionResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            // grantResults is asserted non-null; an empty array does not open the scanner.
            if (grantResults!!.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                ScanActivity.startSelf(cordova.activity, text)
            } else {
                Toast.makeText(cordova.context, "请开启相机相关权限", Toast.LENGTH_SHORT).show()
                // Opens this app's details page in system settings so the user can grant the
                // permissions by hand; a failure to launch it is only logged.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", cordova.context.packageName, null)
                try {
                    cordova.context.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the camera permission is checked here, so the scanner can open while the storage
        // permissions are still denied.
        if (ContextCompat.checkSelfPermission(cordova.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ScanActivity.startSelf(cordova.activity, text)
        } else {
            Toast.makeText(cordova.context, "请开启相机相关权限", Toast.LENGTH_SHORT).show()
        }
    }
}
