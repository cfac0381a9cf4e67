/*
 * Hosts a login page in a Cordova engine. onCreate reads the url and orientation flag from the
 * intent, builds the engine around the layout's SystemWebView, shows a loading animation until the
 * first page reaches 100 percent, and loads the url. Navigation passes through MyWebviewClient,
 * which hands Alipay links to the Alipay SDK, opens weixin pay links in an external app, opens
 * PromptActivity when WebViewUtil.checkDomain returns false, and reloads other http links with a
 * Referer header. Each onResume refreshes MyApplication.doMain from a remote list, and any request
 * for cordova.js is answered from the bundled asset.
 */
package com.caldanor.hengyang.plugin.mywebview

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope
import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.MyApplication
import com.caldanor.hengyang.R
import com.caldanor.hengyang.activity.Config
import com.caldanor.hengyang.activity.PromptActivity
import com.caldanor.hengyang.bean.DoMain
import com.caldanor.hengyang.util.GsonUtil
import com.caldanor.hengyang.util.ToastUtil
import com.caldanor.hengyang.util.WebViewUtil
import me.jingbin.progress.WebProgress
import org.apache.cordova.ConfigXmlParser
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.LOG
import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebView
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine
import rxhttp.RxHttp
import rxhttp.toStr
import java.io.IOException
import java.net.URISyntaxException

class LoginActivity : CordovaActivity(){
    /**
     * Created in onCreate around systemWebViewEngine; onDestroy calls handleDestroy on it only
     * when it is set.
     */
    var cordovaWebView: CordovaWebView? = null
    var systemWebViewEngine: SystemWebViewEngine? = null
    var ivImage: ImageView? = null
    var llLoading: LinearLayout? = null
    var animationDrawable: AnimationDrawable? = null

    /**
     * True until the first load reaches 100 percent; after that onProgressChanged ignores all
     * progress, so later navigations show no bar.
     */
    var isFirst = true

    private var systemWebView: SystemWebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val intent = intent
        intent.getStringExtra("title")
        val url = intent.getStringExtra("url")
        val flag = intent.getStringExtra("flag")
        LogUtils.d("登录地址："+url)
        //flag为1时横屏，否则竖屏
        requestedOrientation = if ("1".equals(flag, ignoreCase = true)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        cordovaInterface.activity.window
                .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        val extras = intent.extras
        // Honours the Cordova start-in-background extra by moving the task behind others before
        // the page is built.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true)
        }
        init()
        // Called after init(), so the layout's cordova_webview, configured below, is the page that
        // is shown.
        setContentView(R.layout.systemwebview)
        ivImage = findViewById(R.id.ivImage)
        llLoading = findViewById(R.id.ll_loading)
        LOG.setLogLevel(LOG.DEBUG)
        val cordova_webview: SystemWebView = findViewById(R.id.cordova_webview)!!
        val parser: ConfigXmlParser = ConfigXmlParser()
        parser.parse(this)
        val progressBar: WebProgress = findViewById(R.id.progressBar)!!
        llLoading = findViewById(R.id.ll_loading)
        val rawGif = ContextCompat.getDrawable(this, R.drawable.loading_gif)
        if (rawGif != null) {
            ivImage?.setImageDrawable(rawGif)
            // The cast requires loading_gif to be an AnimationDrawable; any other drawable type
            // throws here.
            animationDrawable = ivImage?.drawable as AnimationDrawable
            animationDrawable!!.start()
            llLoading?.visibility = View.VISIBLE
        } else {
            ivImage?.visibility = View.GONE
        }
        progressBar.show()

        // Preferences parsed from config.xml are also backed by the intent extras.
        preferences = parser.getPreferences()
        preferences.setPreferencesBundle(intent.extras)
        pluginEntries = parser.getPluginEntries()

