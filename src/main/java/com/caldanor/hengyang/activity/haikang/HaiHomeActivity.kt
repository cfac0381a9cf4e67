/*
 * Connects to the camera library and opens the video list once the link is up. init registers a
 * connection listener and then asks for location and storage permissions. Only when all of them
 * are granted does connecting() run: it either starts a connection or, if the library already
 * reports connecting, opens the video list directly. The listener opens the video list on a
 * successful connection and shows a toast on failure. onDestroy unregisters that listener and
 * disconnects, so the connection lasts only as long as this screen.
 */
package com.caldanor.hengyang.activity.haikang

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.calverel.library.CalveRelApi
import com.calverel.library.listener.ConnectListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.caldanor.hengyang.activity.BaseActivity
import com.caldanor.hengyang.databinding.ActivityHaiHomeBinding

class HaiHomeActivity : BaseActivity<ActivityHaiHomeBinding>() {

    // This screen's listener, unregistered in onDestroy.
    private var connectListener: ConnectListener? = null

    override fun init() {
        // The listener is stored in connectListener as it is created, so onDestroy can unregister
        // the same instance.
        CalveRelApi.getInstance().registerConnectListener(object : ConnectListener {
            override fun onConnectSuccess() {
                VideoListActivity.goVideoListActivity(getContext())
            }

            override fun onConnectFailed() {
                ToastUtils.show("链接失败")
            }

            override fun onConnectLost() {

            }

            override fun onDisconnectSuccess() {

            }
        }.also { connectListener = it })
        XXPermissions.with(this)
            .permission(listOf("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.MANAGE_EXTERNAL_STORAGE"))
            .request(object : OnPermissionCallback {
                // onGranted can be called with allGranted false when only some permissions were
                // given; no connection is attempted in that case.
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    if (allGranted) {
                        connecting()
                    } else {
                        ToastUtils.show("部分授权被拒绝，请允许全部授权1")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (doNotAskAgain) {
                        ToastUtils.show("永久拒绝，请手动授权")
                    } else {
                        ToastUtils.show("部分授权被拒绝，请允许全部授权2")
                    }
                }
            })

    }

    private fun connecting() {
        // When isConnecting is true, no second connect call is made and the video list opens at
        // once.
        if (!CalveRelApi.getInstance().isConnecting) {
            // The host is read from the device.ip system property, with a fixed default when it is
            // unset; the result arrives through the registered listener, not a return value.
            CalveRelApi.getInstance().connect(System.getProperty("device.ip", "192.168.42.1"), 7878, 0)
        } else {
            VideoListActivity.goVideoListActivity(getActivity())
        }
    }

    /**
     * Dropping the camera connection and this screen's listener here ties their lifetime to this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        // connectListener is null if init never registered one, so the let skips unregistering.
        connectListener?.let { CalveRelApi.getInstance().unregisterConnectListener(it) }
        CalveRelApi.getInstance().disconnect()
    }

    companion object {
        @JvmStatic
        fun goHaiHomeActivity(context: Context) {
            ActivityUtils.startActivity(Intent(context, HaiHomeActivity::class.java))
        }
    }


}
