/*
 * Shows a two-column grid of images fetched from the connected camera. init sets up the grid and
 * requests the first page of image entries. On success, the response fills mediaFiles, advances
 * mIndex and downloads only the entry at dowIndex. Each download streams through a
 * PrivateProtocolThread into a file under external storage, then posts 200 to mHandler on success
 * or 1 on failure. The handler chains downloads one at a time by raising dowIndex until fileList
 * is as long as mediaFiles, then hands both lists to the adapter; a failure stops the chain.
 */
package com.caldanor.hengyang.activity.haikang

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LogUtils
import com.calverel.library.CalveRelApi
import com.calverel.library.Error
import com.calverel.library.listener.Callback
import com.calverel.library.pojo.file.MediaFile
import com.calverel.library.pojo.file.MediaFileList
import com.calverel.library.request.file.GetImageListRequest
import com.hjq.toast.ToastUtils
import com.hikvision.playerlibrary.PrivateProtocolThread
import com.caldanor.hengyang.activity.BaseActivity
import com.caldanor.hengyang.activity.haikang.adapter.VideoListAdapter
import com.caldanor.hengyang.databinding.ActivityVideoListBinding
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageListActivity : BaseActivity<ActivityVideoListBinding>() {

    /**
     * Position in mediaFiles of the image being downloaded; it goes back to 0 once every file of
     * the page has arrived.
     */
    var dowIndex = 0
    /**
     * Paging offset that grows by each non-empty page, e.g. 0 before the first request and 14
     * after a full page.
     */
    var mIndex = 0

    private var adapter = VideoListAdapter()

    /**
     * Largest number of entries asked for in one list request.
     */
    private val PAGE_SIZE = 14

    /**
     * Files downloaded for the current page, in the order they finished; its size is compared with
     * mediaFiles.size to detect completion.
     */
    var fileList = arrayListOf<File>()
    var mediaFiles = ArrayList<MediaFile>()

    override fun init() {
        binding.recyclerView.layoutManager =
            GridLayoutManager(getContext(), 2)
        // The same spacing is given to all four sides of each grid item.
        val map = HashMap<String, Int>(16)
        map["top_decoration"] = 6
        map["bottom_decoration"] = 6
        map["left_decoration"] = 6
        map["right_decoration"] = 6
        binding.recyclerView.addItemDecoration(RecyclerViewSpacesItem(map))
        binding.recyclerView.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
        }

        getImageList(mIndex)
    }

    /**
     * Every request filter is fixed; only the start index changes between calls.
     */
    private fun getImageList(index: Int) {
        val request = GetImageListRequest()
        request.setChanNo(1)
        request.setIndex(index)
        request.setOrder(0)
        request.setPageSize(PAGE_SIZE)

        request.setStartTime("1970-01-01 00:00:00")
        request.setStopTime("2037-12-30 00:00:00")
        request.setType(-1)
        CalveRelApi.getInstance().sendRequest(request, object : Callback<MediaFileList> {
            override fun onOperationSuccess(result: MediaFileList) {
                // A null list from the result becomes an empty one, so it leads to the empty-list
                // toast instead of a crash.
                mediaFiles = result.mediaFiles as ArrayList<MediaFile>? ?: ArrayList()
                if (mediaFiles != null && mediaFiles.isNotEmpty()) {
                    mIndex += mediaFiles.size
                    LogUtils.d("video_list_size:" + mediaFiles.size)
                    // Cleared so that the completion check counts only files from this page.
                    fileList.clear()
                    for (mediaFile in mediaFiles) {
                        LogUtils.d("video_chanNo:" + mediaFile.chanNo)
                        LogUtils.d("video_duration:" + mediaFile.duration)
                        LogUtils.d("video_fileSize:" + mediaFile.fileSize)
                        LogUtils.d("video_gps:" + mediaFile.gps)
                        LogUtils.d("video_lock:" + mediaFile.lock)
                        LogUtils.d("video_name:" + mediaFile.name)
                        LogUtils.d("video_startLatitude:" + mediaFile.startLatitude)
                        LogUtils.d("video_startLongitude:" + mediaFile.startLongitude)
                        LogUtils.d("video_startTime:" + mediaFile.startTime)
                        LogUtils.d("video_thumbnail:" + mediaFile.thumbnail)
                        LogUtils.d("video_type:" + mediaFile.type)
                    }
                    // Only one download starts here; the handler starts each following one after a
                    // 200 message.
                    getImg(mediaFiles[dowIndex])
                } else {
                    ToastUtils.show("视频列表为空")
                }
            }

            override fun onOperationFail(error: Error) {
                Toast.makeText(
                    getContext(),
                    "getImageList errorCode = " + error.errorCode,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * 获取图片
     */
    fun getImg(mediaFile: MediaFile) {
        val mPath = Environment.getExternalStorageDirectory()
            .absolutePath + File.separator + "haikan_test" + File.separator + "image"
        val path: File = File(mPath)
        try {
            if (!path.exists()) {
                path.mkdirs()
            }
            // The leading separator in the child name still resolves inside path, which the
            // canonical check below confirms.
            val imageFile: File = File(
                path.getAbsolutePath(),
                File.separator + mediaFile.name
            )
            // A name that resolves outside the image directory, such as one containing "..",
            // throws; the catch then posts message 1.
            if (!imageFile.canonicalPath.startsWith(path.canonicalPath + File.separator)) {
                throw IOException("Invalid file name: " + mediaFile.name)
            }
            // Any earlier copy with the same name is replaced, so the stream starts from an empty
            // file.
            if (imageFile.exists()) {
                imageFile.delete()
                imageFile.createNewFile()
            }
            // The listener below owns this stream and closes it in its failure or finish callback.
            val fos: FileOutputStream = FileOutputStream(imageFile)
            val ptt: PrivateProtocolThread = PrivateProtocolThread(
                object : PrivateProtocolThread.ISocketDataListener {
                    // Records any write error so that onDataFinished discards the partial file
                    // instead of adding it to fileList.
                    private var writeFailed = false

                    override fun onDataStarted(i: Int) {
                        LogUtils.d("图片下载", "onDataStarted")
                    }

                    override fun onDataReceived(bytes: ByteArray) {
                        LogUtils.d("图片下载", "onDataReceived")
                        try {
                            fos.write(bytes)
                        } catch (e: IOException) {
                            writeFailed = true
                            e.printStackTrace()
                        }
                    }

                    override fun onDataFailed(rval: Int) {
                        LogUtils.d("图片下载", "on data failed rval = $rval")
                        try {
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        imageFile.delete()
                        // Message 1 only dismisses loading, so no further download is started
                        // after a failure.
                        mHandler.sendEmptyMessage(1)
                    }

                    override fun onDataFinished() {
                        LogUtils.d("图片下载", "onDataFinished")
                        try {
                            fos.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        if (writeFailed) {
                            imageFile.delete()
                            mHandler.sendEmptyMessage(1)
                            return
                        }
                        // Only fully written files are listed; message 200 lets the handler decide
                        // whether to fetch the next file.
                        fileList.add(imageFile)
                        mHandler.sendEmptyMessage(200)
                    }
                }, mediaFile.name
            )
            // getImg returns right away; the outcome reaches the activity only through mHandler
            // messages.
            ptt.start()
        } catch (e: Exception) {
            e.printStackTrace()
            mHandler.sendEmptyMessage(1)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there and not on the download callbacks' thread.
     */
    internal val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> dismissLoading()
                // Example with 3 entries: after the first 200, fileList has 1 file, not 3, so
                // dowIndex becomes 1 and the next file is fetched; after the third, the sizes
                // match and the grid is filled.
                200 -> if (fileList.size == mediaFiles.size) {
                    dowIndex = 0
                    adapter.setMediaFile(mediaFiles)
                    adapter.setList(fileList)
                } else {
                    // If dowIndex reaches the end without the sizes matching, nothing more is
                    // requested.
                    dowIndex++
                    if (dowIndex < mediaFiles.size) {
                        getImg(mediaFiles[dowIndex])
                    }
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun goImageListActivity(context: Activity) {
            ActivityUtils.startActivity(
                Intent(
                    context,
                    ImageListActivity::class.java
                )
            )
        }
    }

    override fun onDestroy() {
        if (mHandler != null) {
            // Pending download messages are dropped so that the handler does not touch the adapter
            // after the screen is destroyed.
            mHandler!!.removeCallbacksAndMessages(null)
        }
        super.onDestroy()
    }

}
