package com.alipay.mobile.android.verify.sdk.interfaces;

// Stand-in for the Alipay face-verify SDK (vendor service, not served): the verify result callback.
import java.util.Map;

public interface ICallback {
    void onResponse(Map<String, String> response);
}
