/*
 * Cordova plugin that opens the social SDK's share panel for a web link. execute handles the
 * "share" action, shareAll builds the link card, and the listener reports the outcome to
 * JavaScript through the most recently stored CallbackContext. onActivityResult forwards activity
 * results to UMShareAPI. Every outcome is sent through success(), with code 1 for success and 0
 * for failure or cancel.
 */
package com.caldanor.hengyang.plugin.umeng;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.caldanor.hengyang.util.CordovaUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UMeng extends CordovaPlugin {
    private final String TAG = UMeng.class.getName();
    private CallbackContext callbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        // Kept in a field and in the CordovaUtil singleton so the asynchronous listener can answer
        // later; each call replaces the previous context.
        this.callbackContext = callbackContext;
        CordovaUtil.getInstance().setCallbackContext(callbackContext);
        try {
            if (action.equalsIgnoreCase("share")) {
                // Args are: 0, a URL-encoded link decoded as UTF-8; 1, the title; 2, the
                // description; 3, the thumbnail image. A missing index or a bad encoding throws,
                // and execute then returns false.
                shareAll(URLDecoder.decode(args.getString(0), "UTF-8"), args.getString(1), args.getString(2), args.getString(3));
            } else {
                return false;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
        return true;
    }


    private void shareAll(String shareurl, String sharetitle, String sharecontent, String shareimg) {
        // Appending "" turns a null into the text "null" rather than passing null to the SDK.
        UMWeb web = new UMWeb(shareurl + "");
        web.setTitle(sharetitle + "");//标题
        web.setThumb(new UMImage(cordova.getActivity(), shareimg));  //缩略图
        web.setDescription(sharecontent + "");//描述
        // The panel lists only the WEIXIN and WEIXIN_CIRCLE targets, and its outcome arrives in
        // shareListener.
        new ShareAction(cordova.getActivity())
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result of activities the SDK launched back to UMShareAPI.
        UMShareAPI.get(cordova.getContext()).onActivityResult(requestCode, resultCode, data);
    }

    //分享回调
    private UMShareListener shareListener = new UMShareListener() {
        // One object is reused for every callback, and each put overwrites the previous code and
        // msg.
        JSONObject json = new JSONObject();

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            try {
                json.put("code", 1);
                json.put("msg", "分享成功");
                callbackContext.success(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            try {
                json.put("code", 0);
                json.put("msg", "分享失败," + t.getMessage());
                callbackContext.success(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            try {
                json.put("code", 0);
                json.put("msg", "分享取消");
                callbackContext.success(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };
}
