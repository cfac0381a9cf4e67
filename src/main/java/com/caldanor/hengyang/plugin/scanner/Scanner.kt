/*
 * Connects Cordova JavaScript to an OCR SDK for four camera scans: ID card sides, licence plates,
 * bank cards and driving licences. execute stores the caller's callback and makes sure
 * MyApplication.OCR_TOKEN holds a token, fetching one with the key pair when it is empty. It then
 * opens CameraActivity with a save path and a request code chosen by the action. onActivityResult
 * routes by request code, re-reads the same saved file and passes it to recIDCard or
 * RecognizeService, whose handlers answer the stored callback. Every answer goes through success
 * with a JSON object whose code is 1 on success and 0 on failure, so JavaScript must check code
 * rather than rely on its error callback. The callback lives in one field, so each execute call
 * replaces the one that a pending scan will answer.
 */
package com.caldanor.hengyang.plugin.scanner

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.AccessToken
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.ui.camera.CameraActivity
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.MyApplication
import com.caldanor.hengyang.RecognizeService
import com.caldanor.hengyang.util.FileUtil
import com.caldanor.hengyang.util.ToastUtil

import java.io.File

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaArgs
import org.apache.cordova.CordovaPlugin
import org.json.JSONException
import org.json.JSONObject

class Scanner : CordovaPlugin() {

    /**
     * Set to this in execute and passed to startActivityForResult, so that Cordova delivers the
     * camera result to this plugin's onActivityResult.
     */
    var pluginThis : Scanner? = null
    /** 身份证正面  */
    private val REQUEST_CODE_PICK_IMAGE_FRONT = 201
    /** 身份证反面  */
    private val REQUEST_CODE_PICK_IMAGE_BACK = 202
    /** 车牌识别  */
    val REQUEST_CODE_LICENSE_PLATE = 122
    /** 驾驶证识别  */
    val REQUEST_CODE_DRIVING_LICENSE = 121
    /** 银行卡识别  */
    val REQUEST_CODE_BANKCARD = 111
    /** 身份证拍照识别  */
    val REQUEST_CODE_CAMERA = 102


    /**
     * Replaced on every execute call and read by every result handler. onActivityResult stops with
     * a toast while it is still null.
     */
    var callbackContext : CallbackContext? = null

