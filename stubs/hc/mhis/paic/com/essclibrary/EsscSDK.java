package hc.mhis.paic.com.essclibrary;

// Stand-in for the ESSC (electronic social-security card) SDK (vendor service, not rebuilt): it shows
// the signed SDK address and lets the user take or close the card; the result JSON carries the
// actionType the app reads ("001" taken, "002" closed) and the address it was started with.
import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public class EsscSDK {
    private static final EsscSDK INSTANCE = new EsscSDK();

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        new AlertDialog.Builder(context)
                .setTitle("电子社保卡")
                .setMessage(url)
                .setCancelable(false)
                .setPositiveButton("领取", (d, w) -> callBack.onESSCResult(result("001", url)))
                .setNegativeButton("关闭", (d, w) -> callBack.onESSCResult(result("002", url)))
                .show();
    }

    private static String result(String actionType, String url) {
        try {
            return new JSONObject().put("actionType", actionType).put("url", url).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
