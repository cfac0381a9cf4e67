/*
 * Parses a face-recognition capability object into a face-library limit, three edit permissions, a
 * detection switch and six optional Ranges. The constructor uses two styles for optional
 * sub-objects: the first three Ranges are built when their key exists, the last three only when
 * optJSONObject yields an object. Everything is read once at construction and afterwards only
 * returned by getters.
 */
package com.calverel.library.pojo.capability.intellect;

import com.calverel.library.pojo.Range;

import org.json.JSONObject;

public class FaceCapability {
    // 人脸库的容量
    private int faceLimit;
    // 是否支持添加 1是0否
    private boolean add;
    // 是否支持修改 1是0否
    private boolean update;
    // 是否支持删除 1是0否
    private boolean delete;
    // 人脸检测开关
    private boolean faceDetect;
    //人脸识别相似度范围
    private Range faceSimilarity;
    // 人脸识别消息回复时间(ms)
    private Range faceDetectInterval;
    // 导入和添加时的质量分阈值
    private Range faceScore;

    // 摄像头识别人脸时的车速判断值(单位km/h)
    private Range faceSpeedThreshold;

    // 摄像头开始识别人脸成功时至系统播出消息的持续时间(单位ms)
    private Range faceSuccessDuration;

    // 摄像头开始识别人脸失败时至系统播出消息的持续时间(单位ms)
    private Range faceFailedDuration;

    /**
     * Null when the faceSpeedThreshold key was missing or did not hold a JSON object.
     */
    public Range getFaceSpeedThreshold() {
        return faceSpeedThreshold;
    }

    public Range getFaceSuccessDuration() {
        return faceSuccessDuration;
    }

    public Range getFaceFailedDuration() {
        return faceFailedDuration;
    }

    public int getFaceLimit() {
        return faceLimit;
    }

    public boolean isAdd() {
        return add;
    }

    public boolean isUpdate() {
        return update;
    }

    public boolean isDelete() {
        return delete;
    }

    public boolean isFaceDetect() {
        return faceDetect;
    }

    public Range getFaceSimilarity() {
        return faceSimilarity;
    }

    public Range getFaceDetectInterval() {
        return faceDetectInterval;
    }

    public Range getFaceScore() {
        return faceScore;
    }

    public FaceCapability(JSONObject param) {
        // A missing faceLimit reads as 0, the same as a reported capacity of zero.
        this.faceLimit = param.optInt("faceLimit");
        // add, update and delete need the integer 1; a missing key or 0 gives false.
        this.add = param.optInt("add") == 1;
        this.update = param.optInt("update") == 1;
        this.delete = param.optInt("delete") == 1;
        // faceDetect is true whenever the key exists, whatever its value.
        this.faceDetect = param.has("faceDetect");
        if (param.has("faceSimilarity")) {
            this.faceSimilarity = new Range(param.optJSONObject("faceSimilarity"));
        }
        if (param.has("faceDetectInterval")) {
            this.faceDetectInterval = new Range(param.optJSONObject("faceDetectInterval"));
        }
        if (param.has("faceScore")) {
            this.faceScore = new Range(param.optJSONObject("faceScore"));
        }
        // 摄像头识别人脸时的车速判断值(单位km/h)
        JSONObject faceSpeedThreshold = param.optJSONObject("faceSpeedThreshold");
        // Here optJSONObject decides, so a key holding a string or number instead of an object
        // leaves the field null, just as a missing key does; the next two blocks work the same
        // way.
        if (faceSpeedThreshold != null) {
            this.faceSpeedThreshold = new Range(faceSpeedThreshold);
        }
        // 摄像头开始识别人脸成功时至系统播出消息的持续时间(单位ms)
        JSONObject faceSuccessDuration = param.optJSONObject("faceSuccessDuration");
        if (faceSuccessDuration != null) {
            this.faceSuccessDuration = new Range(faceSuccessDuration);
        }
        // 摄像头开始识别人脸失败时至系统播出消息的持续时间(单位ms)
        JSONObject faceFailedDuration = param.optJSONObject("faceFailedDuration");
        if (faceFailedDuration != null) {
            this.faceFailedDuration = new Range(faceFailedDuration);
        }
    }
}
