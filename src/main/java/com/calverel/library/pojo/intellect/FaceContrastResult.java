/*
 * Parses a face comparison result into the string under "pic" and a list of
 * SingleFaceContrastInfo, one per "infoList" entry in order. The list is created with the object,
 * so it is empty rather than null when the array is missing.
 */
package com.calverel.library.pojo.intellect;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 人脸对比结果
 */
public class FaceContrastResult {
    /**
     * 底图地址
     */
    private String pic;

    /**
     * 人脸信息集合
     */
    private List<SingleFaceContrastInfo> infoList = new ArrayList<>();

    public FaceContrastResult(JSONObject data) {
        pic = data.optString("pic");
        JSONArray infoArray = data.optJSONArray("infoList");
        if (null != infoArray && infoArray.length() > 0) {
            for (int i = 0; i < infoArray.length(); i++) {
                infoList.add(new SingleFaceContrastInfo(infoArray.optJSONObject(i)));
            }
        }
    }

    public String getPic() {
        return pic;
    }

    public List<SingleFaceContrastInfo> getInfoList() {
        return infoList;
    }
}
