/*
 * Shows a popup explaining one permission group, chosen by the "code" intent extra, then requests
 * that group through XXPermissions and ends with a result code for the caller. onCreate maps the
 * code to a title, a description and a permission array, and hands them to requestPermission,
 * which owns the confirm dialog and the permission callback. Every path ends in setResult followed
 * by finish: 200 when all permissions were granted, 300 for a partial grant or a plain denial, 400
 * when denied with do-not-ask-again, and 10000 when the user presses cancel.
 */
package com.caldanor.hengyang.activity

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.caldanor.hengyang.R
import com.lxj.xpopup.XPopup

//权限说明
class PermissionUtilsActivity : AppCompatActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setContentView(R.layout.activity_permission_utils)
        // Only API 26 and 27 get a solid white root background; other versions keep the layout's
        // own background.
        if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27)) {
            findViewById<LinearLayout>(R.id.root)!!.setBackgroundColor(
                ContextCompat.getColor(
                    this@PermissionUtilsActivity,
                    R.color.white
                )
            )
        }
        // A missing extra reads as 0, and 0, 20013 or any unlisted value falls to the else branch,
        // which asks for camera and storage together.
        val intExtra = intent.getIntExtra("code", 0)
        when (intExtra) {
            PERMISSION_CODE_20010 -> {
                requestPermission(
                    "授权相机权限说明",
                    "用于拍照上传照片，更换头像、人脸认证、用户反馈、随手拍、志愿者服务等功能",
                    arrayOf(Permission.CAMERA)
                );
            }
            PERMISSION_CODE_20011 -> {
                requestPermission(
                    "授权存储权限说明",
                    "用来读取或缓存存在使用衡阳群众客户端过程中产生的图片、文本、视频、日志信息",
                    arrayOf(Permission.MANAGE_EXTERNAL_STORAGE)
                );
            }
            PERMISSION_CODE_20012 -> {
                requestPermission(
                    "授权定位权限说明",
                    "用于获取位置信息，提供当前地区的一些业务数据、以及认证安全性，首页、随手拍、签到等功能使用",
                    arrayOf(Permission.ACCESS_COARSE_LOCATION, Permission.ACCESS_FINE_LOCATION)
                );
            }
            else -> {
                requestPermission(
                    "授权权限说明",
                    "身份认证需要使用摄像头权限，用于人脸识别。存储权限用来读取或缓存存在使用衡阳群众客户端过程中产生的图片、文本、视频、日志信息",
                    arrayOf(Permission.CAMERA, Permission.MANAGE_EXTERNAL_STORAGE)
                );
            }

        }
    }


    /**
     * Pressing confirm starts the system request, while cancel never requests anything.
     * dismissOnTouchOutside(false) means the dialog only closes through one of its two buttons.
     */
    private fun requestPermission(title: String, content: String, permission: Array<String>) {
        XPopup.Builder(this@PermissionUtilsActivity).dismissOnTouchOutside(false).asConfirm(
            title,
            content,
            "取消",
            "确定", {
                XXPermissions.with(this@PermissionUtilsActivity)
                    .permission(permission)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(
                            permissions: MutableList<String>,
                            allGranted: Boolean
                        ) {
                            // allGranted is false when only part of the array was granted, so fine
                            // location refused with coarse location granted reports 300.
                            if (allGranted) {
                                //授权成功
                                setResult(200)
                            } else {
                                //授权失败
                                setResult(300)
                            }
                            finish()
                        }

                        override fun onDenied(
                            permissions: MutableList<String>,
                            doNotAskAgain: Boolean
                        ) {
                            // The doNotAskAgain flag lets the caller tell a permanent refusal
                            // (400) from one that may be asked again (300).
                            if (doNotAskAgain) {
                                // 权限拒绝并且不再询问
                                setResult(400)
                            } else {
                                // 权限拒绝以及仍然询问
                                setResult(300)
                            }
                            finish()
                        }
                    })
            },
            {
                // 10000 marks a cancelled explanation, which the caller can tell apart from a
                // refusal in the system prompt.
                setResult(10000)
                finish()

            }, false
        ).show()
    }

    companion object {

        /**
         * JvmStatic exposes these codes to Java callers as static getters; 20013 has no branch of
         * its own in onCreate.
         */
        @JvmStatic
        val PERMISSION_CODE_20010 = 20010
        @JvmStatic
        val PERMISSION_CODE_20011 = 20011
        @JvmStatic
        val PERMISSION_CODE_20012 = 20012
        @JvmStatic
        val PERMISSION_CODE_20013 = 20013
    }

}
