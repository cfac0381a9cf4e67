package com.caldanor.hengyang.util;

import org.apache.cordova.CallbackContext;

/**
 * Holds the page's callback for a plug-in whose answer arrives later through another screen (pay,
 * share, scan, face check); the last caller's callback is the one kept.
 */
public class CordovaUtil {
    private static final CordovaUtil INSTANCE = new CordovaUtil();
    private CallbackContext callbackContext;

    public static CordovaUtil getInstance() {
        return INSTANCE;
    }

    public CallbackContext getCallbackContext() {
        return callbackContext;
    }

    public void setCallbackContext(CallbackContext callbackContext) {
        this.callbackContext = callbackContext;
    }
}
