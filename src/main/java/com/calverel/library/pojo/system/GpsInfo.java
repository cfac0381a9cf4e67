/*
 * Holds one GPS position report read from a JSON object: validity, time, hemisphere letters,
 * coordinates, heading, altitude, speed, satellite count and module details. All values are set
 * once in the constructor and exposed only through getters, so an instance cannot be changed after
 * it is built.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class GpsInfo {
    /**
     * 有效性
     */
    private boolean valid;
    /**
     * 时间
     */
    private String time;
    /**
     * 东西经度
     */
    private String divisionEW;
    /**
     * 经度
     */
    private double longitude;
    /**
     * 南北纬度
     */
    private String divisionNS;
    /**
     * 纬度
     */
    private double latitude;
    /**
     * 方向角
     */
    private int direction;
    /**
     * 海拔
     */
    private int height;
    /**
     * 速度
     */
    private float speed;
    /**
     * 卫星数
     */
    private int satellites;
    /**
     * 精度
     */
    private int precision;
    /**
     * GPS 模块工作状态
     * 1ASCII码 ‘1’左表GPS卫星时钟处于服务状态
     2 ASCII码 ‘2’指GPS卫星时钟处于补偿状态
     3 ASCII码 ‘3’指GPS卫星时钟处于故障状态
     4 ASCII码 ‘4’指卫星时钟处于返回状态
     4到255为保留
     */
    private int moduleStatus;
    /**
     * GPS 模块类型
     * 1	GPS
     * 2	BeiDou 北斗
     * 4	GLONASS
     * 8	Galileo
     */
    private int gpsType;

    /**
     * 水平精度
     */
    private float HDOP;

    public GpsInfo(JSONObject obj) {
        // Validity is inverted compared with the other flags in this package. The report counts as
        // valid only when the key holds 0, and because a missing key defaults to 1, an absent
        // value makes it invalid.
        valid = obj.optInt("valid",1) == 0;
        time = obj.optString("time");
        divisionEW = obj.optString("divisionEW");
        // optDouble returns NaN for a missing or non-numeric key, so longitude and latitude can be
        // NaN rather than 0; check with Double.isNaN before using them.
        longitude = obj.optDouble("longitude");
        divisionNS = obj.optString("divisionNS");
        latitude = obj.optDouble("latitude");
        direction = obj.optInt("direction");
        height = obj.optInt("height");
        // Speed and HDOP are narrowed to float; a missing key gives NaN, which stays NaN after the
        // cast.
        speed = (float) obj.optDouble("speed");
        satellites = obj.optInt("satellites");
        precision = obj.optInt("precision");
        moduleStatus = obj.optInt("moduleStatus");
        gpsType = obj.optInt("gpsType");
        HDOP = (float) obj.optDouble("HDOP");
    }

    public boolean isValid() {
        return valid;
    }

    public String getTime() {
        return time;
    }

    public String getDivisionEW() {
        return divisionEW;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDivisionNS() {
        return divisionNS;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getDirection() {
        return direction;
    }

    public int getHeight() {
        return height;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSatellites() {
        return satellites;
    }

    public int getPrecision() {
        return precision;
    }

    public int getModuleStatus() {
        return moduleStatus;
    }

    public int getGpsType() {
        return gpsType;
    }

    public float getHDOP() {
        return HDOP;
    }
}
