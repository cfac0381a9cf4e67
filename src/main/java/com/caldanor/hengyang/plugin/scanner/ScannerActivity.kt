/*
 * Shows the activity_scanner layout through data binding and keeps the generated binding in a
 * field for later access to its views. onCreate assigns only binding, so vibrator and context must
 * be set before any read.
 */
package com.caldanor.hengyang.plugin.scanner

import android.content.Context
import android.os.Bundle
import android.os.Vibrator

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import com.caldanor.hengyang.R
import com.caldanor.hengyang.databinding.ActivityScannerBinding

class ScannerActivity : AppCompatActivity() {

    lateinit var binding : ActivityScannerBinding

    lateinit var vibrator: Vibrator
    lateinit var context : Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this@ScannerActivity,R.layout.activity_scanner)

    }
}
