/*
 * Shows a web page named by the url extra inside a Cordova web view, with an optional title bar, a
 * loading animation and a share button. onCreate reads the intent and builds the title bar and
 * loading views. initWebview then wires the Cordova engine, a custom page client and a
 * progress-tracking chrome client before loading the page. MyWebviewClient routes every
 * navigation: Alipay links go through PayTask, WeChat pay links go to an outside app, URLs failing
 * the domain check open PromptActivity, and other http links reload in place with a Referer
 * header. Each onResume refetches a list from the server into MyApplication.doMain.
 */
package com.caldanor.hengyang.plugin.mywebview

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope

import com.alipay.sdk.app.PayTask
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.MyApplication
import com.caldanor.hengyang.R
import com.caldanor.hengyang.activity.PromptActivity
import com.caldanor.hengyang.bean.DoMain
import com.caldanor.hengyang.bean.ShareBean
import com.caldanor.hengyang.util.GsonUtil
import com.caldanor.hengyang.util.ToastUtil
import com.caldanor.hengyang.util.WebViewUtil
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

import java.io.IOException
import java.net.URISyntaxException

import me.jingbin.progress.WebProgress

import org.apache.cordova.ConfigXmlParser
import org.apache.cordova.CordovaActivity
import org.apache.cordova.CordovaWebView
import org.apache.cordova.CordovaWebViewImpl
import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebView
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine

import rxhttp.RxHttp
import rxhttp.toStr

/**
 * Implements View.OnClickListener so that one onClick serves the back, close and share views that
 * initTitle registers.
 */
class ExternalActivity : CordovaActivity(), View.OnClickListener {
    /**
     * Assigned in initWebview after setContentView, so it is null until then; onClick, onResume
     * and onDestroy reach it through null checks.
     */
    private var systemWebView: SystemWebView? = null
    var cordovaWebView: CordovaWebView? = null
    private var systemWebViewEngine: SystemWebViewEngine? = null
    /**
     * Overlay that initLoading makes visible and onProgressChanged hides once the first page
     * reaches 100 percent.
     */
    var llLoading: LinearLayout? = null
    /**
     * Stays null when the loading drawable cannot be loaded, which is why stop() is called through
     * a null check.
     */
    var animationDrawable: AnimationDrawable? = null

    var ivImage: ImageView? = null
    private var relativeLayout: RelativeLayout? = null
    private var tvTitle: TextView? = null
    private var ivShare: ImageView? = null

    // 为 0 时隐藏标题栏
    var type: Int = 0
    var ll_share: LinearLayout? = null
    /**
     * True until the first load reaches 100 percent; after that onProgressChanged ignores every
     * update, so later navigations show neither the bar nor the overlay.
     */
    var isFirst = true

