/*
 * Opens a URL taken from its launching Intent in a Cordova WebView that lives in its own layout,
 * not in CordovaActivity's default view. onCreate sets the orientation, shows a looping loading
 * animation and a progress bar, parses config.xml, and wires a SystemWebViewEngine into appView.
 * It then installs custom web and chrome clients before loading the page. The chrome client
 * removes the loading UI the first time progress reaches 100, and the web client serves every
 * cordova.js request from the app's assets. finish adds an exit animation, and onDestroy tears
 * down the web view.
 */
package com.caldanor.hengyang.plugin.mywebview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.caldanor.hengyang.R;
import com.caldanor.hengyang.activity.Config;
import com.caldanor.hengyang.util.WebViewUtil;

import java.io.IOException;
import java.io.InputStream;

import me.jingbin.progress.WebProgress;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.LOG;
import org.apache.cordova.engine.SystemWebChromeClient;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

public class NewActivity extends CordovaActivity {
    AnimationDrawable animationDrawable;
    LinearLayout llLoading;
    ImageView ivImage;
    CordovaWebView cordovaWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        String title = intent.getStringExtra("title"); // 标题
        String url = intent.getStringExtra("url");
        String flag = intent.getStringExtra("flag");

        int sdKVersion = Build.VERSION.SDK_INT;
        //flag=1表示横屏，否则竖屏
        if("1".equalsIgnoreCase(flag)){
            // A flag of "1" selects landscape; any other value, including a missing extra, gives
            // portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }



        // Turns fullscreen off so the status bar shows above the page.
        cordovaInterface.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            // This is Cordova's launch extra; when it is true, the task moves to the back right
            // away.
            boolean isOnBackground = bundle.getBoolean("cdvStartInBackground", false);
            if (isOnBackground) {
                moveTaskToBack(true);
            }
        }
        setContentView(R.layout.systemwebview);

        llLoading = findViewById(R.id.ll_loading);
        ivImage = findViewById(R.id.ivImage);
        // The drawable is cast to AnimationDrawable, so loading_gif must be an animation-list; if
        // it is missing, the image view is hidden and llLoading keeps its layout visibility.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.loading_gif);
        if (drawable != null) {
            ivImage.setImageDrawable(drawable);
            animationDrawable = (AnimationDrawable) ivImage.getDrawable();
            animationDrawable.start();
            llLoading.setVisibility(View.VISIBLE);
        } else {
            ivImage.setVisibility(View.GONE);
        }

        // 3 equals android.util.Log.DEBUG, so Cordova logs at debug level and above.
        LOG.setLogLevel(3);
        systemWebView = findViewById(R.id.cordova_webview);
        // Exposes this activity to page JavaScript as the object named android.
        systemWebView.addJavascriptInterface(this, "android");

        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(this);
        preferences = parser.getPreferences();
        // Intent extras override any matching preferences from config.xml.
        preferences.setPreferencesBundle(getIntent().getExtras());
        pluginEntries = parser.getPluginEntries();

        // Stored in a static field so other code can read the parsed configuration.
        Config.parser = parser;

        WebViewUtil.setWebviewSettings(systemWebView);
        SystemWebViewEngine engine = new SystemWebViewEngine(systemWebView);
        cordovaWebView = new CordovaWebViewImpl(engine);
        // Assigning appView lets CordovaActivity's lifecycle callbacks drive this web view.
        appView = cordovaWebView;
        cordovaWebView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
        systemWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Set after init, this replaces the client the engine installed; because it extends
        // SystemWebViewClient, Cordova's own handling still runs through super.
        systemWebView.setWebViewClient(new MyWebviewClient(engine));
        WebProgress progressBar = findViewById(R.id.progressBar);
        progressBar.setColor(ContextCompat.getColor(this, R.color.progress));
        progressBar.show();
        systemWebView.setWebChromeClient(new SystemWebChromeClient((SystemWebViewEngine) cordovaWebView.getEngine()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only the first page load drives the loading panel and progress bar; later
                // navigations leave both hidden.
                if (isFirst) {
                    if (newProgress == 100) {
                        isFirst = false;
                        llLoading.setVisibility(View.GONE);
                        // Stopping the animation and clearing the field releases it, and the null
                        // check also guards against a second stop.
                        if (animationDrawable != null) {
                            animationDrawable.stop();
                            animationDrawable = null;
                        }
                        progressBar.hide();
                    } else {
                        progressBar.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                LogUtils.d("webview 标题：" + title);
            }
        });
        systemWebView.loadUrl(url);
    }

    /**
     * Starts true and is set to false once, at the first 100% progress.
     */
    public boolean isFirst = true;

    class MyWebviewClient extends SystemWebViewClient {
        public MyWebviewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

            // 这里可以拦截js请求 然后预先直接提供js文件
            LogUtils.i("shouldInterceptRequest1 : url : " + url);

            // This is a substring match, so any URL containing cordova.js, local or remote, gets
            // the bundled file; on IOException the request falls through to the default handling.
            if (url.contains("cordova.js")) {
                try {
                    // The stream is handed to the WebView, which reads it as the response body.
                    InputStream fis = getBaseContext().getAssets().open("www/cordova.js");
                    WebResourceResponse response = new WebResourceResponse("application/x-javascript", "utf-8", fis);
                    return response;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            return super.shouldInterceptRequest(view, url);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            // The WebResourceRequest overload is only called from Lollipop on, so this check is
            // always true when it runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.i("shouldInterceptRequest2 : url : " + request.getUrl().toString());

                if (request.getUrl().toString().contains("cordova.js")) {

                    try {
                        InputStream fis = getBaseContext().getAssets().open("www/cordova.js");
                        WebResourceResponse response = new WebResourceResponse("application/x-javascript", "utf-8", fis);
                        return response;
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.e("webview 标题3："+e.getMessage());
                    }
                }
            }

            return super.shouldInterceptRequest(view, request);
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                //小于8.0的调用
                return super.shouldOverrideUrlLoading(view, url);
            }else{
                //8.0及以上的调用
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }


    private SystemWebView systemWebView;

    @Override
    public void finish() {
        super.finish();
        // Called right after super.finish so that this exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.stay_static, R.anim.anim_translate_right_to_left_exit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("界面被销毁了");
        // super.onDestroy already destroys appView, so this extra teardown runs only if appView
        // points at a different view.
        if (null != cordovaWebView && appView != cordovaWebView) {
            cordovaWebView.handleDestroy();
        }
    }
}
