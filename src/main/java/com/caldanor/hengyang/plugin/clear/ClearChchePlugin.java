/*
 * Answers the Cordova action "clearCache" by posting work to the UI thread that wipes cookies, the
 * Cordova WebView's cache and all WebStorage data.
 */
package com.caldanor.hengyang.plugin.clear;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebStorage;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Clears cookies, the WebView cache and web storage when called from JavaScript.
 */
public class ClearChchePlugin extends CordovaPlugin {
    private final String CLEAR_CACHE = "clearCache";

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        if (CLEAR_CACHE.equalsIgnoreCase(action)) {
            // CookieManager and the WebView are used on the UI thread; execute returns true at
            // once, before this work has run.
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Creates the sync manager that the pre-Lollipop branch needs for its
                    // getInstance().sync() call.
                    CookieSyncManager.createInstance(cordova.getActivity().getApplicationContext());
                    CookieManager cookieManager = CookieManager.getInstance();

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Passing null means no callback when the removal finishes; flush then
                        // writes the cookie store to disk.
                        cookieManager.removeSessionCookies(null);
                        cookieManager.removeAllCookie();
                        cookieManager.flush();
                    } else {
                        cookieManager.removeSessionCookie();
                        cookieManager.removeAllCookie();
                        CookieSyncManager.getInstance().sync();
                    }
                    webView.clearCache();
                    WebStorage.getInstance().deleteAllData();
                }
            });
            return true;
        }
        return false;
    }
}
