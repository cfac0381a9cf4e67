/*
 * Shows a two-column grid of recorded videos fetched through CalveRelApi and downloads one
 * thumbnail per video before filling the adapter. init sets up the grid and requests one page. On
 * success the returned list replaces mediaFiles, and getImg downloads the thumbnail at dowIndex
 * into external storage. Each download that ends or is skipped posts message 200 to mHandler,
 * which either starts the next download or hands mediaFiles and fileList to the adapter. Downloads
 * therefore run one at a time, with dowIndex, fileList and mediaFiles shared between the download
 * callbacks and the handler.
 */
package com.caldanor.hengyang.activity.haikang

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Message

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.calverel.library.CalveRelApi
import com.calverel.library.Error
import com.calverel.library.listener.Callback
import com.calverel.library.pojo.file.MediaFile
import com.calverel.library.pojo.file.MediaFileList
import com.calverel.library.request.file.GetVideoListRequest
import com.hikvision.playerlibrary.PrivateProtocolThread
import com.hjq.toast.ToastUtils
import com.caldanor.hengyang.activity.BaseActivity
import com.caldanor.hengyang.activity.haikang.adapter.VideoListAdapter
import com.caldanor.hengyang.databinding.ActivityVideoListBinding

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap

import androidx.recyclerview.widget.GridLayoutManager

class VideoListActivity : BaseActivity<ActivityVideoListBinding>() {
    internal val adapter: VideoListAdapter = VideoListAdapter()
    private val PAGE_SIZE = 14 //一页.
    /**
     * Holds only thumbnails that downloaded in full, in download order, so it can be shorter than
     * mediaFiles.
     */
    var fileList = ArrayList<File>()
    var mediaFiles = ArrayList<MediaFile>()//视频列表
    /**
     * dowIndex is the position in mediaFiles of the thumbnail currently being downloaded. mIndex
     * counts files received and is the query offset passed from init.
     */
    var dowIndex = 0
    var mIndex = 0

