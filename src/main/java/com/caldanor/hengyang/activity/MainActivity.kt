/*
 * Hosts a Cordova web app in a SystemWebView and covers it with an animated loading overlay and a
 * progress bar until the first page reaches 100%. onCreate builds the layout in myLoadUrl before
 * initWebview wires the Cordova engine, clients and key handling to that view, then asks a version
 * endpoint whether to start an APK update through DownloadManager. Every navigation goes through
 * MyWebviewClient, which sends URLs failing WebViewUtil.checkDomain to PromptActivity and serves
 * cordova.js from the app's assets. Each onResume refetches an intercept list into
 * MyApplication.doMain, and a "startTime" timestamp in SPUtil limits optional update prompts to
 * one every two hours.
 */
package com.caldanor.hengyang.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.lifecycle.rxLifeScope

import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.listener.OnButtonClickListener
import com.azhon.appupdate.listener.OnDownloadListenerAdapter
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.R
import com.caldanor.hengyang.bean.UPData
import com.caldanor.hengyang.bean.DoMain
import com.caldanor.hengyang.MyApplication
import com.caldanor.hengyang.util.GsonUtil
import com.caldanor.hengyang.util.SPUtil
import com.caldanor.hengyang.util.WebViewUtil

import essclib.pingan.ai.request.biap.Biap

import hc.mhis.paic.com.essclibrary.EsscSDK
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack

import java.io.IOException
import java.net.URISyntaxException
import java.util.Date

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

