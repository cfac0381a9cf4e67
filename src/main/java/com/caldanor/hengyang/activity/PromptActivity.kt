package com.caldanor.hengyang.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.caldanor.hengyang.R

/**
 * Tells the user that the link they followed is blocked by the intercept list; back returns to the page.
 */
class PromptActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prompt)
        findViewById<View>(R.id.btn_back)!!.setOnClickListener { finish() }
    }
}
