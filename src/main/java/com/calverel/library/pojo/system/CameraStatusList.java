/*
 * Turns the "listing" array of a JSON object into per-channel status records, building one
 * CameraStatusInfo per array element in array order.
 */
package com.calverel.library.pojo.system;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CameraStatusList {
    private List<CameraStatusInfo> mCameraStatusInfoList;

    public CameraStatusList(JSONObject jsonObject) {
        JSONArray array = jsonObject.optJSONArray("listing");
        // The list is created only for a non-empty array; if "listing" is missing, not an array or
        // empty, the field stays null, so getCameraStatusInfoList returns null rather than an
        // empty list.
        if (array != null && array.length() > 0) {
            mCameraStatusInfoList = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                mCameraStatusInfoList.add(new CameraStatusInfo(array.optJSONObject(i)));
            }
        }
    }

    public List<CameraStatusInfo> getCameraStatusInfoList() {
        return mCameraStatusInfoList;
    }

    public static class CameraStatusInfo {
        private int chanNo;
        private boolean connStat;
        private int mainRecordStatus;
        private int subRecordStatus;
        private String name;

        public int getChanNo() {
            return chanNo;
        }

        public boolean isConnStat() {
            return connStat;
        }

        public int getMainRecordStatus() {
            return mainRecordStatus;
        }

        public int getSubRecordStatus() {
            return subRecordStatus;
        }

        public String getName() {
            return name;
        }

        CameraStatusInfo(JSONObject jsonObject) {
            chanNo = jsonObject.optInt("chanNo");
            // a connStat of 0 means connected
            connStat = jsonObject.optInt("connStat", 1) == 0;
            // These defaults differ from optInt's 0: a missing recordStatus or subRecStatus gives
            // 2, and a missing connStat gives 1, which reads as not connected.
            mainRecordStatus = jsonObject.optInt("recordStatus", 2);
            subRecordStatus = jsonObject.optInt("subRecStatus", 2);
            name = jsonObject.optString("name");
        }
    }

}
