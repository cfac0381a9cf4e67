/*
 * Shows three guide images through GuidePage with no indicator and no skip button, using a custom
 * done-button drawable. When the pages are done, it opens MainActivity and finishes, so pressing
 * back from MainActivity does not return to the guide.
 */
package com.caldanor.hengyang.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.caldanor.hengyang.R
import com.king.guide.guidepage.GuidePage

class GuidePageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_page)
        setTheme(R.style.ContentOverlay)
        // 启动引导页，在setContentView（）方法后面执行
        GuidePage.load(
            intArrayOf(R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3)
        ) // 设置结束按钮背景资源ID
            .pageDoneDrawableResource(R.drawable.btn_done)
            // 不显示指示器控件
            .showIndicator(false)
            // 不显示跳过按钮控件
            .showSkip(false)
            // 最后一页是否隐藏跳过按钮
            .lastPageHideSkip(true)
            .onGuidePageChangeCallback(object : GuidePage.OnGuidePageChangeCallback {
                // The skip flag is ignored, and both cases lead to MainActivity.
                override fun onPageDone(skip: Boolean) {
                    // 跳转到其他页面
                    val intent = Intent()
                    intent.setClass(this@GuidePageActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }).start(this)
    }
}
