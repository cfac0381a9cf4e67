/*
 * Lets a web page running in Cordova pick images or a video, or take a photo, optionally stamp a
 * text watermark on each image, and upload the files as a multipart form POST; it can also open a
 * full-screen preview of images. A call enters through execute, which stores the callback,
 * arguments and flags in fields. A permission check then either goes on at once or runs a helper
 * activity, whose result comes back through onActivityResult. The picker's result callback builds
 * a File list and passes it to an upload method, whose response lands in success or fail. Both
 * fill the shared json object and answer JavaScript through callbackContext.success with code 1 or
 * 0, so the page must read "code" to tell the outcome.
 */
package com.caldanor.hengyang.plugin.selector

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.caldanor.hengyang.R
import com.caldanor.hengyang.activity.ImgPreviewActivity
import com.caldanor.hengyang.activity.PermissionUtilsActivity
import com.caldanor.hengyang.bean.MapBean
import com.caldanor.hengyang.plugin.insurance.MoudleBean
import com.caldanor.hengyang.util.GlideEngine
import com.caldanor.hengyang.util.GsonUtil
import com.caldanor.hengyang.util.ToastUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.SdkVersionUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import essclib.pingan.ai.request.biap.Biap
import hc.mhis.paic.com.essclibrary.EsscSDK
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import rxhttp.RxHttp

/**
 * Besides its Cordova plugin role, it implements ESSCCallBack so that an SDK started by getSign
 * delivers its result to onESSCResult.
 */
class ImageSelector : CordovaPlugin(), ESSCCallBack {

    /**
     * Overwritten by every execute call; picker and upload callbacks that finish later reply
     * through whichever context is stored at that moment.
     */
    private var callbackContext: CallbackContext? = null
    /**
     * Kept so that the picker, watermark and upload steps, which run after execute has returned,
     * can still read the JS arguments: index 0 is the upload URL, 1 the mode, 2 the source type, 3
     * the watermark text or the extra params JSON, and 4 the watermark identifier.
     */
    private var args: JSONArray? = null
    /**
     * Set by select or watermark from args[0] and used as the POST target by every upload.
     */
    private var uploadUrl = ""
    /**
     * One object is reused for every reply, so keys stay between calls; success and fail overwrite
     * code and msg and remove data where it must be absent, otherwise a data value from an earlier
     * success would go out again.
     */
    var json = JSONObject()
    var mode = 0 //图片模式 0：单张 1：多张
    var imageType = 0 //1：相册  2：相机  3：视频  4：未开发
    /**
     * Compared with "paramsUpload" in the picker callbacks to decide whether args[3] is parsed as
     * extra form fields.
     */
    var action = ""
    /**
     * Written and read only inside openCamera's result handler; it holds the compressed photo
     * path, or the original path when compression produced none.
     */
    var cameraFile = "" //相机选择照片地址
    var isFirst = true
    /**
     * Decides in openImage and onActivityResult whether watermark or select runs, and in the
     * picker callbacks whether images are watermarked before upload.
     */
    private var type = 0//0：原始接口 1：水印接口
    private var loadingPopup: LoadingPopupView? = null
    private var watermarkText = ""//水印文字
    /**
     * Sent as the "uuid" form field by the two-argument upload; select does not reset it, so it
     * keeps the value from the most recent watermark call.
     */
    private var uuid = ""//水印标识

    /**
     * Returns false when anything in the chosen branch throws, such as a missing or non-integer
     * args[2]; otherwise it returns true at once, while the real reply reaches JavaScript later
     * through callbackContext (imgPreview sends none).
     */
    override fun execute(action: String, args: JSONArray, callbackContext: CallbackContext?): Boolean {
        this.callbackContext = callbackContext
        this.action = action
        this.args = args
        try {

            when {
                action.equals("watermark", ignoreCase = true) -> {
                    //添加水印
                    type  = 1
                    // args[2] selects the permission: 2 needs the camera, and any other value
                    // needs storage access.
                    startPermissionUtilsActivity(args.getInt(2))
                }
                action.equals("imgPreview", ignoreCase = true) -> {
                    // args[0] is passed unchanged to the preview activity as the list string, and
                    // args[1] is the starting index.
                    val list = args.getString(0)
                    val index = args.getInt(1)
                    val intent = Intent(cordova.activity, ImgPreviewActivity::class.java)
                    intent.putExtra("list", list)
                    intent.putExtra("index", index)
                    cordova.activity.startActivity(intent)
                }
                else -> {
                    type  = 0
                    // Any action name other than the two above, including "paramsUpload", runs the
                    // plain picker flow.
                    startPermissionUtilsActivity(args.getInt(2))
                }
            }
        }catch (e : Exception){
            return false
        }
        return true
    }

