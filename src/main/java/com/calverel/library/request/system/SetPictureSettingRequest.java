/*
 * Builds the message-187 request that writes one channel's picture and overlay settings. It takes
 * a PictureSetting through a setter and copies its values into a JSON object, turning the OSD name
 * list into an array of {index, str} objects. createResult ignores the reply and returns
 * CommonSuccess(0, 187).
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.OSDName;
import com.calverel.library.pojo.system.PictureSetting;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设置叠加设置
 */
public class SetPictureSettingRequest extends Request<CommonSuccess> {

    /**
     * 摄像头信息ID
     */
    private int channel;

    /**
     * Must be set before asJsonObject, which dereferences it without a null check and would throw
     * NullPointerException otherwise.
     */
    private PictureSetting mPictureSetting;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setPictureSetting(PictureSetting setting) {
        this.mPictureSetting = setting;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "msgId", 187);
        putJSON(json, "chanNo", channel);

        // A null or empty name list adds no "OSDName" key.
        List<OSDName> osdNames = mPictureSetting.getOSDNameList();
        if (osdNames != null && osdNames.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            for (OSDName name : osdNames) {
                JSONObject nameJson = new JSONObject();
                putJSON(nameJson, "index", name.getIndex());
                // The OSDName's name is sent under the key "str", not "name".
                putJSON(nameJson, "str", name.getName());
                jsonArray.put(nameJson);
            }
            putJSON(json, "OSDName", jsonArray);
        }

        // The remaining values are copied from their getters under the keys shown, with no checks
        // or conversion.
        putJSON(json, "OSDtimeFormat", mPictureSetting.getOSDtimeFormat());
        putJSON(json, "OSDGps", mPictureSetting.getOSDGps());
        putJSON(json, "OSDSpeed", mPictureSetting.getOSDSpeed());
        putJSON(json, "brightness", mPictureSetting.getBrightness());
        putJSON(json, "contrast", mPictureSetting.getContrast());
        putJSON(json, "saturation", mPictureSetting.getSaturation());
        putJSON(json, "hue", mPictureSetting.getHue());
        putJSON(json, "distortionCalibration", mPictureSetting.getDistortionCalibration());
        putJSON(json, "videoFormat", mPictureSetting.getVideoFormat());
        putJSON(json, "WDR", mPictureSetting.getWDR());
        putJSON(json, "linkageRec", mPictureSetting.getLinkageRec());
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 187);
    }
}