class MainActivity : CordovaActivity(), ESSCCallBack, OnButtonClickListener, View.OnKeyListener {
    /**
     * Stays true until the first page load reaches 100% progress, so the overlay and bar react
     * only to that load; myLoadUrl sets it back to true.
     */
    private var isFirst = true
    private val listenerAdapter: OnDownloadListenerAdapter = object : OnDownloadListenerAdapter() {
        override fun downloading(max: Int, progress: Int) {
            // Computed in double so the integer division does not truncate to 0, e.g. progress 50
            // of max 200 gives 0.25 * 100 = 25.
            LogUtils.d("" + (progress * 1.0 / max * 100.0).toInt())
        }

        override fun error(e: Exception) {
            super.error(e)
            LogUtils.d(e.message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // A launch with cdvStartInBackground set only moves the task to the back; the rest of the
        // setup below still runs.
        if (extras != null && extras.getBoolean("cdvStartInBackground", false)) {
            moveTaskToBack(true)
        }
        // Order matters: myLoadUrl sets the content view and finds systemWebView, which
        // initWebview then looks up the progress bar in and wraps in the engine.
        super.init()
        myLoadUrl()
        initWebview()
        upData()

        // Counts launches instead of acting as a flag: each onCreate adds one to the stored value,
        // starting from 0.
        SPUtil.put("is_first", SPUtil.getInt("is_first", 0) + 1)
    }

    private fun getSign(sign: String) {

        LogUtils.e("sign->$sign")
        // Appends sign as the query string of the Biap main URL and passes this activity as the
        // callback, so the SDK result comes back through onESSCResult.
        EsscSDK.getInstance().startSdk(this, "${Biap.getInstance().mainUrl}?$sign", this)

    }

    /**
     * Set in myLoadUrl and stays null until then; cordovaWebView and the engine are set later in
     * initWebview.
     */
    var systemWebView: SystemWebView? = null
    var cordovaWebView: CordovaWebView? = null
    private var systemWebViewEngine: SystemWebViewEngine? = null

    var ivImage: ImageView? = null
    var llLoading: LinearLayout? = null
    var animationDrawable: AnimationDrawable? = null
    private fun myLoadUrl() {
        setContentView(R.layout.systemwebview)
        LOG.setLogLevel(LOG.DEBUG)
        // The nullable cast yields null when the view is missing, and web view settings are then
        // skipped.
        systemWebView = findViewById<View>(R.id.cordova_webview) as SystemWebView?
        if (systemWebView != null) WebViewUtil.setWebviewSettings(systemWebView!!)
        ivImage = findViewById<ImageView>(R.id.ivImage)
        llLoading = findViewById<LinearLayout>(R.id.ll_loading)
        isFirst = true
        initLoading()
    }

    private fun initWebview() {
        val progressBar = findViewById<WebProgress>(R.id.progressBar)!!
        progressBar.setColor(ContextCompat.getColor(this, R.color.progress))
        // 读取 config.xml
        val parser = ConfigXmlParser()
        // The parsed config supplies the plugin entries, preferences and launch URL used later in
        // this method.
        parser.parse(this)

        // Use the SystemWebView
        systemWebViewEngine = SystemWebViewEngine(systemWebView)
        cordovaWebView = CordovaWebViewImpl(systemWebViewEngine)
        // cordovaInterface comes from CordovaActivity, so plugins run against this activity.
        cordovaWebView!!.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences())
        systemWebView?.webViewClient = MyWebviewClient(systemWebViewEngine)
        systemWebView?.webChromeClient =
            object : SystemWebChromeClient(systemWebViewEngine) {

                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Only the first load drives the bar: progress 60 sets the bar to 60, while
                    // 100 hides the overlay, stops the animation, hides the bar and clears isFirst
                    // so later loads are ignored.
                    if (isFirst) {
                        if (newProgress >= 100) {
                            isFirst = false
                            if (llLoading != null) {
                                llLoading!!.visibility = View.GONE
                            }
                            if (animationDrawable != null) animationDrawable?.stop()
                            progressBar.hide()
                        } else {
                            progressBar.setProgress(newProgress)
                        }
                    }

                    // The Cordova chrome client still sees every progress update, including those
                    // after the first load.
                    super.onProgressChanged(view, newProgress)
                }
                override fun onCreateWindow(
                    view: WebView,
                    isDialog: Boolean,
                    isUserGesture: Boolean,
                    resultMsg: Message
                ): Boolean {
                    // 新窗口以子WebView的形式加到当前WebView中
                    val descendantWebView = WebView(view.context)
                    // The child WebView gets the same chrome client, so a window it opens is
                    // nested inside it in the same way; returning true tells WebView the window
                    // was created.
                    view.addView(descendantWebView)
                    // 设置我们新建的view的WebViewClient
                    descendantWebView.webViewClient = MyWebviewClient(systemWebViewEngine)
                    // 同理
                    descendantWebView.setWebChromeClient(this)
                    // The new view only reaches the requesting page once the transport carries it
                    // and the message is sent to its target.
                    val transport = resultMsg.obj as WebView.WebViewTransport
                    // 将新建的WebView对象发送给请求的对象。
                    transport.webView = descendantWebView
                    // 处理消息，即WebView类对象
                    resultMsg.sendToTarget()
                    return true
                }
            }

        systemWebView?.setOnKeyListener(this)
        // Load url
        systemWebView?.loadUrl(parser.getLaunchUrl())

    }