    /**
     * Returns true only for the four known actions, whether or not the camera has opened yet; the
     * scan result arrives later through callbackContext, not through this return value. With an
     * empty token, even an unknown action starts a token request, after which no branch matches
     * and nothing opens.
     */
    override fun execute(action: String?, args: CordovaArgs?, callbackContext: CallbackContext?): Boolean {
        this.callbackContext = callbackContext
        pluginThis = this

        // A non-empty cached token lets the camera open at once; otherwise the else branch fetches
        // a token first and repeats the same dispatch inside its callback.
        if(MyApplication.OCR_TOKEN.isNotEmpty()){
            when(action){
                "idCard"->{
                    val intent = Intent(cordova.context,CameraActivity::class.java)
                    // The first argument picks the side: 0 selects the front, and any other value
                    // selects the back, including the -1 used when args is null.
                    val type = args?.getInt(0)?:-1
                    if(type==0){  // 识别正面
                        // onActivityResult rebuilds this path with the same getSaveFile call
                        // instead of reading it from the result, so both calls must yield the same
                        // file.
                        intent.putExtra(
                            CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(cordova.context).absolutePath
                        )
                        // This content type comes back in the result intent and is compared there
                        // with CONTENT_TYPE_ID_CARD_FRONT and CONTENT_TYPE_ID_CARD_BACK; only a
                        // value equal to one of them leads to recIDCard.
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardFront")
                        // Both ID card sides share REQUEST_CODE_CAMERA; only the returned content
                        // type tells the sides apart.
                        cordova.startActivityForResult(pluginThis , intent, REQUEST_CODE_CAMERA)
                    }else{  //识别反面
                        intent.putExtra(
                            CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(cordova.context).absolutePath
                        )
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "IDCardBack")
                        cordova.startActivityForResult(pluginThis , intent, REQUEST_CODE_CAMERA)
                    }
                }
                "licensePlateNumber"->{
                    val intent = Intent(cordova.context,CameraActivity::class.java)
                    intent.putExtra(
                        CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(cordova.context).absolutePath
                    )
                    // Licence plate and driving licence both use the general content type, so in
                    // onActivityResult only their request codes select the recognizer.
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
                    cordova.startActivityForResult(pluginThis , intent, REQUEST_CODE_LICENSE_PLATE)
                }
                "bankCard"->{
                    val intent = Intent(cordova.context,CameraActivity::class.java)
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(cordova.context).absolutePath)
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_BANK_CARD)
                    cordova.startActivityForResult(pluginThis , intent, REQUEST_CODE_BANKCARD)
                }
                "drivingLicense"->{
                    val intent = Intent(cordova.context,CameraActivity::class.java)
                    intent.putExtra(
                        CameraActivity.KEY_OUTPUT_FILE_PATH,
                        FileUtil.getSaveFile(cordova.context).absolutePath
                    )
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL)
                    cordova.startActivityForResult(pluginThis , intent, REQUEST_CODE_DRIVING_LICENSE)
                }

            }

        }else{
            // 没有 token 时先用 AK/SK 获取，成功后再打开相机
            OCR.getInstance(cordova.context).initAccessTokenWithAkSk(object :
                OnResultListener<AccessToken> {
                // Runs asynchronously after the token request; result!! throws if the SDK hands
                // back null.
                override fun onResult(result: AccessToken?) {

                    // Caching the token here makes later execute calls take the direct branch and
                    // skip the key exchange.
                    MyApplication.OCR_TOKEN = result!!.accessToken
                    when(action){
                        "idCard"->{
                            val intent = Intent(cordova.context,CameraActivity::class.java)
                            val type = args?.getInt(0)?:-1
                            if(type==0){  // 识别正面
                                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                    FileUtil.getSaveFile(cordova.context).absolutePath)
                                // Here the side is given by the SDK constant itself, the same
                                // value that onActivityResult compares against.
                                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                    CameraActivity.CONTENT_TYPE_ID_CARD_FRONT)
                                cordova.startActivityForResult(pluginThis as CordovaPlugin?, intent, REQUEST_CODE_CAMERA)
                            }else{  //识别反面
                                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                    FileUtil.getSaveFile(cordova.context).absolutePath)
                                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                    CameraActivity.CONTENT_TYPE_ID_CARD_BACK)
                                cordova.startActivityForResult(pluginThis as CordovaPlugin?, intent, REQUEST_CODE_CAMERA)
                            }

                        }
                        "licensePlateNumber"->{
                            val intent = Intent(cordova.context,CameraActivity::class.java)
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                FileUtil.getSaveFile(cordova.context).absolutePath)
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                CameraActivity.CONTENT_TYPE_GENERAL)
                            cordova.startActivityForResult(pluginThis as CordovaPlugin?, intent, REQUEST_CODE_LICENSE_PLATE)
                        }
                        "bankCard"->{
                            val intent = Intent(cordova.context,CameraActivity::class.java)
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                FileUtil.getSaveFile(cordova.context).absolutePath)
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                CameraActivity.CONTENT_TYPE_BANK_CARD)
                            cordova.startActivityForResult(pluginThis as CordovaPlugin?, intent, REQUEST_CODE_BANKCARD)
                        }
                        "drivingLicense"->{
                            val intent = Intent(cordova.context,CameraActivity::class.java)
                            intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                                FileUtil.getSaveFile(cordova.context).absolutePath)
                            intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                                CameraActivity.CONTENT_TYPE_GENERAL)
                            cordova.startActivityForResult(pluginThis as CordovaPlugin?, intent, REQUEST_CODE_DRIVING_LICENSE)
                        }

                    }
                }

                // On token failure a toast is shown and the JavaScript callback receives code 0.
                override fun onError(error: OCRError) {
                    error.printStackTrace()
                    ToastUtil.showShort("失败："+error.message)
                    val json = JSONObject()
                    json.put("code",0)
                    json.put("msg","识别失败")
                    // Failure is reported through success with code 0, matching the other
                    // handlers, and no camera is opened.
                    callbackContext?.success(json)

                }
            }, cordova.context, "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY")
        }
        return action == "idCard" || action == "licensePlateNumber" || action == "bankCard" || action == "drivingLicense"
    }


    /**
     * Each block below checks its own request code and RESULT_OK on its own. A cancelled capture
     * or an unknown request code sends nothing to the JavaScript callback.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if(callbackContext==null){
            ToastUtil.showShort("插件回调失败")
        return
        }
        if(requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK && intent != null){
            // getStringExtra yields null when the extra is absent, and toString turns that into
            // the text "null". That text passes the emptiness check and then matches neither side,
            // so no answer is sent.
            val contentType = intent.getStringExtra(CameraActivity.KEY_CONTENT_TYPE).toString()
            if (!TextUtils.isEmpty(contentType)) {
                val filePath = FileUtil.getSaveFile(cordova.context).absolutePath
                if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT == contentType) {
                    // The side constant both selects the fields that recIDCard copies and is
                    // passed on to the SDK.
                    recIDCard(IDCardParams.ID_CARD_SIDE_FRONT,filePath)
                } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK == contentType) {
                    recIDCard(IDCardParams.ID_CARD_SIDE_BACK,filePath)
                }
            }else{
                ToastUtil.showShort("识别失败")

            }
        }





        //         bankCard
        if(requestCode == REQUEST_CODE_BANKCARD && resultCode == Activity.RESULT_OK){
            // The handler receives a string, which is either the literal failure text or a JSON
            // document.
            RecognizeService.recBankCard(cordova.context, FileUtil.getSaveFile(cordova.context).absolutePath) { result ->
               LogUtils.d("银行卡："+result) //result是json格式
                val json = JSONObject()
                    // A result equal to the failure text goes straight to code 0, before any
                    // parsing.
                    if("识别失败"==result){
                        json.put("code",0)
                        json.put("msg","识别失败")
                    }else{
                            try {
                                // Unparseable text throws and is caught below as code 0. Missing
                                // keys do not throw, because optString returns an empty string, so
                                // a card whose bank name was not recognised still reports success
                                // with bankName empty.
                                val data = JSONObject(result)
                                val obj = JSONObject()
                                obj.put("bankCardNumber",data.optString("bankCardNumber"))  //银行卡号
                                obj.put("bankName",data.optString("bankName"))//银行卡名称
                                json.put("code",1)
                                json.put("data",obj)
                                json.put("msg","识别成功")
                            }catch (e :Exception){
                                json.put("code",0)
                                json.put("msg","识别失败")
                            }
                    }

                callbackContext?.success(json)
            }
        }

            //         drivingLicense
        if(requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == Activity.RESULT_OK){
            RecognizeService.recDrivingLicense(cordova.context, FileUtil.getSaveFile(cordova.context).absolutePath) { result ->
                val json = JSONObject()
                LogUtils.d("驾驶证："+result) //result是json格式
                if("识别失败"==result){
                    json.put("code",0)
                    json.put("msg","识别失败")
                }else{
                    try {
                        val obj = JSONObject()
                        // code and msg are set before parsing. On a JSONException the catch
                        // overwrites both keys with failure values and data is never added, so the
                        // callback sees only code 0 and the failure message.
                        json.put("code",1)
                        json.put("msg","识别成功")

                        val data = JSONObject(result)
                        // getJSONObject throws when a key is absent, so words_result and each of
                        // the ten field objects below must all be present. Only a missing "words"
                        // inside a field is tolerated, and it yields an empty string.
                        val dataInfo = data.getJSONObject("words_result")

                        val name =  dataInfo.getJSONObject("姓名").optString("words")
                        val validDateStart = dataInfo.getJSONObject("有效起始日期").optString("words")
                        val birth = dataInfo.getJSONObject("出生日期").optString("words")
                        val cardNumber = dataInfo.getJSONObject("证号").optString("words")
                        val address = dataInfo.getJSONObject("住址").optString("words")
                        val firstDate = dataInfo.getJSONObject("初次领证日期").optString("words")
                        val nationality = dataInfo.getJSONObject("国籍").optString("words")
                        val drivingModel = dataInfo.getJSONObject("准驾车型").optString("words")
                        val gender = dataInfo.getJSONObject("性别").optString("words")
                        val validityYear = dataInfo.getJSONObject("有效期限").optString("words")

                        obj.put("name",name)
                        obj.put("validDateStart",validDateStart)
                        obj.put("birth",birth)
                        obj.put("cardNumber",cardNumber)
                        obj.put("address",address)
                        obj.put("firstDate",firstDate)
                        obj.put("nationality",nationality)
                        obj.put("drivingModel",drivingModel)
                        obj.put("gender",gender)
                        obj.put("validityYear",validityYear)

                        json.put("data",obj)

                    }catch (e :JSONException){
                        json.put("code",0)
                        json.put("msg","识别失败")
                    }
                }
                LogUtils.d("返回数据：:"+json)

                callbackContext?.success(json)
            }
        }
        //          licensePlateNumber
        if(requestCode == REQUEST_CODE_LICENSE_PLATE && resultCode == Activity.RESULT_OK){
            RecognizeService.recLicensePlate(cordova.context, FileUtil.getSaveFile(cordova.context).absolutePath) { result ->
                val json = JSONObject()
                LogUtils.d("车牌："+result) //result是json格式
                if("识别失败"==result){
                    json.put("code",0)
                    json.put("msg","识别失败")
                }else{
                    try {
                        val obj = JSONObject()
                        json.put("code",1)
                        json.put("msg","识别成功")

                        val data = JSONObject(result)
                        // Here words_result is read as one object that holds number and color
                        // directly; optString leaves either one empty when it is absent, without
                        // failing.
                        val dataInfo = data.getJSONObject("words_result")

                        obj.put("number",dataInfo.optString("number"))
                        obj.put("color",dataInfo.optString("color"))

                        json.put("data",obj)

                    }catch (e :JSONException){
                        json.put("code",0)
                        json.put("msg","识别失败")
                    }
                }
                callbackContext?.success(json)
            }
        }
    }



    /**
     * Builds the SDK request from the saved image and answers callbackContext from the SDK's
     * asynchronous listener. Only onActivityResult calls it, after an ID card capture.
     */
    private fun recIDCard(idCardSide: String, filePath: String) {
        val param = IDCardParams()
        param.imageFile = File(filePath)
        // 设置身份证正反面
        param.idCardSide = idCardSide
        // 设置方向检测
        param.isDetectDirection = true
        // 设置图像压缩质量 0-100
        param.imageQuality = 50
        OCR.getInstance(cordova.context)
            .recognizeIDCard(param, object : OnResultListener<IDCardResult> {
                override fun onResult(result: IDCardResult?) {
                    val json = JSONObject()
                    LogUtils.d("识别成功："+result)
                    json.put("code",1)
                    json.put("msg","识别成功")
                    // Success is set first and is replaced with code 0 when imageStatus is
                    // anything but "normal". A null result also lands in the else branch, because
                    // its status reads as null.
                    if (result?.imageStatus == "normal") {  // 识别成功, 结果
                        val data = JSONObject()
                        // The requested side, not anything in the result, decides which fields are
                        // copied: the front gives six personal fields and the back gives the three
                        // issuing fields.
                        if (IDCardParams.ID_CARD_SIDE_FRONT == idCardSide) {
                            data.put("address",result?.address)
                            data.put("idNumber",result?.idNumber)
                            data.put("birthday",result?.birthday)
                            data.put("name",result?.name)
                            data.put("gender",result?.gender)
                            data.put("ethnic",result?.ethnic)
                        } else {
                            data.put("signDate",result?.signDate)
                            data.put("expiryDate",result?.expiryDate)
                            data.put("issueAuthority",result?.issueAuthority)
                        }
                        json.put("data",data)
                    } else {
                        json.put("code",0)
                        json.put("msg","识别失败")
                        LogUtils.d("识别：识别失败")
                    }
                    // Each recognition makes exactly one success call, carrying either the data or
                    // the failure code.
                    callbackContext?.success(json)
                }
                // An OCR error shows a toast and answers the JavaScript callback with code 0.
                override fun onError(error: OCRError) {
                    ToastUtil.showShort(error.message)
                    LogUtils.d("识别失败："+error.message)
                    val json = JSONObject()
                    json.put("code",0)
                    json.put("msg","识别失败")
                    callbackContext?.success(json)
                }
            })
    }

}
