/*
 * Describes one detection entry: type, enable and sound switches, speed, sensitivity, volume,
 * confidence, upload flag, detect interval, optional snapshot and clip parameters, and a list of
 * polygon areas. Fields are filled either through setters or by resolve, which reads them from
 * JSON and returns the same instance. Boxed types let a hand-built entry leave values null, but
 * resolve sets every boxed field except snapshot, clip and the areas.
 */
package com.calverel.library.pojo.intellect;

import com.calverel.library.model.ParamClip;
import com.calverel.library.model.ParamSnapShot;
import com.calverel.library.pojo.Point;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WHDInfo {
    /**
     * 检测间隔
     */
    private int detectInterval;


    private int type;
    private Boolean enable;
    private Integer speed;
    private Integer sensitivity;
    private Integer volume;
    private Boolean volumeEnable;
    private ParamSnapShot snapshot;
    private ParamClip clip;
    private Boolean uploadEvent;

    public int getDetectInterval() {
        return detectInterval;
    }

    public void setDetectInterval(int detectInterval) {
        this.detectInterval = detectInterval;
    }

    /**
     * 可信度
     */
    private Integer confidence;
    /**
     * Each inner list is one area, held as an ordered list of points. The field is null until
     * resolve finds an "area" array or setAreas is called.
     */
    private List<List<Point>> mAreas;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public Integer getVolume() {
        return volume;
    }

    public void setVolume(Integer volume) {
        this.volume = volume;
    }

    public Boolean getVolumeEnable() {
        return volumeEnable;
    }

    public void setVolumeEnable(Boolean volumeEnable) {
        this.volumeEnable = volumeEnable;
    }

    public ParamSnapShot getSnapshot() {
        return snapshot;
    }

    public void setSnapshot(ParamSnapShot snapshot) {
        this.snapshot = snapshot;
    }

    public ParamClip getClip() {
        return clip;
    }

    public void setClip(ParamClip clip) {
        this.clip = clip;
    }

    public Integer getConfidence() {
        return confidence;
    }

    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
    }

    public Boolean getUploadEvent() {
        return uploadEvent;
    }

    public void setUploadEvent(Boolean uploadEvent) {
        this.uploadEvent = uploadEvent;
    }

    public List<List<Point>> getAreas() {
        return mAreas;
    }

    public void setAreas(List<List<Point>> areas) {
        mAreas = areas;
    }

    /**
     * Writes into this object rather than creating a new one and returns this. On a second call
     * snapshot, clip and areas keep their earlier values unless their keys are present again,
     * while every other field is overwritten. WHDConfig calls this method for each element of
     * "info".
     */
    WHDInfo resolve(JSONObject jsonObjectData) {
        // optInt gives 0 for a missing key, so after resolve these boxed fields hold 0, not null.
        this.confidence = jsonObjectData.optInt("confidence");

        this.type = jsonObjectData.optInt("type");
        // Only 1 counts as enabled; a missing key or any other value stores false.
        this.enable = jsonObjectData.optInt("enable") == 1;
        this.speed = jsonObjectData.optInt("speed");
        this.sensitivity = jsonObjectData.optInt("sensitivity");
        this.volume = jsonObjectData.optInt("volume");
        this.volumeEnable = jsonObjectData.optInt("volumeEnable") == 1;
        // has() is true even when the value is not an object; optJSONObject then returns null and
        // that null is passed to the ParamSnapShot constructor.
        if (jsonObjectData.has("snapshot")) {

            this.snapshot = new ParamSnapShot(jsonObjectData.optJSONObject("snapshot"));
        }
        if (jsonObjectData.has("clip")) {

            this.clip = new ParamClip(jsonObjectData.optJSONObject("clip"));
        }

        /** 检测区域格式:
         * area:[[{x:0,y:0},{x:0,y:100},{x:100,y:100},{x:100,y:0}],[]]
         * 每个区域由一组坐标点组成，空区域被跳过
         */
        JSONArray jsonArrayArea = jsonObjectData.optJSONArray("area");
        // Example: [[{x:0,y:0},{x:10,y:0},{x:10,y:10}],[]] yields a list holding one three-point
        // area. Dropped entries mean list positions need not match JSON positions.
        if (jsonArrayArea != null) {

            mAreas = new ArrayList<>(jsonArrayArea.length());
            for (int i = 0; i < jsonArrayArea.length(); i++) {
                JSONArray jsonArrayItem = jsonArrayArea.optJSONArray(i);
                if (jsonArrayItem != null && jsonArrayItem.length() > 0) {

                    List<Point> points = new ArrayList<>();
                    for (int j = 0; j < jsonArrayItem.length(); j++) {
                        // A non-object point yields null here, and that null is passed to the
                        // Point constructor.
                        JSONObject jsonObjectPoint = jsonArrayItem.optJSONObject(j);
                        points.add(new Point(jsonObjectPoint));
                    }

                    mAreas.add(points);
                }
            }
        }
        // Read like the other flags: only the value 1 gives true.
        this.uploadEvent = jsonObjectData.optInt("uploadEvent") == 1;

        this.detectInterval = jsonObjectData.optInt("detectInterval");
        return this;
    }

}
