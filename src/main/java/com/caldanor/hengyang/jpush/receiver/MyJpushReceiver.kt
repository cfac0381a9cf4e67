/*
 * Receives JPush SDK callbacks and turns custom messages into local system notifications that open
 * MainActivity when tapped. onMessage passes each message to addNotificationChannel. That method
 * builds the tap PendingIntent, picks the channel-based builder on API 26 and above or the older
 * builder below it, and posts the result. Opening a pushed notification stores its text through
 * SPUtil and launches MainActivity in a new task. Registration stores the registration ID both on
 * MyApplication and through SPUtil. The remaining callbacks only log.
 */
package com.caldanor.hengyang.jpush.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.caldanor.hengyang.MyApplication
import com.caldanor.hengyang.R
import com.caldanor.hengyang.activity.MainActivity
import com.caldanor.hengyang.util.SPUtil

open class MyJpushReceiver : JPushMessageReceiver() {
    private val TAG = "MyJpushReceiver"
    /**
     * Every custom message goes straight to notification posting; nothing here filters by title or
     * content.
     */
    override fun onMessage(context: Context?, customMessage: CustomMessage) {
        Log.d(TAG, "通知自定义接收 customMessage=$customMessage")
        addNotificationChannel(context, customMessage)
    }

    /**
     * Both branches post with notification id 1, so each new message replaces whichever
     * notification from this receiver is still showing instead of stacking.
     */
    fun addNotificationChannel(context: Context?, customMessage: CustomMessage) {
        val mNotificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getActivities takes an array; with this single intent, a tap starts only MainActivity.
        val intent = arrayOf(Intent(context, MainActivity::class.java))
        val contentIntent = PendingIntent.getActivities(context, 0, intent, 134217728 or PendingIntent.FLAG_IMMUTABLE)

        // SDK_INT > 25 means API 26 or later, where a notification must name a channel; this
        // matches the @RequiresApi on notificationManager26.
        if (Build.VERSION.SDK_INT > 25) {
            mNotificationManager!!.notify(
                1,
                notificationManager26(context!!, customMessage, mNotificationManager, contentIntent)
            )
        } else {
            mNotificationManager!!.notify(1, notificationManager(context!!, customMessage, contentIntent))
        }
    }

    private fun notificationManager(
        context: Context,
        customMessage: CustomMessage,
        contentIntent: PendingIntent
    ): Notification {
        // The Builder constructor without a channel ID is reached only on the pre-26 path, where
        // channels do not exist.
        val builder = NotificationCompat.Builder(context)
        builder.setAutoCancel(true)
        val notification = builder
            .setContentTitle(customMessage.title)
            .setContentIntent(contentIntent)
            .setContentText(customMessage.message)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher_round
                )
            )
            .setPriority(2)
            .build()
        return notification
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun notificationManager26(
        context: Context,
        customMessage: CustomMessage,
        mNotificationManager: NotificationManager,
        contentIntent: PendingIntent
    ): Notification {
        // Every notification posted on API 26 and above goes to this single channel ID.
        val channelId = "pollution_warning_system"
        val notificationChannel = NotificationChannel(
            channelId, "报警消息",
            NotificationManager.IMPORTANCE_HIGH
        )
        // The channel has to be registered before a notification on it is posted, so it is created
        // here on every message, with the same ID, name and high importance each time.
        mNotificationManager.createNotificationChannel(notificationChannel)
        val builder = NotificationCompat.Builder(
            context, channelId
        )
        builder.setAutoCancel(true)
        val notification = builder.setContentTitle(customMessage.title)
            .setContentText(customMessage.message)
            .setContentIntent(contentIntent)
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.mipmap.ic_launcher_round)
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    context.resources,
                    R.mipmap.ic_launcher_round
                )
            )
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()
        return notification
    }


    /**
     * 接收通知
     *
     * notificationMessage 通知内容
     */
    override fun onNotifyMessageArrived(context: Context?, notificationMessage: NotificationMessage) {
        Log.d(TAG, "通知接收 notificationMessage=$notificationMessage")
    }

    /**
     * 打开通知
     *
     * notificationMessage 通知内容
     *
     */
    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage) {
        Log.d(TAG, "通知点击 notificationMessage=$notificationMessage")
        // Stores the whole toString text of the message under jiguang_msg, not its separate
        // fields.
        SPUtil.put("jiguang_msg", notificationMessage.toString())
        // FLAG_ACTIVITY_NEW_TASK is required because this context is a receiver's, not an
        // Activity's.
        context?.startActivity(Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * 删除通知
     *
     * notificationMessage 通知内容
     */
    override fun onNotifyMessageDismiss(context: Context?, notificationMessage: NotificationMessage) {
        Log.d(TAG, "通知清除 notificationMessage=$notificationMessage")
    }

    // 注册成功，保存 RegistrationID
    override fun onRegister(context: Context?, registrationId: String) {
        Log.d(TAG, "onRegister registrationId=$registrationId")
        // The ID is kept in two places: on MyApplication and through SPUtil under registrationId.
        MyApplication.setRegistrationId(registrationId)
        SPUtil.put("registrationId", registrationId)
    }

    /**
     * 连接状态变化
     */
    override fun onConnected(context: Context?, isConnected: Boolean) {
        Log.d(TAG, "onConnected isConnected=$isConnected")
    }
}