        Config.parser = parser
        WebViewUtil.setWebviewSettings(cordova_webview)
        systemWebViewEngine = (SystemWebViewEngine(cordova_webview))
        cordovaWebView = CordovaWebViewImpl(systemWebViewEngine)
        cordovaWebView?.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences())
        // Set after cordovaWebView.init so that this client handles URL routing and cordova.js
        // interception for the page.
        cordova_webview.webViewClient = (MyWebviewClient(cordovaWebView?.engine as SystemWebViewEngine))
        cordova_webview.setWebChromeClient(object : SystemWebChromeClient(systemWebViewEngine) {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Example: progress 40 moves the bar to 40; progress 100 hides the loading layout,
                // stops and drops the animation, hides the bar and clears isFirst.
                if (isFirst) {
                    if (newProgress == 100) {
                        isFirst = false
                        llLoading?.visibility = View.GONE
                        if (animationDrawable != null) {
                            animationDrawable!!.stop()
                            animationDrawable = null
                        }
                        progressBar.hide()
                    } else {
                        progressBar.setProgress(newProgress)
                    }
                }
            }

            // A page that opens a new window gets a child WebView added inside the current one,
            // with a fresh MyWebviewClient and this same chrome client; sendToTarget delivers it,
            // and returning true reports the window as created.
            override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
                val newWebView = WebView(view.context)
                view.addView(newWebView)
                newWebView.webViewClient = MyWebviewClient(systemWebViewEngine)
                newWebView.setWebChromeClient(this)
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = newWebView
                resultMsg.sendToTarget()
                return true
            }
        })
        // The url extra is force-unwrapped, so an intent without it throws here.
        cordova_webview.loadUrl(url!!)
    }

    /**
     * 关闭当前页面
     */
    override fun finish() {
        super.finish()
        // Runs after super.finish, so every close, including goBack and the back key, plays this
        // exit animation.
        overridePendingTransition(R.anim.stay_static, R.anim.anim_translate_right_to_left_exit)
    }

    /**
     * 返回方法
     */
    fun goBack() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (cordovaWebView != null) {
            cordovaWebView!!.handleDestroy()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // With repeatCount 0, only the first press of a held back key calls finish;
        // super.onKeyDown still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is fetched again each time the page returns to the
        // foreground.
        doMain()
    }

    private fun doMain() {
        rxLifeScope.launch({
            // The request is bound to this activity through rxLifeScope; a failure is only logged
            // and leaves MyApplication.doMain as it was.
            val await = RxHttp.get("https://portal.example/app-api/api/intercept/url/list")
                .toStr()
                .await()
            val main = GsonUtil.jsonToBean(await, DoMain::class.java)
            // Only status 200 with non-null data replaces the stored value; any other reply keeps
            // the previous one.
            if (main!=null && main.status==200 && main.data!=null){
                MyApplication.doMain=main.data
            }
        },{
            LogUtils.d("请求失败："+it.message)
        })
    }

    private fun showPage(view: WebView, url: String) {
        val aliPay = PayTask(this)
        // Returns true when the Alipay SDK takes the URL; its result's returnUrl is loaded through
        // runOnUiThread so the WebView is touched on the UI thread.
        val result = aliPay.payInterceptorWithUrl(url, true) { h5PayResultModel ->
            runOnUiThread { view.loadUrl(h5PayResultModel.returnUrl) }
        }
        if (!result) {
            // 非alipay的scheme，可用自己的逻辑去处理
            try {
                val intent : Intent
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                // The URL is parsed as an intent URI and restricted to BROWSABLE targets, and its
                // component and selector are cleared so the system resolves the target; an
                // unparsable URI is only logged.
                intent.addCategory("android.intent.category.BROWSABLE")
                intent.component = null
                intent.selector = null
                startActivity(intent)
            } catch (e: URISyntaxException) {
                LogUtils.d(e.message)
            }
        }
    }

    inner class MyWebviewClient(parentEngine: SystemWebViewEngine?) : SystemWebViewClient(parentEngine) {
        /**
         * Sent as Referer whenever an allowed http URL is reloaded; the same headers map is reused
         * and only ever holds this entry.
         */
        private val mReffer = "http://www.referer.example/"
        private val headers = HashMap<String, String>(16)

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            LogUtils.d("证书")
            // Any certificate error cancels the load, so such a page is never displayed.
            handler.cancel()
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LogUtils.d("Exter shouldOverrideUrlLoading 2 ->$url")
            try {
                // The checks run in this order: Alipay prefixes go to showPage, then weixin pay
                // prefixes open in an external app, then the domain check, then the scheme check.
                // Example: an https link that passes checkDomain is reloaded with the Referer,
                // while a non-http link that passes it only shows a toast.
                if (!url.startsWith("alipays:") && !url.startsWith("alipay") && !url.startsWith("https://mclient.alipay.com")) {
                    if (url.startsWith("weixin://wap/pay?") || url.startsWith("http://weixin/wap/pay")) {
                        LogUtils.d("type -> 2$url")
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        return true
                    } else {
                        val intent : Intent
                        // A rejected domain opens PromptActivity, and the WebView stays on its
                        // current page because the method still returns true.
                        if (!WebViewUtil.checkDomain(url, 0)) {
                            intent = Intent(this@LoginActivity, PromptActivity::class.java)
                            startActivity(intent)
                        } else {
                            // startsWith("http") already matches https URLs, so the second test
                            // never changes the outcome.
                            if (url.startsWith("http") || url.startsWith("https")) {
                                headers["Referer"] = mReffer
                                view.loadUrl(url, headers)
                                return true
                            } else {
                                ToastUtil.showShort("该链接不支持加载")
                            }
                        }
                    }
                } else {
                    showPage(view, url)
                }
            } catch (ex: Exception) {
                LogUtils.d(ex.message)
            }
            // Every path returns true, including caught exceptions, so the WebView never loads a
            // URL by itself; loading happens only through view.loadUrl above or the Alipay
            // callback.
            return true
        }

        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            LogUtils.i("shouldInterceptRequest1 : url : $url")
            // Any URL containing cordova.js, whatever its host or path, is served from the bundled
            // www/cordova.js; if the asset cannot be opened, the request falls through to the
            // parent client.
            if (url.contains("cordova.js")) {
                try {
                    return WebResourceResponse("application/x-javascript", "utf-8", baseContext.assets.open("www/cordova.js"))
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return super.shouldInterceptRequest(view, url)
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // Applies the same cordova.js substitution to the request-based callback; below
            // Lollipop the request goes straight to the parent client.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                LogUtils.i("shouldInterceptRequest2 : url : " + request.url)
                val url = request.url.toString()
                if (url.contains("cordova.js")) {
                    try {
                        return WebResourceResponse("application/x-javascript", "utf-8", baseContext.assets.open("www/cordova.js"))
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }
}
