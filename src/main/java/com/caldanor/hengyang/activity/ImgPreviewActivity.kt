/*
 * Previews a list of images in a ViewPager2. onCreate reads the JSON array extra "list" and the
 * starting "index", parses the array into ListBean, builds one PhotoView and one PreviewFragment
 * per path, and shows them with an "n/total" title. The path, view and fragment lists live in the
 * companion object, where the pager adapter reads them and onDestroy clears them. The companion
 * also keeps a reference to the current instance. showDownProcess and dismissDownProcess lazily
 * create and toggle a loading popup.
 */
package com.caldanor.hengyang.activity

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.R
import com.caldanor.hengyang.bean.ListBean
import com.caldanor.hengyang.databinding.ActivityImgPreviewBinding
import com.caldanor.hengyang.fragment.PreviewFragment
import com.caldanor.hengyang.util.GsonUtil
import com.luck.picture.lib.photoview.PhotoView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView

class ImgPreviewActivity : AppCompatActivity() {
    lateinit var binding: ActivityImgPreviewBinding
    var loadingPopup: LoadingPopupView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_img_preview)
        binding.llBack.setOnClickListener { finish() }
        activity = this
        // 获取参数
        val list = intent.getStringExtra("list")
        val index = intent.getIntExtra("index", 0)
        // 构造对象
        val dataBean: ListBean = GsonUtil.jsonToBean("{list:$list}", ListBean::class.java)
        imageList = dataBean.list
        LogUtils.d("下标：$index")
        // 生成图片控件及预览页列表
        for (s in imageList) {
            LogUtils.d("图片：$s")
            val imageView = PhotoView(this)
            imageViewList.add(imageView)
            mFragmentVeiw.add(PreviewFragment.newInstance(s))
        }
        if (!isFinishing) {
            // Keeps up to two pages on each side of the current one alive.
            binding.viewpager.setOffscreenPageLimit(2)
            val viewPage2Adapter =
                MyPagerAdapter(this)
            binding.viewpager.setAdapter(viewPage2Adapter)
            binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // The title is refreshed while the user swipes. For example, position 0 of
                    // three images shows "1/3".
                    binding.tvTitle.setText((position + 1).toString() + "/" + imageViewList.size)
                }
            })
            binding.tvTitle.setText((index + 1).toString() + "/" + imageViewList.size)
            // The pager moves to the start page only when index is within the list.
            if (index < imageList.size) {
                binding.viewpager.setCurrentItem(index)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The lists live in the companion object and outlive this instance. Without clearing them,
        // a second launch would append to the first launch's entries.
        imageViewList.clear()
        imageList.clear()
        mFragmentVeiw.clear()
    }

    fun showDownProcess() {
        // The popup is created on first use and then reused.
        if (loadingPopup == null) {
            // 创建下载加载
            loadingPopup = XPopup.Builder(this)
                // 点击灰色背景是否关闭弹窗
                .dismissOnTouchOutside(false)
                // 设置按返回键是否关闭弹窗
                .dismissOnBackPressed(false)
                .asLoading("正在加载图片...")
        }
        // Skipping show while the popup is already visible avoids showing it twice.
        if (!loadingPopup!!.isShow) {
            loadingPopup?.show()
        }
    }

    fun dismissDownProcess() {
        loadingPopup?.dismiss()
    }

    /**
     * Reads the companion lists directly, so the page count and fragments always match what
     * onCreate built.
     */
    private class MyPagerAdapter(
        context: FragmentActivity
    ) : FragmentStateAdapter(context) {
        override fun getItemCount(): Int {
            return imageList.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the prebuilt fragment instance for the position instead of creating a new
            // one.
            return mFragmentVeiw[position]
        }
    }

    companion object {
        /**
         * Holds the most recently created preview activity. Because it is lateinit, reading it
         * before any onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var activity: Activity

        // 图片控件列表、图片路径列表
        var imageViewList: ArrayList<ImageView> = ArrayList<ImageView>()
        var imageList: ArrayList<String> = ArrayList()

        // viewpager2需要用到
        private val mFragmentVeiw = ArrayList<Fragment>()
    }
}
