/*
 * Opens a PDF viewer activity from a Cordova "showPDF" call, taking the file path from the first
 * argument. The path is kept in a field. When the storage permission is missing, the permission
 * activity is launched for a result, and onActivityResult then opens the viewer with the same
 * stored path. The callback context is never answered, so the caller learns only whether the
 * action name was recognized.
 */
package com.caldanor.hengyang.plugin.pdf

import android.content.Intent
import android.os.Bundle

import com.hjq.permissions.XXPermissions
import com.caldanor.hengyang.activity.PermissionUtilsActivity
import com.xhh.pdfui.PDFActivity

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException

class PDF : CordovaPlugin() {

    private val SHOW_PDF ="showPDF"
    /**
     * Holds the last requested path and is shared by execute and onActivityResult, so a second
     * call made while a permission result is pending replaces the path that will be opened.
     */
    private var path = ""
    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {

        // Action match ignores case; any other action is reported as invalid.
        if (SHOW_PDF.equals(action,true)){
            path = args.getString(0)
            try {
                if (XXPermissions.isGranted(cordova.context,"android.permission.MANAGE_EXTERNAL_STORAGE")) {
                    val intent = Intent(cordova.context, PDFActivity::class.java)
                    intent.putExtra("filePath", path)
                    cordova.context.startActivity(intent)
                }else{
                    //申请读取存储卡权限
                    val intent = Intent(cordova.context, PermissionUtilsActivity::class.java)
                    val bundle = Bundle()
                    bundle.putInt("code",PermissionUtilsActivity.PERMISSION_CODE_20011)
                    intent.putExtras(bundle)
                    // Request code 1000 is the value onActivityResult checks, together with result
                    // code 200, before it opens the viewer.
                    cordova.startActivityForResult(this,intent,1000)
                }
            }catch (e:JSONException){
                e.printStackTrace();
            }
        }

        return SHOW_PDF.equals(action, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (200 == resultCode && requestCode == 1000) {
            // 权限已获取，打开PDF
            val intent = Intent(cordova.context, PDFActivity::class.java)
            intent.putExtra("filePath", path)
            cordova.context.startActivity(intent)
        }
    }

}
