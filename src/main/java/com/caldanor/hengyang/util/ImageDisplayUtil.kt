/*
 * Static helpers that load images into an ImageView through GlideApp, choosing between a remote
 * URL and a local path with RegexUtils.isURL. The String overloads test the string, and when it is
 * not a URL they wrap it in a File and forward to a File overload. Most requests use a timestamp
 * ObjectKey signature, which gives each call a fresh cache key. They then cache nothing on disk or
 * only the transformed resource. Every method that reaches Glide requires a non-null context. Some
 * overloads return early on an empty url or a null view, while others require both.
 */
package com.caldanor.hengyang.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.hjq.toast.ToastUtils
import java.io.File
import java.util.UUID
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 图片加载
 */
class ImageDisplayUtil {


    companion object {

        /**
         * URL strings load with no disk or memory cache and a timestamp signature, so the image is
         * fetched again on every call. Anything else is treated as a file path. There is no empty
         * check here, so url and imageView must be non-null.
         */
        @JvmStatic
        fun display(context: Context?, url: String?, imageView: ImageView?) {
            when {
                RegexUtils.isURL(url) -> {
                    LogUtils.d("加载图片：$url")
                    val builder =
                        GlideApp.with(context!!).load(url).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .signature(ObjectKey(System.currentTimeMillis()))
                    builder.into(imageView!!)
                }
                else -> {
                    val file = File(url!!)
                    display(context, file, imageView)
                }
            }

        }

        @JvmStatic
        fun display(context: Context?, url: Drawable?, imageView: ImageView?) {
            // A random UUID signature gives each call its own cache key, and skipMemoryCache keeps
            // the decoded result out of the memory cache.
            val drawable = GlideApp.with(context!!).load(url).skipMemoryCache(true)
                .signature(
                    ObjectKey(
                        UUID.randomUUID().toString()
                    )
                )
            drawable.into(imageView!!)
        }

        @JvmStatic
        fun displayBlur(context: Context?, url: String?, imageView: ImageView?) {
            // Blur radius 25 with sampling 3 means the image is scaled down by a factor of 3
            // before it is blurred.
            val transformation = BlurTransformation(25, 3)
            when {
                RegexUtils.isURL(url) -> {
                    val builder =
                        GlideApp.with(context!!).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .apply(RequestOptions.bitmapTransform(transformation))
                            .signature(ObjectKey(System.currentTimeMillis()))
                    builder.into(imageView!!)
                }
                else -> {
                    // Non-URL input goes to the plain File overload, so local files appear without
                    // the blur.
                    val file = File(url!!)
                    display(context, file, imageView)
                }
            }
        }

        @JvmStatic
        fun setCirclePicture(context: Context?, view: ImageView?, url: String?) {
            // The url is passed straight to Glide with no URL test or empty check. RESOURCE keeps
            // the cropped circle on disk, and because no signature is set, repeated loads can
            // reuse it.
            val builder =
                GlideApp.with(context!!).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(CircleCrop())
            builder.into(view!!)
        }



        @JvmStatic
        fun displayRadius(context: Context?,  url: String?,imageView: ImageView?,radius: Int) {

            // Glide receives the string for URLs and a File otherwise. Typing the value as Any
            // lets one request chain serve both cases.
            val imageTwo: Any = when {
                RegexUtils.isURL(url) -> url!!
                else -> File(url!!)
            }
            // A margin of 0 and CornerType.ALL round all four corners with the given radius in
            // pixels.
            val transformation = RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            val multi = MultiTransformation<Bitmap>(transformation)
            GlideApp.with(context!!)
                .load(imageTwo)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(RequestOptions.bitmapTransform(multi))
                .signature(ObjectKey(System.currentTimeMillis()))
                .into(imageView!!)

        }

        @JvmStatic
        fun display(context: Context?, url: String?, imageView: ImageView?, placeResId: Int) {
            // An empty or null url, or a missing view, returns quietly and leaves whatever the
            // view already shows.
            if (StringUtils.isEmpty(url) || imageView == null) {
                return
            }
            if (RegexUtils.isURL(url)) {
                GlideApp.with(context!!).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(
                        ObjectKey(
                            System.currentTimeMillis()
                        )
                    ).placeholder(placeResId).into(imageView)
            } else {
                val file = File(url!!)
                // The File overload uses placeResId as both the placeholder and the error image.
                display(context, file, imageView, placeResId)
            }


        }

        @JvmStatic
        fun displayError(context: Context?, url: String?, imageView: ImageView?, errResId: Int) {
            if (StringUtils.isEmpty(url) || imageView == null) {
                return
            }
            if (RegexUtils.isURL(url)) {
                GlideApp.with(context!!).load(url).error(errResId)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .signature(
                        ObjectKey(
                            System.currentTimeMillis()
                        )
                    ).into(imageView)
            } else {
                val file = File(url!!)
                displayError(context, file, imageView, errResId)
            }


        }

        @JvmStatic
        fun display(
            context: Context?,
            url: String?, imageView: ImageView?, placeResId: Int, width: Int, height: Int
        ) {
            // The url goes to Glide without a URL test or a File conversion, unlike the overloads
            // above.
            if (StringUtils.isEmpty(url) || imageView == null) {
                return
            }
            // override(width, height) decodes to that pixel size. For example, 200 and 200 give a
            // 200x200 bitmap whatever the source size is.
            GlideApp.with(context!!).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(placeResId).signature(
                    ObjectKey(
                        System.currentTimeMillis()
                    )
                ).override(width, height).into(imageView)
        }

        @JvmStatic
        fun display(context: Context?, url: String?, imageView: ImageView?, width: Int, height: Int) {
            if (StringUtils.isEmpty(url) || imageView == null) {
                return
            }
            GlideApp.with(context!!).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(
                    ObjectKey(
                        System.currentTimeMillis()
                    )
                ).override(width, height).into(imageView)
        }

        @JvmStatic
        fun display(
            context: Context?,
            file: File?,
            imageView: ImageView?,
            width: Int,
            height: Int
        ) {
            if (file == null || imageView == null) {
                return
            }
            GlideApp.with(context!!).load(file).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(
                    ObjectKey(
                        System.currentTimeMillis()
                    )
                ).override(width, height).into(imageView)
        }

        @JvmStatic
        fun display(context: Context?, file: File?, imageView: ImageView?) {
            // Of the File overloads, only this one shows a toast on null input. The others return
            // silently.
            if (file == null || imageView == null) {
                ToastUtils.show("null")
                return
            }
            // NONE together with skipMemoryCache means a file changed at the same path is read
            // fresh on every call.
            GlideApp.with(context!!).load(file).diskCacheStrategy(DiskCacheStrategy.NONE)
                .signature(
                    ObjectKey(
                        System.currentTimeMillis()
                    )
                ).skipMemoryCache(true).into(imageView)
        }

        @JvmStatic
        fun display(context: Context?, file: File?, imageView: ImageView?, placeResId: Int) {
            if (file == null || imageView == null) {
                return
            }
            GlideApp.with(context!!).load(file).error(placeResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(
                    ObjectKey(
                        System.currentTimeMillis()
                    )
                ).placeholder(placeResId).into(imageView)
        }

        @JvmStatic
        fun displayError(context: Context?, file: File?, imageView: ImageView?, errResId: Int) {
            if (file == null || imageView == null) {
                return
            }
            GlideApp.with(context!!).load(file).error(errResId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(
                    ObjectKey(
                        System.currentTimeMillis()
                    )
                ).into(imageView)
        }

        /**
         * 清除图片磁盘缓存
         */
        @JvmStatic
        fun clearDiskCache(context: Context?) {
            //这个方法必须在子线程中执行
            ThreadUtils.getSinglePool().execute {
                //清理缓存
                GlideApp.get(context!!).clearDiskCache()
                // This runs after clearDiskCache returns, so the message follows the actual
                // clearing. The memory cache is left untouched.
                ToastUtils.show("清除缓存")
            }
        }
    }

}
