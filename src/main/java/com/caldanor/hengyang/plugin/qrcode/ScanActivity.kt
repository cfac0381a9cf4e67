/*
 * Shows a scan screen that reports its outcome to the stored Cordova callback as a JSON object
 * with code, msg and data fields. Camera scans and images picked from the gallery both go through
 * CusScanView's callback. That callback answers with code 1 and the text, or with code 0 when the
 * text is empty, and then closes the activity. Going back, by the device button or the icon,
 * answers with code 0 and also finishes. The callback is read from the CordovaUtil singleton, so
 * QrCode.execute must have stored it before this activity starts.
 */
package com.caldanor.hengyang.plugin.qrcode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.caldanor.hengyang.R
import com.caldanor.hengyang.plugin.selector.GlideEngineZH
import com.caldanor.hengyang.util.CordovaUtil
import com.caldanor.hengyang.util.ToastUtil
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy

import org.json.JSONObject

class ScanActivity : AppCompatActivity() {
    /**
     * This is the request code for the gallery picker, and onActivityResult matches on it.
     */
    private val REQUEST_CODE_CHOOSE = 23
    companion object {
        @JvmStatic
        fun startSelf(context: Context, text: String) {
            val intent = Intent(context, ScanActivity::class.java)
            // initView reads this extra and shows it above the scanner only when it is not empty.
            intent.putExtra("text", text)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_scan_view)
        findViewById<CusScanView>(R.id.my_zxingview)!!.synchLifeStart(this)
        initView()
        findViewById<CusScanView>(R.id.my_zxingview)!!.setScanCallBack(object : CusScanView.ScanCallBack {
            override fun resultBack(text: String) {
                val mCallbackContext = CordovaUtil.getInstance().callbackContext
                val json = JSONObject()
                //条码内容
                if (text.isEmpty()) {
                    json.put("code", 0)
                    json.put("msg", "扫描失败")
                    json.put("data", "未扫描到内容")
                } else {
                    json.put("code", 1)
                    json.put("msg", "扫描成功")
                    json.put("data", text)
                }
                // Every outcome, including an empty scan, goes through success, so the calling
                // script must inspect the code field to tell failure from success.
                mCallbackContext.success(json)
                finish()
            }
        })

        // This is the torch toggle state: while it is 1, a tap calls lightOperator(true), shows
        // the close icon and sets it to 0; the next tap reverses all three.
        var code = 1
        findViewById<ImageView>(R.id.iv_operator)!!.setOnClickListener {
            if (code == 1) {
                findViewById<CusScanView>(R.id.my_zxingview)!!.lightOperator(true)
                code = 0
                findViewById<ImageView>(R.id.iv_operator)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_custom_light_close))
            } else {
                findViewById<CusScanView>(R.id.my_zxingview)!!.lightOperator(false)
                code = 1
                findViewById<ImageView>(R.id.iv_operator)!!.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_custom_light_open))
            }
        }
    }

    override fun onBackPressed() {
        // The device back button answers the callback just as the on-screen back icon does.
        findViewById<ImageView>(R.id.iv_back)!!.performClick()
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        val iv_cancel: ImageView = findViewById(R.id.iv_back)!!
        val iv_photo: ImageView = findViewById(R.id.iv_photo)!!
        val tv_text: TextView = findViewById(R.id.tv_text)!!

        val text = intent.getStringExtra("text")
        if (!TextUtils.isEmpty(text)) {
            // The text is rendered as HTML, so markup in the caller's prompt is formatted rather
            // than shown literally.
            tv_text.text = Html.fromHtml(text)
            tv_text.visibility = View.VISIBLE
        }

        // 点击返回按钮
        iv_cancel.setOnClickListener {
            val mCallbackContext = CordovaUtil.getInstance().callbackContext
            val json = JSONObject()
            json.put("code", 0)
            json.put("msg", "取消扫描")
            json.put("data", "取消扫描")
            mCallbackContext.success(json)
            finish()
        }

        // 点击相册
        iv_photo.setOnClickListener {
            try {
                pickImage()
            } catch (e: Exception) {
                // Only errors thrown while launching the picker are caught here and shown as a
                // toast.
                ToastUtil.showShort("识别失败：" + e.message)
            }
        }
    }

    /**
     * 跳转到相册
     */
    private fun pickImage() {
        // The picker allows one image at a time, with camera capture enabled, and returns to
        // onActivityResult under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.ofImage(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(CaptureStrategy(true, "com.caldanor.hengyang.fileProvider", "test"))
                .maxSelectable(1)
                .gridExpectedSize(300)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(GlideEngineZH())
                .showSingleMediaType(true)
                .autoHideToolbarOnSingleTap(true)
                .forResult(REQUEST_CODE_CHOOSE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        //相册获取回显
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == Activity.RESULT_OK) {
            val mSelected = Matisse.obtainPathResult(intent)
            // Only the first path is parsed, and maxSelectable(1) limits the list to one entry; a
            // cancelled pick fails the result check above and does nothing.
            if (!mSelected.isEmpty()) {
                findViewById<CusScanView>(R.id.my_zxingview)!!.toParse(mSelected[0])
            } else {
                ToastUtil.showShort("获取图片失败")
            }
        }
    }
}