    /**
     * These four fields are filled from the shareJson extra in initTitle and read by onClick for
     * shareAll; they stay empty when there is no share JSON or it parses to null.
     */
    private var shareUrl = ""
    private var shareTitle = ""
    private var shareContent = ""
    private var shareImg = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        // getStringExtra gives null when the extra is absent, and Kotlin's toString() on null
        // yields the text null, so newUrl is never null but can hold that word.
        newUrl = getIntent().getStringExtra("url").toString()
        LogUtils.d(AppUtils.getAppVersionCode().toString() + " weburl-> " + newUrl)
        overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
        cordovaInterface.activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val extras: Bundle? = intent.extras
        // With cdvStartInBackground set to true, the task moves behind others at once, but the
        // setup below still runs in full.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true)
        }
        init()

        setContentView(R.layout.external_webview)

        // The views must be looked up before initTitle and initLoading run, because both
        // dereference them with !! and would throw on null.
        llLoading = findViewById(R.id.ll_loading)
        tvTitle = findViewById(R.id.tv_title)
        ivImage = findViewById(R.id.ivImage)
        relativeLayout = findViewById(R.id.rl_root)

        // Order matters here: initWebview's chrome client hides llLoading and stops
        // animationDrawable, so initLoading has to run first.
        initTitle()

        initLoading()

        initWebview()
    }

    private fun initWebview() {
        systemWebView = findViewById(R.id.cordova_webview)

        //注入js
        systemWebView?.addJavascriptInterface(this, "android")

        // Parses the Cordova config, whose plugin entries and preferences are passed to
        // cordovaWebView.init below.
        val configXmlParser = ConfigXmlParser()
        configXmlParser.parse(this)
        WebViewUtil.setWebviewSettings(systemWebView)
        systemWebViewEngine = SystemWebViewEngine(systemWebView)
        cordovaWebView = CordovaWebViewImpl(systemWebViewEngine)
        cordovaWebView?.init(cordovaInterface, configXmlParser.pluginEntries, configXmlParser.preferences)
        systemWebView?.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY)

        // Set after cordovaWebView.init, so this client replaces whatever client was on the view;
        // the chrome client below does the same.
        systemWebView?.webViewClient = MyWebviewClient(systemWebViewEngine)
        val progressBar = findViewById<View>(R.id.progressBar) as WebProgress
        progressBar.setColor(ContextCompat.getColor(this, R.color.progress))
        progressBar.show()
        systemWebView?.webChromeClient = object : SystemWebChromeClient(systemWebViewEngine) {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // For progress updates 10, 60 and 100 on the first load, the bar shows 10 and then
                // 60; at 100 the overlay is hidden, the animation stops and the bar hides, and
                // isFirst turns false.
                if (isFirst) {
                    if (newProgress >= 100) {
                        isFirst = false
                        llLoading!!.visibility = View.GONE
                        animationDrawable?.stop()
                        progressBar.hide()
                    } else {
                        progressBar.setProgress(newProgress)
                    }
                }
            }

            // Handles requests for a new window by adding a fresh WebView as a child of the
            // current one, giving it its own MyWebviewClient and this same chrome client, and
            // returning it through the WebViewTransport message; returning true reports that the
            // window was created.
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                val childView = WebView(view.context)

                view.addView(childView)

                childView.webViewClient = MyWebviewClient(systemWebViewEngine)
                childView.webChromeClient = this
                val transport = resultMsg.obj as WebView.WebViewTransport
                transport.webView = childView
                resultMsg.sendToTarget()
                return true
            }
        }

        // A direct loadUrl call, so this first page does not pass through shouldOverrideUrlLoading
        // and is loaded without the Referer header.
        systemWebView!!.loadUrl(newUrl)
    }

    private fun initLoading() {
        val drawable =
            ContextCompat.getDrawable(this, R.drawable.loading_gif)
        // If the resource cannot be loaded, only the image is hidden; llLoading keeps its layout
        // visibility and animationDrawable stays null.
        if (drawable != null) {
            ivImage!!.setImageDrawable(drawable)
            // 获取动画
            animationDrawable = ivImage!!.drawable as AnimationDrawable
            // 开始动画
            animationDrawable?.start()
            llLoading!!.visibility = View.VISIBLE
        } else {
            ivImage!!.visibility = View.GONE
        }
    }

    private fun initTitle() {
        type = getIntent().getIntExtra("type", 0)
        // Type 0 is also the default when the extra is missing; it hides the whole bar, and none
        // of its views get click listeners.
        if (type == 0) {
            relativeLayout!!.visibility = View.GONE
        } else {
            val title = getIntent().getStringExtra("title")
            // A missing title extra becomes the text null through toString().
            tvTitle!!.text = title.toString()
            relativeLayout!!.visibility = View.VISIBLE
            findViewById<View>(R.id.ll_back)!!.setOnClickListener(this)
            findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener(this)

            val shareJson = getIntent().getStringExtra("shareJson")
            // The share icon appears only for non-empty shareJson; JSON that parses to null still
            // shows the icon, but with four empty fields.
            if (!TextUtils.isEmpty(shareJson)) {
                ll_share = findViewById(R.id.ll_share)
                ll_share?.setBackground(ContextCompat.getDrawable(this, R.drawable.lib_shape_round_line_title))
                ivShare = findViewById(R.id.iv_share)
                ivShare?.setOnClickListener(this)
                ivShare?.setVisibility(View.VISIBLE)

                val shareBean: ShareBean? = GsonUtils.fromJson(shareJson,ShareBean::class.java)
                if (shareBean != null) {
                    shareUrl = shareBean.shareUrl
                    shareTitle = shareBean.shareTitle
                    shareContent = shareBean.shareContent
                    shareImg = shareBean.shareImageUrl
                } else {
                    shareUrl = ""
                    shareTitle = ""
                    shareContent = ""
                    shareImg = ""
                }
            }
        }
    }

    /**
     * Page scripts call this on a WebView background thread rather than the main thread; it only
     * finishes the activity.
     */
    @JavascriptInterface
    fun goBack() {
        finish()
    }

    /**
     * Every close path ends here (goBack, the close icon, and back with no history), so the exit
     * animation is applied each time.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.stay_static, R.anim.anim_translate_right_to_left_exit)
    }

    /**
     * Although it is declared below onCreate, it is initialised when the object is built, so it
     * already holds an empty string before onCreate assigns it.
     */
    private var newUrl: String = ""

    override fun onDestroy() {
        super.onDestroy()
        cordovaWebView?.handleDestroy()
        // Passing true also clears the cached files on disk, not just those in memory.
        systemWebView?.clearCache(true)
    }

    /**
     * Each instance owns its own headers map, so the Referer applies to loads from whichever view
     * holds it, either the main view or a child made in onCreateWindow.
     */
    inner class MyWebviewClient(parentEngine: SystemWebViewEngine?) : SystemWebViewClient(parentEngine) {
        private val mReffer = "http://www.referer.example/"
        private val headers: HashMap<String, String> = HashMap(16)
        /**
         * Converts the request to its URL string and reuses the string overload, so both callbacks
         * share one routing.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return shouldOverrideUrlLoading(view, url)
        }

        /**
         * Any certificate error cancels the load; this handler never proceeds past one.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            LogUtils.d("证书")
            handler.cancel()
        }

        /**
         * Returns true for every URL, so the WebView never follows a link by itself. Payment
         * schemes are checked before checkDomain, so they are routed even when the domain check
         * would reject them.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                if (url.startsWith("alipays:") || url.startsWith("alipay") ||
                    url.startsWith("https://mclient.alipay.com")) {
                    // 跳转支付宝客户端支付
                    showPage(view, url)
                } else if (url.startsWith("weixin://wap/pay?") ||
                    url.startsWith("http://weixin/wap/pay")) {
                    // 跳转微信客户端支付：weixin://wap/pay? 开头的scheme
                    LogUtils.d("type -> 2" + url)
                    //直接方式
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } else if (!WebViewUtil.checkDomain(url, 0)) {
                    val intent = Intent(this@ExternalActivity, PromptActivity::class.java)
                    startActivity(intent)
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    LogUtils.d("weburl超链接URL：$url")
                    headers["Referer"] = mReffer
                    view.loadUrl(url, headers)
                } else {
                    ToastUtil.showShort("该链接不支持加载")
                }
            } catch (e: Exception) {
                LogUtils.d(e.message)
            }
            return true
        }

        /**
         * Requests whose URL contains cordova.js are answered from the bundled asset
         * www/cordova.js instead of the network; if the asset cannot be opened, the default
         * handling is used.
         */
        override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
            if (url.contains("cordova"+".js")) {
                return try {
                    WebResourceResponse(
                        "application/x-javascript",
                        "utf-8", baseContext.assets.open("www/cordova"+".js")
                    )
                } catch (e: IOException) {
                    LogUtils.d(e.message)
                    super.shouldInterceptRequest(view, url)
                }
            }
            return super.shouldInterceptRequest(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {
            // The same substitution for the request-based callback, gated to Lollipop and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val url = request.url.toString()
                if (url.contains("cordova"+".js")) {
                    return try {
                        WebResourceResponse(
                            "application/x-javascript",
                            "utf-8", baseContext.assets.open("www/cordova"+".js")
                        )
                    } catch (e: IOException) {
                        LogUtils.e("webview 标题3：" + e.message)
                        super.shouldInterceptRequest(view, request)
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }

    /**
     * Close always finishes, and share opens the share panel. The only other view given this
     * listener is ll_back, which steps back through web history when it can and finishes
     * otherwise.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.iv_close) {
            finish()
        } else if (view.id == R.id.iv_share) {
            shareAll(shareUrl, shareTitle, shareContent, shareImg)
        } else {
            if (systemWebView != null) {
                if (systemWebView!!.canGoBack()) {
                    systemWebView?.goBack() // goBack()表示返回WebView的上一页面
                    return
                }
            }
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        systemWebView?.onResume()
        // Runs on every return to the screen, not only the first, so the domain list is refreshed
        // each time.
        doMain()
    }

    private fun doMain() {
        // Runs in rxLifeScope, tied to this activity's lifecycle; request or parse errors go to
        // the second lambda and are only logged.
        rxLifeScope.launch({
            val strResult = RxHttp.get("https://app.example/app-api/api/intercept/url/list").toStr().await()
            val main = GsonUtil.jsonToBean(strResult, DoMain::class.java)
            // MyApplication.doMain is replaced only when status is 200 and data is non-null, so a
            // bad response keeps the previous list.
            if (main != null && main.status==200 && main.data!=null) {
                MyApplication.doMain = main.data
            }
        }, {
            LogUtils.d("请求失败：" + it.message)
        })
    }

    private fun showPage(view: WebView, url: String) {
        // payInterceptorWithUrl reports whether the Alipay SDK takes the URL; when it does, the
        // callback loads the returned page, with runOnUiThread moving that load onto the main
        // thread.
        val task = PayTask(this)
        val result: Boolean = task.payInterceptorWithUrl(url, true) { result ->
            // 解析H5支付结果
            runOnUiThread {
                view.loadUrl(result.returnUrl)
            }
        }
        if (!result) {
            try {
                // Otherwise the URL is parsed as an intent: URI and started. The BROWSABLE
                // category is added and the component and selector are cleared, so the page cannot name a
                // specific component. Resolution then goes only by action, data and category.
                val intent: Intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                intent.component = null
                intent.selector = null
                startActivity(intent)
            } catch (e: URISyntaxException) {
                LogUtils.d(e.message)
            }
        }
    }

    /**
     * Starts another ExternalActivity for url with an empty title; a nonzero type shows that empty
     * title bar, while 0 hides it.
     */
    private fun goActivity(url: String, view: WebView, type: Int) {
        val intent = Intent()
        intent.putExtra("title", "")
        intent.putExtra("url", url)
        intent.putExtra("type", type)
        intent.setClass(this, ExternalActivity::class.java)
        startActivity(intent)
        overridePendingTransition(R.anim.anim_translate_right_to_left_enter, R.anim.stay_static)
    }


    /*===============友盟分享=========================*/
    private fun shareAll(
        shareurl: String,
        sharetitle: String,
        sharecontent: String,
        shareimg: String
    ) {
        // Builds a web share item from the four fields and opens a panel limited to QZone, QQ,
        // WeChat and WeChat Moments, with outcomes reported to shareListener.
        val webmedia = UMWeb(shareurl)
        webmedia.title = sharetitle
        webmedia.setThumb(UMImage(this, shareimg))
        webmedia.description = sharecontent
        ShareAction(this)
            .withMedia(webmedia)
            .setDisplayList(
                SHARE_MEDIA.QZONE,
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE
            )
            .setCallback(shareListener).open()

    }

    /**
     * A property and not a local, so it is set when the activity is constructed and is non-null
     * whenever shareAll runs; each outcome only logs or shows a toast.
     */
    private val shareListener: UMShareListener = object : UMShareListener {
        override fun onStart(share_media: SHARE_MEDIA) {
            LogUtils.d("分享开始")
        }

        override fun onResult(platform: SHARE_MEDIA) {
            ToastUtil.showShort("分享成功")
        }

        override fun onError(platform: SHARE_MEDIA, t: Throwable) {
            ToastUtil.showShort("分享失败")
        }

        override fun onCancel(platform: SHARE_MEDIA) {
            ToastUtil.showShort("分享取消")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results to UMShareAPI so the share SDK receives results from the apps it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
}
