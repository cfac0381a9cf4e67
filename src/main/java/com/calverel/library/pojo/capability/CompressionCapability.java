/*
 * Parses the info array of a compression capability object into a list of per-stream-type entries.
 * Each entry is a Capability holding the option code lists and switches for that stream type. The
 * outer constructor walks the array in order, and the nested class does the per-entry parsing with
 * its own array helper. Everything is read once at construction, and the getters return the stored
 * list and arrays.
 */
package com.calverel.library.pojo.capability;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 压缩能力
 */
public class CompressionCapability {

    /**
     * Unlike the array fields in neighbouring classes, this list is never null: an absent or empty
     * info array leaves it empty.
     */
    private List<Capability> mCapabilities = new ArrayList<>();

    public CompressionCapability(JSONObject jsonObject) {
        JSONArray jsonArray = jsonObject.optJSONArray("info");
        if (jsonArray != null && jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                mCapabilities.add(new Capability(jsonArray.optJSONObject(i)));
            }
        }
    }

    /**
     * Returns the internal list itself, so callers share it with this object.
     */
    public List<Capability> getCapabilities() {
        return mCapabilities;
    }


    /**
     * One element of the info array. The constructor is package-private, so only code in this
     * package builds instances.
     */
    public static class Capability {
        /**
         * 码流类型
         */
        private int type;

        /**
         * 分辨率
         */
        private int[] resolution;

        /**
         * 码率
         */
        private int[] bitrate;

        /**
         * 帧率
         */
        private int[] frameRate;

        /**
         * 纵横比
         */
        private int[] aspectRatio;

        /**
         * 编码模式
         */
        private int[] encodeMode;

        /**
         * 封装格式
         */
        private int[] packageFormat;

        /**
         * 媒体类型
         */
        private int[] videoType;

        /**
         * 码率类型
         */
        private int[] bitRateType;

        /**
         * 图像质量
         */
        private int[] imageQuality;

        /**
         * 是否支持盲区监测
         */
        private boolean BSD;

        /**
         * 是否支持ADAS
         */
        private boolean ADAS;

        /**
         * 是否支持DBA
         */
        private boolean DBA;


        /**
         * 是否支持循环录像
         */
        private boolean circle;

        /**
         * 是否支持事件录像
         */
        private boolean event;

        /**
         * 是否支持相机帧率
         */
        private boolean cameraFrameRate;

        /**
         * 报警图片分辨率
         */
        private int[] alarmPicResolution;

        /**
         * I帧间隔
         */
        private int[] iFrameInterval;

        /**
         * Array fields use the JSON key names, except bitrate, which reads bitRate. Each stays
         * null when its key is missing, not an array, or empty.
         */
        Capability(JSONObject jsonObject) {
            // type defaults to 0 when absent, which cannot be told apart from an explicit 0.
            this.type = jsonObject.optInt("type");
            this.resolution = parseArray(jsonObject.optJSONArray("resolution"));
            this.bitrate = parseArray(jsonObject.optJSONArray("bitRate"));
            this.frameRate = parseArray(jsonObject.optJSONArray("frameRate"));
            this.aspectRatio = parseArray(jsonObject.optJSONArray("aspectRatio"));
            this.encodeMode = parseArray(jsonObject.optJSONArray("encodeMode"));
            this.packageFormat = parseArray(jsonObject.optJSONArray("packageFormat"));
            this.videoType = parseArray(jsonObject.optJSONArray("videoType"));
            this.bitRateType = parseArray(jsonObject.optJSONArray("bitRateType"));
            this.imageQuality = parseArray(jsonObject.optJSONArray("imageQuality"));
            this.alarmPicResolution = parseArray(jsonObject.optJSONArray("alarmPicResolution"));
            this.iFrameInterval = parseArray(jsonObject.optJSONArray("iFrameInterval"));
            // The six switches count only the exact value 1; a missing key or a value such as 2
            // gives false.
            this.BSD = jsonObject.optInt("BSD") == 1;
            this.ADAS = jsonObject.optInt("ADAS") == 1;
            this.DBA = jsonObject.optInt("DBA") == 1;
            this.circle = jsonObject.optInt("circle") == 1;
            this.event = jsonObject.optInt("event") == 1;
            this.cameraFrameRate = jsonObject.optInt("cameraFrameRate") == 1;
        }

        public int getType() {
            return type;
        }

        /**
         * Array getters return the stored arrays directly, or null where parseArray found nothing.
         */
        public int[] getResolution() {
            return resolution;
        }

        public int[] getBitrate() {
            return bitrate;
        }

        public int[] getFrameRate() {
            return frameRate;
        }

        public int[] getAspectRatio() {
            return aspectRatio;
        }

        public int[] getEncodeMode() {
            return encodeMode;
        }

        public int[] getPackageFormat() {
            return packageFormat;
        }

        public int[] getVideoType() {
            return videoType;
        }

        public int[] getBitRateType() {
            return bitRateType;
        }

        public int[] getImageQuality() {
            return imageQuality;
        }

        /**
         * isBSD, isADAS and isDBA report this stream type's switches, separate from the int arrays
         * of the same names in BasicCapability.
         */
        public boolean isBSD() {
            return BSD;
        }

        public boolean isADAS() {
            return ADAS;
        }

        public boolean isDBA() {
            return DBA;
        }

        public boolean isCircle() {
            return circle;
        }

        public boolean isEvent() {
            return event;
        }

        public boolean isCameraFrameRate() {
            return cameraFrameRate;
        }

        public int[] getAlarmPicResolution() {
            return alarmPicResolution;
        }

        public int[] getiFrameInterval() {
            return iFrameInterval;
        }

        /**
         * Takes the already-fetched array, so a null from optJSONArray simply yields null.
         * Elements that are not numbers become 0.
         */
        private int[] parseArray(JSONArray jsonArray) {
            int[] values = null;
            if (jsonArray != null && jsonArray.length() > 0) {
                values = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    values[i] = jsonArray.optInt(i);
                }
            }
            return values;
        }
    }
}
