/*
 * Shows each File as a row whose root is forced to one fixed thumbnail size and whose image view
 * loads that file's path with 10dp rounded corners. The size is worked out once, when the adapter
 * is built, and the same layout params object is given to every row.
 */
package com.caldanor.hengyang.activity.haikang.adapter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calverel.library.pojo.file.MediaFile
import com.caldanor.hengyang.R
import com.caldanor.hengyang.util.ImageDisplayUtil
import java.io.File

class VideoListAdapter : BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_hk_video_list, null) {
    var mediaFiles = arrayListOf<MediaFile>()

    fun setMediaFile(mediaFileList: ArrayList<MediaFile>) {
        this.mediaFiles = mediaFileList
    }

    /**
     * Half the screen width after taking off 20dp. For example, a 1080px screen at density 3 gives
     * (1080 - 60) / 2 = 510px. It is read only at construction, so a later change in screen width
     * does not resize rows.
     */
    private val width: Int = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(20f)) / 2
    /**
     * Height is 0.63 of the width, truncated: 510 * 0.63 = 321.3 gives 321px.
     */
    private val height: Int = (width * 0.63f).toInt()
    private val layoutParams = FrameLayout.LayoutParams(width, height)

    override fun convert(holder: BaseViewHolder, item: File) {
        val imageView: ImageView = holder.getView(R.id.iv_image)
        val root: LinearLayout = holder.getView(R.id.root)
        LogUtils.d("适配器图片：" + item.absolutePath)
        root.layoutParams = layoutParams
        ImageDisplayUtil.displayRadius(
                context,
                item.absolutePath,
                imageView,
                ConvertUtils.dp2px(10f)
        )
    }
}
