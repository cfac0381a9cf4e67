/*
 * Parses a JSON list of time spans, each a VideoInfo with start time, end time and type, plus an
 * optional total count.
 */
package com.calverel.library.pojo.file;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoListByTime {

    /**
     * Starts empty, so this list is never null even when "listing" is missing, unlike the list in
     * MediaFileList.
     */
    private List<VideoInfo> videoInfoList = new ArrayList<>();

    /**
     * Stays null unless the JSON has the "totolNum" key, so a null total and a 0 total are
     * different cases.
     */
    private Integer totalNum;

    public Integer getTotalNum() {
        return totalNum;
    }

    public List<VideoInfo> getVideoInfoList() {
        return videoInfoList;
    }

    public VideoListByTime(JSONObject obj){
        if (obj.has("totolNum")){
            this.totalNum = obj.optInt("totolNum");
        }
        JSONArray array = obj.optJSONArray("listing");
        if (null != array && array.length() > 0){
            for (int i=0;i<array.length();i++){
                this.videoInfoList.add(new VideoInfo(array.optJSONObject(i)));
            }
        }
    }

    public static final class VideoInfo {

        private String startTime;
        private String endTime;
        private int type;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getType() {
            return type;
        }

        VideoInfo(JSONObject obj){
            this.type = obj.optInt("type");
            this.startTime = obj.optString("startTime");
            this.endTime = obj.optString("endTime");
        }
    }
}
