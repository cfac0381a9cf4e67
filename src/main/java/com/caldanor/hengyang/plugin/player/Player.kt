/*
 * Starts PlayerActivity from a Cordova "openPlayer" call, passing the first argument as the media
 * URL and the second as the title.
 */
package com.caldanor.hengyang.plugin.player

import android.content.Intent

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException

/**
 * 播放插件
 */
class Player: CordovaPlugin() {
    @Throws(JSONException::class)
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext): Boolean {

        if (action == "openPlayer") {
            var url = args.get(0) as String
            var title = args.get(1) as String
            // A URL that is empty or only whitespace is replaced by a fixed default clip before
            // launch.
            if (url.isBlank()) {
                url = "http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f20.mp4"
            }

            // Both extras are set inside apply before startActivity runs on the same intent.
            Intent(cordova.activity, PlayerActivity::class.java).apply {
                putExtra("url", url)
                putExtra("title", title)
                cordova.activity.startActivity(this)
            }
        }
        // Only "openPlayer" is an action, and no callback is ever answered.
        return action == "openPlayer"
    }
}
