/*
 * Parses a face list: the total count from the key "totalFileNum" rather than a key named after
 * the field, a position from "index", and one FaceInfo per entry of "listing". faceInfoList stays
 * null when "listing" is missing or empty, so callers must check it before iterating.
 */
package com.calverel.library.pojo.intellect;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FaceConfig {

    /**
     * 总人数
     */
    private int totalNumber;

    private int index;
    private ArrayList<FaceInfo> faceInfoList;


    public int getTotalNumber() {
        return totalNumber;
    }

    public int getIndex() {
        return index;
    }

    public ArrayList<FaceInfo> getFaceInfoList() {
        return faceInfoList;
    }

    public FaceConfig(JSONObject data) {
        totalNumber = data.optInt("totalFileNum");
        index = data.optInt("index");
        JSONArray facesArray = data.optJSONArray("listing");
        if (null != facesArray && facesArray.length() > 0) {
            faceInfoList = new ArrayList<>();
            for (int i = 0; i < facesArray.length(); i++) {
                faceInfoList.add(new FaceInfo(facesArray.optJSONObject(i)));
            }
        }

    }
}
