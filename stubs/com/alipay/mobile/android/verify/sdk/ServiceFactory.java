package com.alipay.mobile.android.verify.sdk;

// Stand-in for the Alipay face-verify SDK (vendor service, not rebuilt): the verify screen shows the
// certify id and address it was given; the user completes the check ("9000"), cancels ("6001") or
// leaves it pending ("9001"). A request without url or certifyId fails at once ("4000"). The biz code
// says whether the check runs in the Alipay app (installed) or in the SDK itself.
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {
    private static final String ALIPAY = "com.eg.android.AlipayGphone";

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public String getBizCode(Activity activity) {
        try {
            activity.getPackageManager().getPackageInfo(ALIPAY, 0);
            return "FACE_ALIPAY_SDK";
        } catch (PackageManager.NameNotFoundException e) {
            return "FACE_SDK";
        }
    }

    public void startService(Activity activity, JSONObject request, ICallback callback) {
        String url = request.getString("url");
        String certifyId = request.getString("certifyId");
        if (url == null || url.isEmpty() || certifyId == null || certifyId.isEmpty()) {
            callback.onResponse(result("4000", certifyId));
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("刷脸认证")
                .setMessage(certifyId + "\n" + url)
                .setCancelable(false)
                .setPositiveButton("完成", (d, w) -> callback.onResponse(result("9000", certifyId)))
                .setNegativeButton("取消", (d, w) -> callback.onResponse(result("6001", certifyId)))
                .setNeutralButton("稍后", (d, w) -> callback.onResponse(result("9001", certifyId)))
                .show();
    }

    private static Map<String, String> result(String status, String certifyId) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", status);
        map.put("certifyId", certifyId);
        return map;
    }
}
