/*
 * Reads two extras and shows "title" in the title view. It wires the back view to close the screen
 * and attaches system playback controls. It then starts playing "url" at once.
 */
package com.caldanor.hengyang.plugin.player

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import com.caldanor.hengyang.R

/**
 * 播放页面: plays the extra "url" with the extra "title" above it; the back arrow closes it.
 */
class PlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra("title")
        findViewById<TextView>(R.id.ll_back)!!.setOnClickListener { finish() }
        val videoView = findViewById<VideoView>(R.id.video_view)!!
        videoView.setMediaController(MediaController(this))
        // Uri.parse throws on a null string, so the launching intent must carry "url".
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("url")))
        // Called before the media is prepared; VideoView starts playback once preparation
        // finishes.
        videoView.start()
    }
}
