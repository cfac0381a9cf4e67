/*
 * Exposes a string store to the web layer: each action reads or writes a value through SPUtil,
 * under a fixed key (login_user_info, login_token, jiguang_msg, is_first) or, for saveData and
 * getData, under a key chosen by the caller. Reads reply through the callback and give an empty
 * string when nothing is stored. Writes send no callback result.
 */
package com.caldanor.hengyang.plugin.userinfo

import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.LogUtils
import com.caldanor.hengyang.util.SPUtil
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class UserInfoPlugin: CordovaPlugin() {

    private val TAG = UserInfoPlugin::class.java.name
    //保存用户信息
    private val SAVE_USER_INFO = "saveUserInfo"
    //获取用户信息
    private val GET_USER_INFO = "getUserInfo"
    //获取token
    private val GET_TOKEN = "getToken"
    //保存token
    private val SAVE_TOKEN = "saveToken"
    //是否第一次进入应用
    private val IS_FIRST = "isFirst"
    //保存前端临时数据
    private val SAVE_DATA = "saveData"
    //获取前端临时数据
    private val GET_DATA = "getData"

     /**
      * Action names match ignoring case, so "GETTOKEN" is accepted. A null action matches nothing
      * and returns false. Every matched branch returns true, even the branches that never call the
      * callback.
      */
     override fun execute(action: String?, args: JSONArray, callbackContext: CallbackContext): Boolean {
        if (SAVE_USER_INFO.equals(action, true)) {
            // If args[0] is missing, getString throws a JSONException that nothing here catches.
            SPUtil.put("login_user_info", args.getString(0))
        }
         else if (GET_USER_INFO.equals(action, true)) {
             // Both fields are always present, and an unset value comes back as an empty string
             // rather than null.
             val jsonObject = JSONObject()
            try {
                val info = SPUtil.getString("login_user_info","")
                val token = SPUtil.getString("login_token","")
                jsonObject.put("info",info)
                jsonObject.put("token",token)
                callbackContext.success(jsonObject)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
         else if (GET_TOKEN.equals(action, true)) {
             val token = SPUtil.getString("login_token", "")
             LogUtils.d("UserInfoPlugin-Token：获取->$token")
             callbackContext.success(token)
        }
         else if (SAVE_TOKEN.equals(action, true)){
            SPUtil.put("login_token",args.getString(0))
             LogUtils.d("UserInfoPlugin-Token：保存->${args.getString(0)}")
        }
         else if (IS_FIRST.equals(action, true)){
            // Defaults to 0 when unset and is sent as text, for example "0". Nothing in this class
            // writes is_first.
            val first = SPUtil.getInt("is_first",0)
            callbackContext.success(first.toString())
        }
         else if (SAVE_DATA.equals(action,true)){
            // The key comes from JavaScript and lives in the same store as the fixed keys, so
            // saving under "login_token" replaces the token.
            SPUtil.put(args.getString(0), args.getString(1))
             LogUtils.d("UserInfoPlugin-保存前端临时数据->${args.getString(0)}:${args.getString(1)}")
        }
         else if (GET_DATA.equals(action,true)){
            val key = args.getString(0)
            val result = SPUtil.getString(key,"")
             LogUtils.d("UserInfoPlugin-获取前端临时数据->$result")
             callbackContext.success(result)
        }
         else if ("JiGuangMessage".equals(action,true)){
             val msg = SPUtil.getString("jiguang_msg", "")
             LogUtils.d("UserInfoPlugin-获取电机的通知消息")
             callbackContext.success(msg)
        }
         else if ("clearJiGuangMessage".equals(action,true)){
             // Clears by writing an empty string, so a later JiGuangMessage read returns "" just
             // as if nothing had been stored.
             SPUtil.put("jiguang_msg","")
        }
         else if ("registrationJiGuang".equals(action,true)) {
             LogUtils.d("UserInfoPlugin-注册极光别名${args.getString(0)}")
             JPushInterface.setAlias(
                 cordova.context,
                 0,
                 args.getString(0)
             )
         }
         else {
             return false
         }
         return true
    }

}