    private val AT_LEAST_START_TIME = "2020-06-01 00:00:00" //大于等于的开始时间.
    private val AT_MOST_STOP_TIME = "2037-12-30 00:00:00"  //小于等于的结束时间.
    /**
     * Message 200 means one thumbnail attempt has ended; message 1 only hides the loading dialog.
     */
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Drops messages delivered after destruction, in addition to onDestroy clearing the
            // queue.
            if (isDestroyed) return
            when (msg.what) {
                // Example: take 3 videos where the second fails to write. After the third
                // finishes, fileList has 2 entries and ++dowIndex gives 3, which is not below 3.
                // The adapter then gets 3 videos and 2 images.
                200 ->
                    if (fileList.size == mediaFiles.size) {  //下载完成
                        dismissLoading()
                        adapter.setMediaFile(mediaFiles)
                        adapter.setList(fileList)
                    } else if (++dowIndex < mediaFiles.size) {
                        getImg(mediaFiles[dowIndex])
                    } else {
                        dismissLoading()
                        adapter.setMediaFile(mediaFiles)
                        adapter.setList(fileList)
                    }
                1 -> dismissLoading()
            }
        }
    }

    override fun init() {
        binding.llBack.setOnClickListener {
            finish()
        }

        // Two spans match the grid branch of RecyclerViewSpacesItem. With 6 dp on every side,
        // neighbouring cells sit 3 + 3 = 6 dp apart and the outer edges get 6 dp.
        binding.recyclerView.layoutManager = GridLayoutManager(getContext(), 2)
        val map = HashMap<String, Int>()
        map[RecyclerViewSpacesItem.TOP_DECORATION] = 6
        map[RecyclerViewSpacesItem.BOTTOM_DECORATION] = 6
        map[RecyclerViewSpacesItem.LEFT_DECORATION] = 6
        map[RecyclerViewSpacesItem.RIGHT_DECORATION] = 6
        binding.recyclerView.addItemDecoration(RecyclerViewSpacesItem(map))
        binding.recyclerView.adapter = adapter

        // i indexes mediaFiles, not fileList, so a video opens even if its thumbnail failed.
        adapter.setOnItemClickListener { adapter, view, i ->
            if (mediaFiles!=null && i < mediaFiles!!.size) {
                VideoPlayerActivity.start(getContext(), mediaFiles!![i])
            }
        }

        showLoading()
        // Starts from offset mIndex, which is 0 on the first load.
        getVideoList(3, mIndex)
    }

    /** 拉取视频列表  */
    private fun getVideoList(videoType: Int, index: Int) {
        // Asks for up to PAGE_SIZE files of the given type between the two fixed times on channel
        // 1, starting at offset index.
        val request = GetVideoListRequest()
        request.setChanNo(1)
        request.setIndex(index) //开始查询.
        request.setOrder(0)
        request.setPageSize(PAGE_SIZE)  //一页请求数目.
        request.setStartTime(AT_LEAST_START_TIME)
        request.setStopTime(AT_MOST_STOP_TIME)
        request.setType(videoType) //查询视频类型.
        CalveRelApi.getInstance().sendRequest(request, object : Callback<MediaFileList> {
            override fun onOperationSuccess(result: MediaFileList) {
                // The result replaces mediaFiles instead of appending to it. A null list becomes
                // an empty one, and a list that is not an ArrayList makes the cast throw.
                mediaFiles = result.mediaFiles as ArrayList<MediaFile>? ?: ArrayList()
                if (mediaFiles.isNotEmpty()) {
                    mIndex = mIndex + mediaFiles!!.size
                    LogUtils.d("video_list_size:" + mediaFiles!!.size)
                    // Starts with the thumbnail at dowIndex; the rest follow through message 200.
                    getImg(mediaFiles!![dowIndex])
                } else {
                    dismissLoading()
                    ToastUtils.show("视频列表为空")
                }
            }

            // On failure, only the error code is shown and no download starts.
            override fun onOperationFail(error: Error) {
                dismissLoading()
                ToastUtils.show("GetVideoListRequest errorCode = " + error.errorCode)
            }
        })
    }

    /**
     * Downloads one thumbnail into haikan_test/image under external storage and reports back
     * through mHandler. Any exception while preparing, such as a thumbnail name shorter than 4
     * characters, sends 200 so the chain moves on to the next file.
     */
    fun getImg(mediaFile: MediaFile) {
        val rootFile = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "haikan_test" + File.separator + "image")
        try {
            if (!rootFile.exists())
                rootFile.mkdirs()
            val thumbnail = mediaFile.thumbnail
            // Drops the last four characters of the name and appends .jpg, so abcd1234 becomes
            // abcd.jpg.
            val substring = thumbnail.substring(0, thumbnail.length - 4)
            LogUtils.i("截取前：" + thumbnail)
            LogUtils.i("截取后：" + substring)
            val imageFile = File(rootFile.absolutePath, File.separator + substring + ".jpg")
            // Rejects names whose resolved path leaves rootFile, such as one containing ../. The
            // IOException reaches the catch below, which skips the file.
            if (!imageFile.canonicalPath.startsWith(rootFile.canonicalPath + File.separator)) {
                throw IOException("Invalid thumbnail name: $thumbnail")
            }
            // Recreates the file empty before any bytes arrive.
            if (imageFile.exists()) {
                imageFile.delete()
                imageFile.createNewFile()
            }
            // The stream is closed in onDataFailed or onDataFinished.
            val stream = FileOutputStream(imageFile)
            PrivateProtocolThread(object : PrivateProtocolThread.ISocketDataListener {
                // Set when any chunk fails to write, so the partial image is discarded at the end
                // instead of being listed.
                private var writeFailed = false

                override fun onDataStarted(i: Int) {
                    LogUtils.d("图片下载", "onDataStarted")
                }

                override fun onDataReceived(bytes: ByteArray) {
                    LogUtils.d("图片下载", "onDataReceived")
                    try {
                        stream.write(bytes)
                    } catch (e: IOException) {
                        writeFailed = true
                        e.printStackTrace()
                    }

                }

                // A failed transfer deletes the partial file, hides the loading dialog and fills
                // the adapter with what has downloaded so far. It sends no 200, so later
                // thumbnails are not fetched.
                override fun onDataFailed(i: Int) {
                    LogUtils.d("图片下载", "on data failed rval = $i")
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    imageFile.delete()
                    mHandler.sendEmptyMessage(1)
                    ToastUtils.show("获取文件失败：$dowIndex")

                    // Posted to mHandler so the adapter is updated on the handler's thread.
                    mHandler.post {
                        adapter.setMediaFile(mediaFiles!!)
                        adapter.setList(fileList)
                    }
                }

                override fun onDataFinished() {
                    LogUtils.d("图片下载", "onDataFinished")
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    // After a write error the image is left out of fileList, but 200 is still sent
                    // so the next file is tried.
                    if (writeFailed) {
                        imageFile.delete()
                        mHandler.sendEmptyMessage(200)
                        return
                    }
                    fileList.add(imageFile)
                    // A complete file joins fileList, and 200 follows 100 ms later to continue the
                    // chain.
                    mHandler.sendEmptyMessageDelayed(200, 100)
                }
            }, mediaFile.thumbnail).start()
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(200)
        }

    }

    override fun onDestroy() {
        // Clears pending 200 and 1 messages and posted adapter updates, so none run after
        // destruction.
        mHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun goVideoListActivity(context: Context){
            // The context argument is used only to build the Intent.
            val intent= Intent(context,VideoListActivity::class.java)
            ActivityUtils.startActivity(intent)
        }
    }
}
