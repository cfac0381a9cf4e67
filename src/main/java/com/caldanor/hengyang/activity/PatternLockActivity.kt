/*
 * Runs a pattern-lock screen. Tapping one of nine point views appends its 1-based index to a
 * buffer and disables that view. The done button turns the buffer into the pattern and resets the
 * points. With nothing stored under PATTERN_LOCK, it must be drawn twice alike and is then saved;
 * otherwise it must equal the stored value. Success sets result 1010 and finishes, and every
 * failure only changes the hint.
 */
package com.caldanor.hengyang.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.caldanor.hengyang.R
import com.caldanor.hengyang.util.SPUtil

/**
 * 手势密码: the user joins at least 4 of the 9 points and taps 完成. With no stored pattern it is
 * drawn twice to set it (SP [PATTERN_LOCK]); afterwards it must match. Success returns 1010 with
 * "state" = "1" to the page's MyWebView.
 */
class PatternLockActivity : AppCompatActivity() {
    /**
     * Digits in tap order, for example taps on points 1, 5, 9, 6 give "1596"; since each point
     * disables itself, no digit repeats within one drawing.
     */
    private val points = StringBuilder()
    /**
     * Lives only in this instance and is not put in the saved-state bundle, so a recreated screen
     * starts setup over.
     */
    private var firstDrawing: String? = null
    private lateinit var tvHint: TextView
    private val pointIds = intArrayOf(R.id.point_1, R.id.point_2, R.id.point_3, R.id.point_4, R.id.point_5,
            R.id.point_6, R.id.point_7, R.id.point_8, R.id.point_9)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pattern_lock)
        //flag为1时横屏，否则竖屏
        requestedOrientation = if ("1".equals(intent.getStringExtra("flag"), ignoreCase = true)) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        tvHint = findViewById(R.id.tv_hint)!!
        tvHint.text = if (SPUtil.getString(PATTERN_LOCK, "").isEmpty()) "请设置手势密码" else "请绘制手势密码"
        pointIds.forEachIndexed { i, id ->
            findViewById<View>(id)!!.setOnClickListener { v ->
                points.append(i + 1)
                v.isEnabled = false
            }
        }
        findViewById<View>(R.id.btn_done)!!.setOnClickListener { done() }
    }

    private fun done() {
        val pattern = points.toString()
        // The buffer is cleared and the points re-enabled before any check, so every outcome, even
        // a rejected one, starts the next attempt empty.
        points.setLength(0)
        pointIds.forEach { findViewById<View>(it)!!.isEnabled = true }
        // Three taps such as "123" fail here and are not kept as the first drawing.
        if (pattern.length < 4) {
            tvHint.text = "至少连接4个点，请重新绘制"
            return
        }
        // Read on each attempt, so once a pattern is saved every later attempt on any screen is a
        // check.
        val stored = SPUtil.getString(PATTERN_LOCK, "")
        if (stored.isEmpty()) {
            if (firstDrawing == null) {
                firstDrawing = pattern
                tvHint.text = "请再次绘制手势密码"
                return
            }
            if (firstDrawing != pattern) {
                // A mismatch discards the first drawing, so the user must draw twice again.
                firstDrawing = null
                tvHint.text = "两次绘制不一致，请重新设置"
                return
            }
            SPUtil.put(PATTERN_LOCK, pattern)
        } else if (stored != pattern) {
            // Wrong attempts are not counted or limited.
            tvHint.text = "手势密码错误，请重新绘制"
            return
        }
        // Also reached right after a new pattern is saved, so setting it counts as success.
        setResult(1010, Intent().putExtra("state", "1"))
        finish()
    }

    companion object {
        const val PATTERN_LOCK = "pattern_lock"
    }
}
