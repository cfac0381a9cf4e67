/*
 * Customizes a QR scanning view so that camera scans and decoded image files both report plain
 * text through one listener. Only QR codes are scanned, and the preview asks for a 16:9 aspect
 * ratio.
 */
package com.caldanor.hengyang.plugin.qrcode

import android.content.Context
import android.util.AttributeSet

import com.ailiwean.core.Result
import com.ailiwean.core.view.style1.NBZxingView
import com.ailiwean.core.zxing.ScanTypeConfig
import com.google.android.cameraview.AspectRatio

class CusScanView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : NBZxingView(context, attributeSet, defStyle) {

    interface ScanCallBack {
        fun resultBack(text: String)
    }

    /**
     * Stays null until a listener is set, and results that arrive before then are dropped.
     */
    var callBack: ScanCallBack? = null

    fun setScanCallBack(callBack: ScanCallBack) {
        this.callBack = callBack
    }

    override fun resultBack(content: Result) {
        callBack?.resultBack(content.text)
    }

    override fun getScanType(): ScanTypeConfig {
        return ScanTypeConfig.ONLY_QR_CODE
    }

    /**
     * Passes a file path to the parent's parseFile, and text decoded from files is forwarded to
     * the listener through resultBackFile.
     */
    fun toParse(string: String) {
        this.parseFile(string)
    }

    override fun provideAspectRatio(): AspectRatio {
        return AspectRatio.of(16, 9)
    }

    override fun resultBackFile(string: String) {
        callBack?.resultBack(string)
    }
}