    /**
     * When the permission is already granted, the picker opens directly. Otherwise
     * PermissionUtilsActivity is started with the request code both in its extras and as the
     * result request code, and onActivityResult resumes the flow on result 200. Example: imageType
     * 3 (video) checks MANAGE_EXTERNAL_STORAGE, not the camera.
     */
    private fun startPermissionUtilsActivity(imageType: Int) {
        val intent = Intent(this.cordova.context, PermissionUtilsActivity::class.java)
        val bundle = Bundle()
        if (imageType == 2) {
            //相机权限
            if (XXPermissions.isGranted(cordova.context, Manifest.permission.CAMERA)) {
                openImage()
            } else {
                bundle.putInt("code", PermissionUtilsActivity.PERMISSION_CODE_20010)
                intent.putExtras(bundle)
                cordova.startActivityForResult(this, intent, PermissionUtilsActivity.PERMISSION_CODE_20010)
            }
        } else {
            //存储权限
            if (XXPermissions.isGranted(cordova.context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                openImage()
            } else {
                bundle.putInt("code", PermissionUtilsActivity.PERMISSION_CODE_20011)
                intent.putExtras(bundle)
                cordova.startActivityForResult(this, intent, PermissionUtilsActivity.PERMISSION_CODE_20011)
            }
        }
    }

    /**
     * watermark and select each reread their arguments from args, which lets onActivityResult call
     * them directly after the permission screen without going through here.
     */
    private fun openImage() {
        if (type == 1){
            watermark()
        }else{
            select()
        }
    }

    /**
     * Unlike watermark, this stores args[2] in the imageType field. 1 opens the gallery, 2 the
     * camera and 3 the video picker; 4 only shows a toast, and any other value does nothing,
     * leaving the JS call without a reply. A JSONException from a missing argument is printed and
     * also leaves the call unanswered.
     */
    private fun select() {
        try {
            uploadUrl = args?.getString(0).toString() //上传路径
            LogUtils.d("上传地址：" + uploadUrl)
            mode = args?.getInt(1)!!  //0 单张模式  1 多张模式
            imageType = args?.getInt(2)!! //1：相册  2：相机  3：视频  4：未开发
            if (imageType == 1) {
                pickImage(mode)
            } else if (imageType == 2) {
                openCamera()
            } else if (imageType == 3) {
                pickVideo()
            } else if (imageType == 4) {
                ToastUtil.showShort("未开发")
            }

        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 水印
     */
    private fun watermark() {
        // Reads args[3] and args[4] as the watermark text and identifier, then opens the gallery
        // (1) or the camera (2); other types do nothing. imageType is a local here, so the field
        // of the same name keeps its earlier value.
        try {
            uploadUrl = args?.getString(0).toString() //上传路径
            mode = args?.getInt(1)!!  //0 单张模式  1 多张模式
            val imageType = args?.getInt(2)!! //1：相册  2：相机
            watermarkText = args?.getString(3).toString() //水印文字
            uuid = args?.getString(4).toString() //水印唯一标识
            LogUtils.d("uuid：" + uuid)
            if (imageType == 1) {
                pickImage(mode)
            } else if (imageType == 2) {
                openCamera()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 使用签名参数启动SDK
     */
    private fun getSign(sign: String) {
        // Joins the SDK main URL and the signature with "?" and starts the SDK with this plugin as
        // the listener, so the result arrives in onESSCResult.
        LogUtils.d("参数：" + Biap.getInstance().mainUrl + "?" + sign)
        //启动SDK
        EsscSDK.getInstance().startSdk(cordova.context, Biap.getInstance().mainUrl + "?" + sign, this)
    }

    /**
     * sdk回调
     */
    override fun onESSCResult(result: String?) {
        LogUtils.d("sdk回调：" + result)
        val json = JSONObject()
        val data = JSONObject()
        val bean = GsonUtil.jsonToBean(result, MoudleBean::class.java)
        when (bean?.actionType) {
            "001", "002", "003", "004", "005", "006", "007", "008", "009",
            "010", "011", "012", "013", "014", "015", "016", "017", "018", "019",
            "020", "022", "027", "111" -> {
            }
        }
        json.put("data", data)  //包装信息
        json.put("code", 1)
        json.put("msg", "定位失败")
    }

    /**
     * 启动相机
     */
    private fun openCamera() {
        // Captures a single photo, compressed at quality 20. Unlike pickImage, this path does not
        // call showUploadProcess before uploading.
        PictureSelector.create(cordova.activity)
            .openCamera(PictureMimeType.ofImage())//单独拍照
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(1)// 最大图片选择数量 int
            .isUseCustomCamera(false)//是否使用内置相机
            .minSelectNum(1)// 最小选择数量 int
            .closeAndroidQChangeWH(true)//如果视频有旋转角度的情况下会导致宽高比例不正确,这个开关可以防止宽高颠倒问题
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())//某些低端的Android Q版本仍然可以显示出来完整的原始视频的角度和宽高
            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(false)// 是否可预览视频
            .isEnablePreviewAudio(false) // 是否可播放音频
            .isCamera(false)// 是否显示拍照按钮
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressQuality(20)// 图片压缩后输出质量 0~ 100 int 80
            .isGif(false)// 是否显示gif图片 Boolean
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 Boolean
            .circleDimmedLayer(false)// 是否圆形裁剪 Boolean
            .showCropFrame(false)//是否显示裁剪矩形边框 圆形裁剪时建议设为false Boolean
            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false Boolean
            .isOpenClickSound(false)// 拍照/录视频是否播放声音 Boolean
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>) {
                    // 结果回调
                    if (result.size > 0) {
                        val fileList: MutableList<File> = ArrayList()

                        LogUtils.i("图片-是否压缩:" + result[0]!!.isCompressed)
                        LogUtils.i("图片-压缩:" + result[0]!!.compressPath)
                        LogUtils.i("图片-原图:" + result[0]!!.path)
                        LogUtils.i("图片-绝对路径:" + result[0]!!.realPath)
                        LogUtils.i("图片-是否裁剪:" + result[0]!!.isCut)
                        LogUtils.i("图片-裁剪:" + result[0]!!.cutPath)
                        LogUtils.i("图片-是否开启原图:" + result[0]!!.isOriginal)
                        LogUtils.i("图片-原图路径:" + result[0]!!.originalPath)
                        LogUtils.i("图片-Android Q 特有Path:" + result[0]!!.androidQToPath)
                        LogUtils.i("图片-宽高: " + result[0]!!.width + "x" + result[0]!!.height)
                        LogUtils.i("图片-Size: " + result[0]!!.size)
                        //水印模式
                        if (type == 1){
                            // compressPath is preferred; the fallback to path below covers a
                            // result where compression left no file.
                            cameraFile = result[0]!!.compressPath
                            //压缩图为空时使用原图地址
                            if (TextUtils.isEmpty(cameraFile)){
                                ToastUtils.show("相机：压缩图未找到")
                                cameraFile = result[0]!!.path
                            }
                            LogUtils.d("水印文案：" + watermarkText + "，防伪码：" + uuid + "  图片地址：" + cameraFile)
                            //水印图片
                            val image = BitmapUtil.createWatermark(cameraFile, "$watermarkText，防伪编码：$uuid")
                            if (image != null) {
                                val logoFile = BitmapUtil.compressImageToFile(
                                    this@ImageSelector.cordova.context, image
                                )
                                // Logs the size of the compressed watermark file, formatted by
                                // formetFileSize.
                                LogUtils.e("图片压缩前大小：" + formetFileSize(logoFile.length()))
                                fileList.add(logoFile)
                            }
                        }else{
                            cameraFile = result[0]!!.compressPath
                            //压缩图为空时使用原图地址
                            if (TextUtils.isEmpty(cameraFile)) {
                                ToastUtils.show("相机：压缩图未找到")
                                cameraFile = result[0]!!.path
                            }
                            fileList.add(File(cameraFile))
                        }

                        // The list can only be empty in watermark mode, when createWatermark
                        // returned null.
                        if (fileList.isEmpty()) {
                            fail("水印图片生成失败")
                            return
                        }
                        // For paramsUpload, args[3] is read as the params JSON for the
                        // three-argument upload, where in multi mode the last entry names the file
                        // field.
                        if (action.equals("paramsUpload", true)){
                            multiFileUpload(uploadUrl, fileList, args?.getString(3).toString())
                        }else{
                            multiFileUpload(uploadUrl, fileList)
                        }
                    } else {
                        ToastUtils.show("图片获取失败")
                    }
                }

                override fun onCancel() {
                    ToastUtil.showShort("取消")
                }
            })
    }

    /**
     * 视频选择器
     */
    private fun pickVideo() {
        // Picks exactly one video from the gallery; files over 100 MB are refused with a toast
        // before any upload.
        PictureSelector.create(cordova.activity)
            .openGallery(PictureMimeType.ofVideo())
            .theme(R.style.picture_default_style) // 主题样式
            .selectionMode(PictureConfig.SINGLE) // 单选PictureConfig.SINGLE  多选PictureConfig.MULTIPLE
            .isAndroidQTransform(true)// 是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(压缩)和PictureSelectorExternalUtils.getPath()有效
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageEngine(GlideEngine.createGlideEngine())
            .isPreviewImage(false) //是否可预览图片
            .minVideoSelectNum(1) // 视频最小选择数量
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>) {
                    // 结果回调
                    if (result.size > 0) {
                        val media = result[0]

                        LogUtils.i("图片-是否压缩:" + result[0]!!.isCompressed)
                        LogUtils.i("图片-压缩:" + result[0]!!.compressPath)
                        LogUtils.i("图片-原图:" + result[0]!!.path)
                        LogUtils.i("图片-绝对路径:" + result[0]!!.realPath)
                        LogUtils.i("图片-是否裁剪:" + result[0]!!.isCut)
                        LogUtils.i("图片-裁剪:" + result[0]!!.cutPath)
                        LogUtils.i("图片-是否开启原图:" + result[0]!!.isOriginal)
                        LogUtils.i("图片-原图路径:" + result[0]!!.originalPath)
                        LogUtils.i("图片-Android Q 特有Path:" + result[0]!!.androidQToPath)
                        LogUtils.i("图片-宽高: " + result[0]!!.width + "x" + result[0]!!.height)
                        LogUtils.i("图片-Size: " + result[0]!!.size)

                        if (media != null) {
                            val df = DecimalFormat("#.00", DecimalFormatSymbols(Locale.US))
                            val videoSize = df.format(media.size.toDouble() / (1024 * 1024)).toDouble()
                            LogUtils.d("视频大小：$videoSize")
                            if (videoSize > 100) {
                                ToastUtil.showShort("上传的视频不能大于100M")
                            } else {
                                var path =
                                    if (Build.VERSION.SDK_INT >= 29) {
                                        media.androidQToPath
                                    } else {
                                        media.path
                                    }
                                // A one-element list; with mode 1 it still goes under the "files"
                                // field.
                                val fileList: MutableList<File> = ArrayList()
                                fileList.add(File(path))
                                if (action.equals("paramsUpload", true)){
                                    multiFileUpload(uploadUrl, fileList, args?.getString(3).toString())
                                }else{
                                    multiFileUpload(uploadUrl, fileList)
                                }
                            }
                        }
                    } else {
                        ToastUtils.show("选择视频失败")
                    }
                }

                override fun onCancel() {
                    ToastUtil.showShort("取消")
                }
            })
    }

    /**
     * @param mode 0：单张     1：多张模式
     */
    private fun pickImage(mode: Int) {
        // Mode 0 allows one image and any other mode up to 9, with at least one required. Images
        // are compressed at quality 20, and the original-image switch is shown.
        PictureSelector.create(cordova.activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
            .maxSelectNum(if (mode == 0) 1 else 9)// 最大图片选择数量 int
            .minSelectNum(1)// 最小选择数量 int
            .maxVideoSelectNum(1) // 视频上限
            .isCamera(false)// 是否显示拍照按钮
            .imageSpanCount(4)// 每行显示个数 int
            .isReturnEmpty(false)//在不开启压缩、不使用第三方裁剪的情况下，可以启动空处理，即单独使用本框架的默认相机功能
            .closeAndroidQChangeWH(true)//如果视频有旋转角度的情况下会导致宽高比例不正确,这个开关可以防止宽高颠倒问题
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) //某些低端的Android Q版本仍然可以显示出来完整的原始视频的角度和宽高
            .isAndroidQTransform(true) //是否需要处理Android Q 拷贝至应用沙盒的操作，只针对compress(压缩)和PictureSelectorExternalUtils.getPath()有效
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isOriginalImageControl(true)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
            .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
            .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressQuality(20)// 图片压缩后输出质量 0~ 100 int 80
            .synOrAsy(false)//压缩开启同步 还是异步 Boolean 异步 doInBackground（同步）、onStartCompress
            .isGif(false)// 是否显示gif图片 Boolean
            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 Boolean
            .circleDimmedLayer(false)// 是否圆形裁剪 Boolean
            .showCropFrame(false)//是否显示裁剪矩形边框 圆形裁剪时建议设为false Boolean
            .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false Boolean
            .isOpenClickSound(false)// 拍照/录视频是否播放声音 Boolean
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                override fun onResult(result: MutableList<LocalMedia?>) {
                    // 结果回调
                    if (result.size > 0) {
                        // The loading popup appears before watermarking starts, so every later
                        // exit has to reach dismiss, either through the upload callbacks or
                        // through the failure branch below.
                        showUploadProcess()
                        val fileList = ArrayList<File>()
                        var path = ""
                        for (i in result.indices) {
                            // Path choice for each item: the compressed output when compression
                            // ran and left a path; otherwise, on API 29 and later, the sandbox
                            // copy if present; otherwise the original path. Example: an
                            // uncompressed item on API 30 with androidQToPath set uploads that
                            // sandbox copy.
                            path = if (result[i]!!.isCompressed && !TextUtils.isEmpty(result[i]!!.compressPath)) {
                                result[i]!!.compressPath
                            } else if (Build.VERSION.SDK_INT >= 29 && !TextUtils.isEmpty(result[i]!!.androidQToPath)) {
                                result[i]!!.androidQToPath
                            } else {
                                result[i]!!.path
                            }
                            fileList.add(File(path))
                        }

                        //水印模式
                        if (type == 1){
                            // Images whose watermark fails are dropped: with 3 picks and one null
                            // bitmap, 2 files upload.
                            val pathList = ArrayList<File>()
                            for (i in 0 until fileList.size) {
                                val path = fileList[i]
                                val image = BitmapUtil.createWatermark(
                                    path,
                                    "$watermarkText，防伪编码：$uuid"
                                )
                                LogUtils.d("水印文案：" + watermarkText)
                                if (image != null) {
                                    val logoFile = BitmapUtil.compressImageToFile(
                                        this@ImageSelector.cordova.context, image
                                    )
                                    LogUtils.d("水印文案文件地址：" + logoFile.absolutePath)
                                    pathList.add(logoFile)
                                }
                            }
                            if (pathList.size > 0) {
                                if (action.equals("paramsUpload", true)){
                                    multiFileUpload(uploadUrl, pathList, args?.getString(3).toString())
                                }else{
                                    multiFileUpload(uploadUrl, pathList)
                                }
                            } else {
                                // dismiss is called before fail here because no upload runs that
                                // would close the popup.
                                dismiss()
                                fail("水印图片生成失败")
                            }
                        }else{
                            if (action.equals("paramsUpload", true)){
                                multiFileUpload(uploadUrl, fileList, args?.getString(3).toString())
                            }else{
                                multiFileUpload(uploadUrl, fileList)
                            }
                        }
                    } else {
                        ToastUtils.show("选择图片失败")
                    }
                }

                override fun onCancel() {
                    ToastUtil.showShort("取消")
                }
            })
    }

    /**
     * 文件多文件上传
     *
     * @param url
     * @param fileList
     */
    fun multiFileUpload(url: String?, fileList: List<File>) {
        // Precondition: fileList is not empty, since fileList[0] is read for logging. Mode 0 sends
        // only the first file, under "file"; any other mode sends all files under "files". Both
        // add the uuid field. Results are delivered on the main thread, and the popup is closed
        // before the reply is sent.
        LogUtils.d("文件mode = ：" + mode)
        LogUtils.d("文件路径：" + fileList[0].absolutePath)
        LogUtils.d("文件名称：" + fileList[0].name)
        LogUtils.d("文件上传路劲：" + url)
        LogUtils.d("文件UUID：" + uuid)

        if (mode == 0) {
            RxHttp.postForm(url)
                .add("uuid", uuid)
                .addFile("file", fileList[0])
                .asString()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        dismiss()
                        success(it)
                    },
                    {
                        dismiss()
                        fail(it.message.toString())
                    }
                )
        } else {
            // Every file goes under the same repeated field name "files".
            RxHttp.postForm(url).add("uuid", uuid)
                .addFiles("files", fileList)
                .asString()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        dismiss()
                        success(it)
                    },
                    {
                        dismiss()
                        fail(it.message.toString())
                    }
                )
        }
    }

    /**
     * 文件多文件上传
     *
     * @param url
     * @param fileList
     */
    fun multiFileUploadTest(url: String?, fileList: List<String?>) {
        // Takes path strings instead of File objects and picks the field name from mode, but
        // unlike multiFileUpload it passes the whole list in both modes.
        RxHttp.postForm(url)
            .add("uuid", uuid)
            .addFiles(if (mode == 0) "file" else "files", fileList)
            .asString()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    dismiss()
                    success(it)
                },
                {
                    dismiss()
                    fail(it.message.toString())
                }
            )
    }

    /**
     * 文件上传（带参数）
     */
    fun multiFileUpload(url: String?, fileList: List<File>, paramsJson: String) {
        // paramsJson is wrapped as the value of a data key so GsonUtil can map it to MapBean,
        // whose data holds key/value entries. Unlike the two-argument upload, no uuid field is
        // added.
        val data =
            "{data:$paramsJson}"
        LogUtils.d("文件上传参数拼接：" + data)
        LogUtils.d("文件路径：" + fileList[0].absolutePath)
        LogUtils.d("文件名称：" + fileList[0].name)
        LogUtils.d("文件上传路劲：" + url)
        LogUtils.d("文件上传参数：" + paramsJson)

            val o = GsonUtil.jsonToBean(data, MapBean::class.java)
            val map = HashMap<String, String>()
            // Mode 0: every entry except the last becomes a form field, and the last entry is
            // dropped; the file goes under "file". Example: entries a=1, b=2, pics=x give form
            // fields a=1 and b=2 plus a file field named "file".
            if (mode == 0) {
                var index = 0
                for (paramsBean in o.data) {
                    if (index != o.data.size - 1) {
                        map[paramsBean.key] = paramsBean.value
                    }
                    index++
                }

            RxHttp.postForm(url)
                .addAll(map)
                .addFile("file", fileList[0])
                .asString()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        dismiss()
                        success(it)
                    },
                    {
                        dismiss()
                        fail(it.message.toString())
                    }
                )
        } else {
                // Other modes: the last entry's key becomes the field name for all files, and its
                // value is not sent; the rest become form fields. The same example gives a=1 and
                // b=2, with the files under "pics".
                var index = 0
                var strings = ""
                for (paramsBean in o.data) {
                    if (index == o.data.size - 1) {
                        strings = paramsBean.key
                    }else{
                        map[paramsBean.key] = paramsBean.value
                    }
                    index++
                }
                RxHttp.postForm(url)
                    .addAll(map)
                    .addFiles(strings, fileList)
                    .asString()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            dismiss()
                            success(it)
                        },
                        {
                            dismiss()
                            fail(it.message.toString())
                        }
                    )
        }
    }

    /**
     * Appends a query string after "?", skipping null keys and writing keys and values as given,
     * without encoding. Example: "u" with a=1 and b=2 gives "u?a=1&b=2". A null or empty map
     * returns url unchanged.
     */
    private fun joinParam(url: String, params: Map<String, *>?): String? {
        if (null == params || params.size == 0) {
            return url
        }
        val sb = StringBuilder(url)
        sb.append("?")
        // A local that shadows the field of the same name; it decides whether "&" must precede the
        // pair.
        var isFirst = true
        for ((key, value) in params) {
            if (key == null) {
                continue
            }
            if (isFirst) {
                isFirst = false
                sb.append(key).append("=").append(value)
            } else {
                sb.append("&").append(key).append("=").append(value)
            }
        }
        return sb.toString()
    }

    /**
     * 上传成功
     */
    private fun success(it: String?) {
        // A status of 200 in the body gives code 1 with the raw body string as data; any other
        // status gives code 0 with the server's "message" as msg. Both outcomes reach JavaScript
        // through callbackContext.success.
        try {
            // A null, empty or non-JSON body throws here and is caught below, where it is answered
            // as a failure. A code-0 reply carries no "data" key from an earlier success.
            val jsonObject = JSONObject(it ?: "")
            val status: Int = jsonObject.optInt("status")
            if (status == 200) {
                json.put("data", it)  //包装信息
                json.put("code", 1)
                json.put("msg", "成功")
                callbackContext?.success(json)
                LogUtils.d("上传成功：$it")
            } else {
                json.remove("data")
                json.put("code", 0)
                json.put("msg", jsonObject.optString("message"))
                callbackContext?.success(json)
            }
            del()
        } catch (e: JSONException) {
            e.printStackTrace()
            fail(e.message)
        }
    }

    /**
     * 上传失败
     */
    private fun fail(it: String?) {
        // The reason passed in is only logged; JavaScript always receives code 0 with msg "失败".
        LogUtils.d("上传失败：$it")
        try {
            json.remove("data")
            json.put("code", 0)
            json.put("msg", "失败")
            callbackContext?.success(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        del()
    }

    /**
     * Chooses the unit by thresholds and divides by 1024, 1048576 or 1073741824, formatting with
     * two decimals in the default locale. Examples: 1536 gives 1.5, so "1.50K"; 512 gives
     * "512.00B"; 0 gives ".00B", because the "#" integer digit is optional.
     */
    private fun formetFileSize(fileS: Long): String? {
        val df = DecimalFormat("#.00")
        var fileSizeString = ""
        fileSizeString = if (fileS < 1024) {
            df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1048576) {
            df.format(fileS.toDouble() / 1024) + "K"
        } else if (fileS < 1073741824) {
            df.format(fileS.toDouble() / 1048576) + "M"
        } else {
            df.format(fileS.toDouble() / 1073741824) + "G"
        }
        return fileSizeString
    }

    /**
     * Result codes 200, 300 and 400 from PermissionUtilsActivity mean granted, refused and
     * permanently refused. On 200 the flow resumes by calling watermark or select directly; a
     * refusal only shows a toast and leaves the JS call without a reply, and any other code is
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == PermissionUtilsActivity.PERMISSION_CODE_20010) {
            when (resultCode) {
                200 -> {
                    if (type == 1) {
                        watermark()
                    }else{
                        select()
                    }
                }
                300 -> ToastUtils.show("拒绝授权拍照权限，功能无法使用")
                400 -> ToastUtils.show("已永久拒绝授权拍照权限，请去手机设置页-应用管理-衡阳群众-打开相机权限")
            }
        } else if (requestCode == PermissionUtilsActivity.PERMISSION_CODE_20011) {
            when (resultCode) {
                200 -> {
                    if (type == 1) {
                        watermark()
                    }else{
                        select()
                    }
                }
                300 -> ToastUtils.show("拒绝授权存储权限，功能无法使用")
                400 -> ToastUtils.show("已永久拒绝授权拍照权限，请去手机设置页-应用管理-衡阳群众-打开存储权限")
            }
        }
    }

    private fun del() {
    }

    //显示上传进度
    private fun showUploadProcess() {
        // Posts to the UI thread so the popup is built there, whichever thread the picker callback
        // runs on.
        cordova.activity.runOnUiThread {
            showDownProcess()
        }
    }

    //显示加载进度
    private fun showDownProcess() {
        // The shown popup is kept in loadingPopup so dismissDownProcess can close it later.
        loadingPopup = XPopup.Builder(cordova.context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asLoading("正在上传...").show() as LoadingPopupView
    }

    //消失加载进度
    private fun dismissDownProcess() {
        // loadingPopup is null if no popup was ever shown, so dismissing then does nothing.
        if (loadingPopup != null) loadingPopup?.dismiss()
    }

    private fun dismiss() {
        // Can be called from any thread, including the failure branch inside pickImage's result
        // callback.
        cordova.activity.runOnUiThread {
            dismissDownProcess()
        }
    }
}
