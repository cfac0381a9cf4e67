/*
 * Splash screen that either shows a privacy agreement on first launch or waits two seconds and
 * then opens the main screen. A stored boolean under "ProtocolDialog" picks the path. While it is
 * true, the dialog is shown, and its button stores false and jumps to the guide page. Once it is
 * false, permission() checks the API level and reaches start(), which posts message 1 to the
 * handler. The handler then opens MainActivity and finishes this activity, and onDestroy removes
 * that message if it is still pending.
 */
package com.caldanor.hengyang.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.caldanor.hengyang.R
import com.caldanor.hengyang.dialog.PrivacyProtocolDialog
import com.caldanor.hengyang.util.SPUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import java.util.ArrayList

class SplashActivity : AppCompatActivity() ,OnConfirmListener{
    /**
     * initPermission clears this list first, then fills it with the entries of permissions that
     * checkSelfPermission reports as not granted, so repeated calls do not pile up.
     */
    private val mPermissionList: MutableList<String> = ArrayList()
    var permissions = arrayOf(
        "android.permission.INTERNET",
        "android.permission.ACCESS_NETWORK_STATE",
        "android.permission.ACCESS_WIFI_STATE",
        "android.permission.READ_PHONE_STATE",
    )
    /**
     * With no Looper argument, the handler binds to the looper of the thread that builds the
     * activity, the main thread. Any message other than 1 is ignored.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak") object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val intent = Intent()
                    intent.setClass(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.ContentOverlay)
        setContentView(R.layout.activity_splash)
        // The default of true means a fresh install, with nothing stored, sees the dialog.
        if (SPUtil.getBoolean("ProtocolDialog", true)) {
            val newInstance = PrivacyProtocolDialog.newInstance("")
            newInstance.show(fragmentManager, "title")
            newInstance.setMyOnClickListener {
                dismissDialog(newInstance)
            }
        } else {
            permission()
        }
    }

    private fun permission() {
        // KITKAT_WATCH is API 20, so anything below Android 5.0 gets a warning whose confirm
        // button goes through onConfirm to start(). The cancel listener is null, so cancel does
        // not start the countdown.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            XPopup.Builder(this@SplashActivity).dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asConfirm(
                    "",
                    "您的手机系统版本低于Android 5.0，部分功能将无法正常使用",
                    "取消",
                    "确定",
                    this@SplashActivity
                    , null
                    , false
                ).show()
        } else {
            start()
        }
    }

    //权限申请
    private fun initPermission() {
        mPermissionList.clear()
        //逐个判断你要的权限是否已经通过
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    permissions[i]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                mPermissionList.add(permissions[i]) //添加还未授予的权限
            }
        }
        if (mPermissionList.isEmpty()) {
            ActivityCompat.requestPermissions(this, permissions, 100);
        } else {
            start()
        }
    }


    /**
     * Both branches call start(), so the splash goes on to the main screen whatever the user
     * answered for request 100.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (100 == requestCode && grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start()
        } else {
            start()
        }
    }

    override fun onConfirm() {
        start()
    }

    override fun onDestroy() {
        // Removing message 1 stops a destroyed splash from opening MainActivity when the
        // two-second delay runs out.
        handler.removeMessages(1)
        super.onDestroy()
    }


    /**
     * Storing false before leaving makes every later launch skip the dialog and go through
     * permission() instead.
     */
    private fun dismissDialog(privacyProtocolDialog: PrivacyProtocolDialog) {
        //存入标签关闭弹框
        SPUtil.put("ProtocolDialog", false)
        privacyProtocolDialog.dismiss()
        val intent = Intent()
        intent.setClass(this@SplashActivity, GuidePageActivity::class.java)
        startActivity(intent)
        finish()
    }

    fun start() {
        // The 2000 ms delay sets how long the splash stays up before handleMessage launches
        // MainActivity.
        handler.sendEmptyMessageDelayed(1, 2000)
    }
}
