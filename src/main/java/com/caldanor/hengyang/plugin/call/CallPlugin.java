/*
 * Handles the Cordova action "call", in any letter case, by opening the dialer with the first
 * argument as the number.
 */
package com.caldanor.hengyang.plugin.call;

import com.blankj.utilcode.util.PhoneUtils;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Opens the dialer with the number passed from JavaScript.
 */
public class CallPlugin extends CordovaPlugin {
    private final String CALL = "call";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (CALL.equalsIgnoreCase(action)) {
            PhoneUtils.dial(args.getString(0));
            return true;
        }
        // Returning false tells Cordova the action is unknown; if the first argument is missing,
        // getString throws JSONException instead.
        return false;
    }
}