    //实现返回键
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        return setKeyEvent(keyCode, event)
    }

    /**
     * Only a back-key ACTION_DOWN with history in the WebView goes back and consumes the event;
     * every other case returns false, so the default handling, such as closing the activity, still
     * runs.
     */
    private fun setKeyEvent(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) { //按下事件
            if (keyCode == KeyEvent.KEYCODE_BACK) { //获取返回键
                if (systemWebView?.canGoBack() == true) {//如果WebView中存在上一个页面
                    systemWebView?.goBack()//使WebView返回上一个页面
                    return true
                }

            }
        }
        return false
    }

    inner class MyWebviewClient(parentEngine: SystemWebViewEngine?) : SystemWebViewClient(parentEngine) {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            return shouldOverrideUrlLoading(view, url)
        }

        /**
         * The domain check comes first: a failing URL opens PromptActivity and cancels the load,
         * and a malformed URI cancels it with no prompt. Below API 26 an allowed URL is loaded by
         * hand and true returned, and from API 26 returning false lets the WebView load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            LogUtils.d("Main shouldOverrideUrlLoading  2  -> $url")
            try {
                if (!WebViewUtil.checkDomain(url, 0)) {
                    val intent = Intent(this@MainActivity, PromptActivity::class.java)
                    startActivity(intent)
                    return true
                }
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                return true
            }
            if (Build.VERSION.SDK_INT < 26) {
                view.loadUrl(url)
                return true
            }
            return false
        }

        override fun shouldInterceptRequest(
            view: WebView,
            url: String
        ): WebResourceResponse? {

            // Any URL that contains "cordova.js" anywhere is answered with the bundled
            // www/cordova.js; if that asset cannot be opened, the request falls through to the
            // Cordova client.
            if (url.contains("cordova.js")) {
                try {
                    return WebResourceResponse(
                        "application/x-javascript",
                        "utf-8",
                        baseContext.assets
                            .open("www/cordova.js")
                    )
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return super.shouldInterceptRequest(view, url)
        }

        override fun shouldInterceptRequest(
            view: WebView,
            request: WebResourceRequest
        ): WebResourceResponse? {


            // Applies the same cordova.js substitution as the string-based overload, for the
            // request-based callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val url = request.url.toString()
                if (url.contains("cordova.js")) {
                    try {
                        return WebResourceResponse(
                            "application/x-javascript",
                            "utf-8",
                            baseContext.assets
                                .open("www/cordova.js")
                        )
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }


    /**
     * When the drawable resolves, it is shown in ivImage as an AnimationDrawable, started, and the
     * overlay is made visible; otherwise only the image is hidden.
     */
    private fun initLoading() {
        val rid = R.drawable.loading_gif
        val drawable = ContextCompat.getDrawable(this, rid)
        if (drawable != null) {
            if (ivImage != null) ivImage!!.setImageDrawable(drawable)
            animationDrawable = ivImage?.drawable as AnimationDrawable
            animationDrawable?.start()
            if (llLoading != null) llLoading!!.visibility = View.VISIBLE
        } else {
            if (ivImage != null) ivImage!!.visibility = View.GONE
        }
    }


    override fun onESSCResult(s: String) {
        LogUtils.d("" + s)
    }


    private fun doMain() {
        // Runs in a scope tied to the activity lifecycle. Only a status 200 with non-null data
        // replaces MyApplication.doMain, so a failed or empty reply keeps the previous list;
        // request errors are only logged.
        rxLifeScope.launch({
            val await = RxHttp.get("https://api.example/app-api/api/intercept/url/list")
                .toStr().await()
            val jsonToBean = GsonUtil.jsonToBean(await, DoMain::class.java)
            if (jsonToBean != null && jsonToBean.status == 200) {
                if (jsonToBean.data != null) {
                    MyApplication.doMain = jsonToBean.data
                }
            }
        }, {
            LogUtils.d("请求失败：" + it.message)

        })
    }

    override fun onResume() {
        super.onResume()
        // The page's plug-ins live in cordovaWebView, which super.onResume() does not reach.
        cordovaWebView?.pluginManager?.onResume(keepRunning)
        doMain()
    }

    private fun upData() {
        // Fetches the latest version for platform 0 and compares its versionCode string, converted
        // to Int, with the installed code.
        rxLifeScope.launch({
            val await =
                RxHttp.get("https://api.example/app-api/api/app/version/get_latest?platform=0")
                    .toStr().await()
            val jsonToBean = GsonUtil.jsonToBean(await, UPData::class.java)
            if (jsonToBean.status == 200) {
                if (jsonToBean.data != null) {
                    if (getVersionCode(this@MainActivity) < jsonToBean.data.versionCode.toInt()) {
                        // Type 1 prompts on every launch that finds a newer version. Other types
                        // prompt only after more than 120 minutes and then store the current time,
                        // e.g. installed 5, server "6", last prompt 3 hours ago: 180 > 120, so the
                        // dialog shows and startTime resets.
                        if (jsonToBean.data.updateType == 1) {
                            initUpdata(jsonToBean.data, jsonToBean.data.versionCode.toInt())
                        } else {//选择更新
                            // 距上次提示超过两小时才再次提示
                            if (date() > 2 * 60) {
                                SPUtil.put("startTime", System.currentTimeMillis())
                                initUpdata(jsonToBean.data, jsonToBean.data.versionCode.toInt())
                            }

                        }

                    }

                }
            }
        }, {
            LogUtils.d("请求失败：" + it.message)

        })

    }


    /**
     * Type 1 turns on forced upgrade. Button clicks go to onButtonClick and download progress goes
     * to listenerAdapter.
     */
    private fun initUpdata(data: UPData.DataBean, newCode: Int) {
        val configuration = UpdateConfiguration()
            .setEnableLog(false)
            .setJumpInstallPage(true)
            .setDialogButtonTextColor(Color.WHITE)
            .setShowNotification(true)
            .setShowBgdToast(false)
            .setUsePlatform(false)
            .setForcedUpgrade(data.updateType == 1)
            .setButtonClickListener(this)
            .setOnDownloadListener(listenerAdapter)
        DownloadManager.getInstance(this)
            .setConfiguration(configuration)
            .setApkName(data.name)
            .setApkUrl(data.downUrl)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setShowNewerToast(false)
            .setApkVersionCode(newCode)
            .setApkVersionName(data.versionName)
            .setApkDescription(data.des)
            .download()
    }


    /**
     * Uses longVersionCode from API 28 and the int versionCode before that. A failed lookup leaves
     * 0, so any positive server version is treated as newer.
     */
    @Synchronized
    private fun getVersionCode(context: Context): Int {
        var versionCode: Long = 0
        // 获取软件版本号，对应AndroidManifest.xml下android:versionCode
        val pm = context.packageManager
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                val packageInfo = pm.getPackageInfo(context.packageName, 0)
                versionCode = packageInfo.longVersionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val packageInfo = pm.getPackageInfo(context.packageName, 0)
                versionCode = packageInfo.versionCode.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return versionCode.toInt()
    }

    /**
     * Clears the web view history and cache after the base teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (cordovaWebView != null) {
            cordovaWebView?.clearHistory()
            if (cordovaWebView != null) cordovaWebView!!.clearCache()
        }
    }

    override fun onButtonClick(id: Int) {
        LogUtils.d("" + id)
    }


    companion object {
        private const val TEST = "http://203.0.113.10/zyfw/app/ext/social_sign"
    }

    /**
     * Returns whole minutes since startTime, e.g. a diff of 93,900,000 ms splits into 1 day, 2
     * hours, 5 minutes and gives (24 + 2) * 60 + 5 = 1565. With no stored time the default 0 makes
     * the gap the whole epoch, so the first optional prompt always passes.
     */
    private fun date(): Long {
        try {
            val startDate = Date(SPUtil.getLong("startTime", 0))
            val diff: Long = Date(System.currentTimeMillis()).time - startDate.time           //时间差(毫秒数)
            val day: Long = diff / (1000 * 60 * 60 * 24)      //天
            val hour: Long = (diff - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60) //小时
            val minute: Long =
                (diff - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60) //时间分
            LogUtils.d(
                "时间差->",
                day.toString() + "天" + hour + "小时" + minute + "分"
            )
            //换算成分钟
            val date = ((day * 24 + hour) * 60 + minute)

            return date
        } catch (e: Exception) {
            LogUtils.d(e.message)
        }
        // An exception yields 0, which is not above 120, so no optional prompt is shown.
        return 0
    }


}
