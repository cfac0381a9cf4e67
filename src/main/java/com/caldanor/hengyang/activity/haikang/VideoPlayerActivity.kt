/*
 * Plays one recorded media file from a device over the player library's private playback protocol,
 * and lets the user download that file to local storage or delete it on the device. init reads the
 * MediaFile from the launching intent, configures the shared HikVideoModel, and wires up the
 * buttons and the seek bar. play starts or resumes playback, and handleMessage polls the player
 * every 200 ms to move the progress bar until a stop message clears the queue. onDow streams the
 * file through a PrivateProtocolThread into a local file, and onDelete asks for confirmation
 * before sending a delete request. onDestroy calls stopPlay, which ends the polling and then stops
 * and releases the player.
 */
package com.caldanor.hengyang.activity.haikang

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog

import com.calverel.library.CalveRelApi
import com.calverel.library.pojo.file.DeleteFile
import com.calverel.library.pojo.file.MediaFile
import com.calverel.library.request.file.DeleteFileListRequest
import com.calverel.library.util.WeakReferenceHandler
import com.blankj.utilcode.util.LogUtils
import com.hikvision.playerlibrary.HikPlayerLog
import com.hikvision.playerlibrary.HikRecordPlayer
import com.hikvision.playerlibrary.HikVideoCallBack
import com.hikvision.playerlibrary.HikVideoModel
import com.hikvision.playerlibrary.PackageFormat
import com.hikvision.playerlibrary.PlaybackProtocol
import com.hikvision.playerlibrary.PrivateProtocolThread
import com.hikvision.playerlibrary.StorageType
import com.hjq.toast.ToastUtils
import com.caldanor.hengyang.activity.BaseActivity
import com.caldanor.hengyang.databinding.ActivityVideoPlayerBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class VideoPlayerActivity : BaseActivity<ActivityVideoPlayerBinding>(), WeakReferenceHandler.IHandler {
    private var mMediaFile: MediaFile? = null
    private val videoModel = HikVideoModel()

    private var mHikRecordPlayer = HikRecordPlayer()
    /**
     * play reads this to choose between playOnline with the model and resumePlay, and the video
     * callback sets it back to false.
     */
    private var mPlayStarted = false
    /**
     * Messages posted here come back to handleMessage on this activity, which implements IHandler.
     */
    private val mHandler: WeakReferenceHandler<VideoPlayerActivity> = WeakReferenceHandler(this)
    private val TAG = "HikVideoPlayActivity"
    private val paramMediaFile = "param:media_file"

    /**
     * 更新阅览时间
     */
    private val MSG_UPDATE_TIME = 1
    private val MSG_STOP_UPDATE = 2

    companion object {
        private const val PARAM_MEDIA_FILE = "param:media_file"

        @JvmStatic
        fun start(context: Context, mediaFile: MediaFile?) {
            val intent = Intent(context, VideoPlayerActivity::class.java)
            intent.putExtra(PARAM_MEDIA_FILE, mediaFile)
            context.startActivity(intent)
        }
    }

    override fun init() {
        // paramMediaFile holds the same string as PARAM_MEDIA_FILE. A missing extra throws here,
        // so later code can use mMediaFile!! without a further check.
        mMediaFile = intent.getParcelableExtra<MediaFile>(paramMediaFile)
                ?: throw RuntimeException("invalid param")


        videoModel.setTextureView(binding.videoPlayback)
        // The file name serves as the playback URL here, and onDow uses it both as the download
        // request and as the local file name.
        videoModel.setUrl(mMediaFile!!.name)
        videoModel.setPackageFormat(PackageFormat.PACKAGE_FORMAT_PS)
        videoModel.setHardDecode(true)
        videoModel.setPlaySound(true)
        videoModel.setPlaybackProtocol(PlaybackProtocol.PLAYBACK_PROTOCOL_PRIVATE)
        videoModel.setStorageType(StorageType.STORAGE_TYPE_PRE_DISTRIBUTION)
        videoModel.setTotalTime(mMediaFile!!.duration)

        mHikRecordPlayer.setVideoCallBack(object : HikVideoCallBack {
            override fun onVideoSuccess(i: Int, s: String) {
                LogUtils.i("onVideoSuccess: s = $s i:= $i")
                // After the end (218) the next play starts the video again.
                if (i == 218) mPlayStarted = false
            }

            override fun onVideoFailure(i: Int, s: String, i1: Int) {
                LogUtils.i("onVideoFailure: s: = $s i = $i i1:= $i1")
            }
        })

        binding.ivBack.setOnClickListener { finish() }
        binding.btnDelete.setOnClickListener { v -> onDelete(v) }
        binding.tbPlay.setOnClickListener { view -> play(view) }
        binding.btnDow.setOnClickListener { onDow(mMediaFile!!) }

        HikPlayerLog.setDebug(true)

        // Dragging the bar pauses playback and stops the polling. Releasing it seeks to the bar's
        // progress, which uses the player's played-time units because handleMessage sets max and
        // progress from the player.
        binding.sbProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //停止进度条更新
                mHandler.sendEmptyMessage(MSG_STOP_UPDATE)
                //停止播放
                mHikRecordPlayer?.pausePlay()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val seekTime = seekBar.progress
                mHikRecordPlayer?.playOnlineAtTime(seekTime)
                //开启进度条更新
                mHandler.sendEmptyMessage(MSG_UPDATE_TIME)
            }
        })
    }

    private fun play(view: View) {
        //播放
        if (!binding.tbPlay.isChecked) {
            if (mPlayStarted) {
                mHikRecordPlayer.resumePlay()
            } else {
                // The model is passed only on the first play; later plays resume.
                mHikRecordPlayer.playOnline(videoModel)
                mPlayStarted = true
            }
            //开启进度条更新
            mHandler.sendEmptyMessage(MSG_UPDATE_TIME)
        } else {
            mHikRecordPlayer?.pausePlay()
        }
    }

    private fun onDow(mediaFile: MediaFile) {
        // Downloads go under haikan_test/video on external storage, and the directory is created
        // if it is missing.
        val path: String = Environment.getExternalStorageDirectory().absolutePath + File.separator + "haikan_test" + File.separator + "video"
        val file = File(path)
        try {
            if (!file.exists()) {
                file.mkdirs()
            }

            val videoFile = File(file.absolutePath, File.separator + mediaFile.name)
            // An existing file with the same name is recreated empty before the stream opens.
            if (videoFile.exists()) {
                videoFile.delete()
                videoFile.createNewFile()
            }
            val fs = FileOutputStream(videoFile)

            // Chunks arrive through onDataReceived and are appended in order. Either onDataFailed
            // or onDataFinished closes the stream. The file is deleted on a transfer failure, or
            // on finish when an earlier write failed.
            val socketData = PrivateProtocolThread(object : PrivateProtocolThread.ISocketDataListener {
                private var writeFailed = false

                override fun onDataReceived(bytes: ByteArray) {
                    LogUtils.d("视频下载", "onDataReceived$bytes")
                    try {
                        // After a write error, later chunks are no longer written.
                        if (!writeFailed) fs.write(bytes)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        writeFailed = true
                    }
                }

                override fun onDataFailed(rval: Int) {
                    LogUtils.d("视频下载", "on data failed rval = $rval")
                    try {
                        fs.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    videoFile.delete()
                }

                override fun onDataFinished() {
                    LogUtils.d("视频下载", "onDataFinished")
                    try {
                        fs.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                    if (writeFailed) {
                        videoFile.delete()
                        ToastUtils.show("下载失败")
                    } else {
                        ToastUtils.show("下载完成")
                    }
                }

                override fun onDataStarted(totalLen: Int) {
                    LogUtils.d("视频下载", "onDataStarted$totalLen")
                }
            }, mediaFile.name)
            socketData.start()
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show("下载失败")
        }
    }

    private fun onDelete(v: View) {
        AlertDialog.Builder(this)
            .setTitle("是否确认删除文件？")
            .setNegativeButton("取消") { dialog: DialogInterface, i -> dialog.dismiss() }
            .setPositiveButton("确认") { dialogInterface, i ->
                val fileListRequest = DeleteFileListRequest()
                val list = ArrayList<String>()
                list.add(mMediaFile!!.name)
                fileListRequest.setFileList(list)
                CalveRelApi.getInstance().sendRequest(fileListRequest,
                    object : com.calverel.library.listener.Callback<DeleteFile> {
                        override fun onOperationSuccess(result: DeleteFile) {
                            ToastUtils.show("删除成功")
                        }

                        override fun onOperationFail(error: com.calverel.library.Error) {
                            ToastUtils.show("删除失败")
                        }
                    })
                dialogInterface.dismiss()
            }.create()
            .show()
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            MSG_UPDATE_TIME -> {
                if (mHikRecordPlayer != null) {
                    // The next poll is queued before any check, so the 200 ms loop keeps running
                    // while playedTime is negative and the UI update is skipped. For example,
                    // played 30 and total 120 set max 120, progress 30, and the labels "30" and
                    // "120".
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, 200)
                    //更新当前时间
                    val playedTime: Int = mHikRecordPlayer.getPlayedTime()
                    val totalTime: Long = mHikRecordPlayer.getTotalTime()
                    if (playedTime < 0) {
                        return
                    }
                    // The total time is narrowed to Int because SeekBar.max takes an Int.
                    binding.sbProgress.max = totalTime.toInt()
                    binding.sbProgress.progress = playedTime
                    binding.tvPlayedTime.text = playedTime.toString()
                    binding.tvTotalTime.text = totalTime.toString()
                }
            }
            // Removing every pending message ends the loop, because each update had already queued
            // its successor.
            MSG_STOP_UPDATE -> mHandler.removeCallbacksAndMessages(null)
            1000 -> mHandler.removeCallbacksAndMessages(null)
            2000 -> mHandler.removeCallbacksAndMessages(null)
            3000 -> mHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlay()
    }


    /**
     * 关闭播放
     */
    private fun stopPlay() {
        // The stop message is queued rather than handled at once. When it runs, it removes the
        // pending update so no poll follows.
        mHandler.sendEmptyMessage(MSG_STOP_UPDATE)
        //停止播放
        Log.e(TAG, "stopPlay: ")
        // Playback is stopped before the player is released.
        mHikRecordPlayer.stopPlay()
        mHikRecordPlayer.release()
    }
}
