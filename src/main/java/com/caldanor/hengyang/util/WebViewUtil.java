/*
 * Shared WebView helpers. One static method applies a fixed set of WebSettings, and two
 * checkDomain overloads decide whether a URL may be loaded. The two-argument form is a blacklist:
 * it reads domain rules from MyApplication and rejects only exact paths listed under a matching
 * host. The three-argument form is a whitelist over a caller-supplied list of domains. Both parse
 * the URL with java.net.URI, so malformed input throws URISyntaxException, and neither reads its
 * int code argument.
 */
package com.caldanor.hengyang.util;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;
import com.caldanor.hengyang.MyApplication;
import com.caldanor.hengyang.bean.DoMain;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class WebViewUtil {
    public static void setWebviewSettings(WebView webview) {
        WebSettings seting = webview.getSettings();
        // 启用支持ZOOM
        seting.setSupportZoom(true);
        // Wide viewport together with overview mode lays the page out at its own viewport width
        // and then scales it to fit the view.
        seting.setUseWideViewPort(true);
        seting.setLoadWithOverviewMode(true);
        // 不显示webview缩放按钮
        seting.setBuiltInZoomControls(false);
        // 支持js
        seting.setJavaScriptEnabled(true);
        // 启用数据库
        seting.setDatabaseEnabled(true);
        // 启用DOM Storage API
        seting.setDomStorageEnabled(true);
        seting.setSavePassword(false);
        seting.setSaveFormData(false);
        seting.setSupportMultipleWindows(true);
        // 默认启用地理定位
        seting.setGeolocationEnabled(true);
        seting.setBlockNetworkImage(false);
        // 支持插件
        seting.setPluginState(WebSettings.PluginState.ON);
        seting.setJavaScriptCanOpenWindowsAutomatically(true);

        // 用此语句让打开的网页有播放有声音
        seting.setMediaPlaybackRequiresUserGesture(false);

        // 缓存
        seting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // This block overrides the earlier setBuiltInZoomControls(false), so pinch zoom is on
        // while the on-screen zoom buttons stay hidden.
        if (Build.VERSION.SDK_INT >= 11) {
            // webkit包内的内建缩放工具
            seting.setBuiltInZoomControls(true);
            // 不显示webview缩放按钮
            if (Build.VERSION.SDK_INT >= 11) {
                seting.setDisplayZoomControls(false);
            }
        }
        // Below API 19 images are not loaded automatically.
        if (Build.VERSION.SDK_INT >= 19) {
            seting.setLoadsImagesAutomatically(true);
        } else {
            seting.setLoadsImagesAutomatically(false);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // 使用混合模式加载
            seting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    // 返回false表示该url的path被配置为禁止访问
    public static boolean checkDomain(String murl, int code) throws URISyntaxException {
        List<DoMain.DataBean> doMain = MyApplication.Companion.getDoMain();

        // With no configured rules, every URL is allowed.
        if (doMain == null || doMain.isEmpty()) return true;
        URI uri = new URI(murl);
        String host = uri.getHost();
        // Concatenating with an empty string turns a null path into the text null instead of
        // throwing.
        String path = uri.getPath() + "";

        LogUtils.d("拦截的当前URl ：" + murl);
        LogUtils.d("拦截的当前HOST：" + host);
        LogUtils.d("拦截的当前Path：" + path);

        for (DoMain.DataBean bean : doMain) {
            if (doMain != null) {
                // Matches when the host equals the configured domain or is a subdomain of it, so host
                // "m.example.com" matches domain "example.com". A URL without a host (tel:, mailto:) matches none.
                if (host != null && (host.equals(bean.getDomain()) || host.endsWith("." + bean.getDomain()))) {
                    List<DoMain.DataBean.PathListBean> foribdenList = bean.getPathList();
                    for (DoMain.DataBean.PathListBean pathBean : foribdenList) {
                        if ("1".equals(pathBean.getType())) {// 1 表示禁止访问具体path
                            LogUtils.d("拦截的Path：" + pathBean.getName());
                            // The path comparison is exact and case-sensitive, so a rule for /a
                            // does not block /a/ or /a/b.
                            if (path.equals(pathBean.getName())) return false;
                        }
                    }
                }
            }
        }
        // Reached when no host rule matched or no type-1 path equalled the URL path.
        return true;
    }

    // 仅当url为http(s)且host属于白名单域名（或其子域名）时返回true
    public static boolean checkDomain(String murl, int code, List<String> doMain) throws URISyntaxException {
        if (!murl.startsWith("http://") && !murl.startsWith("https://")) return false;
        URI uri = new URI(murl);
        String host = uri.getHost();
        if (host == null) return false;
        int matched = 0;
        for (String domain : doMain) {
            // The leading dot keeps suffix matches on label boundaries, so host a.example.com
            // matches example.com but badexample.com does not.
            if (host.endsWith("." + domain) || host.equals(domain)) {
                LogUtils.e(" true = host -> " + host + "  白名单 -> " + domain);
                matched = 1;
                break;
            } else {
                LogUtils.e(" false = host -> " + host + " 白名单 -> " + domain);
            }
        }
        // An empty domain list leaves matched at 0, so every URL is refused.
        return matched == 1;
    }
}
