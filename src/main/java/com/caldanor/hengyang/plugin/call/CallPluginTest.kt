/*
 * Handles a "call" action by opening the phone dialer with the number from the first argument
 * already filled in, leaving the user to place the call.
 */
package com.caldanor.hengyang.plugin.call

import android.content.Intent
import android.net.Uri
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException

class CallPluginTest : CordovaPlugin() {

    val CALL = "call"

    @Throws(JSONException::class)
    override fun execute(
        action: String?,
        args: JSONArray,
        callbackContext: CallbackContext?
    ): Boolean {
        return if (CALL.equals(action, ignoreCase = true)) {
            // Throws JSONException out of execute if args has no first element.
            val phoneNumber = args.getString(0)
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:$phoneNumber")
            intent.data = data
            cordova.activity.startActivity(intent)
            true
        } else {
            // Returning false makes Cordova treat any other action as invalid.
            false
        }
    }

}
