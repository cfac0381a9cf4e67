/*
 * Holds vehicle and terminal registration details read once from a JSON object: driver phone,
 * province and city IDs, manufacturer, plate colour and type, plate number, terminal type and ID,
 * VIN and serial. Only getters exist, so values are fixed after construction.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class VehicleInfo {
    /**
     * 驾驶员电话
     */
    private String driverPhone;
    /**
     * 省 ID
     */
    private String provinceID;
    /**
     * 市 ID
     */
    private String cityID;
    /**
     * 制造商 ID
     */
    private String manufacturerID;
    /**
     * 车牌颜色
     0：未上牌
     1：蓝色
     2：黄色
     3：黑色
     4：白色
     9：其他
     */
    private int vehicleColor;

    public String getDriverPhone() {
        return driverPhone;
    }

    public String getProvinceID() {
        return provinceID;
    }

    public String getCityID() {
        return cityID;
    }

    public String getManufacturerID() {
        return manufacturerID;
    }

    public int getVehicleColor() {
        return vehicleColor;
    }

    public int getVehicleType() {
        return vehicleType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTerminalID() {
        return terminalID;
    }

    public String getVIN() {
        return VIN;
    }

    public String getSerial() {
        return serial;
    }

    /**
     * 车辆类型
     0：场内专用机动车
     1：城市公交车
     3：道路客运两用车
     4：三轮汽车
     5：兼用车
     6：小型汽车
     7：大型汽车
     8：教练汽车
     9：轿车
     10：牵引车
     11：专用车辆
     12：危险品车辆
     13：后三轮摩托车
     14：前三轮摩托车
     15：二轮摩托车
     16：轻便摩托车
     17：二轮电动车
     18：三轮电动车
     */
    private int vehicleType;

    /**
     * 车牌
     */
    private String plateNumber;


    /**
     * 终端类型
     */
    private String terminalType;


    /**
     * 终端 ID
     */
    private String terminalID;


    /**
     * 车架号（VIN）
     */
    private String VIN;


    /**
     * 序列号
     */
    private String serial;

    /**
     * Text fields pass null as the default, so a missing key yields null rather than an empty
     * string, unlike the other classes in this package; callers must check for null.
     */
    public VehicleInfo(JSONObject obj){
        driverPhone = obj.optString("driverPhone", null);
        provinceID = obj.optString("provinceID", null);
        cityID = obj.optString("cityID", null);
        manufacturerID = obj.optString("manufacturerID", null);
        // vehicleColor is read from plateColor and vehicleType from plateType, so these JSON keys
        // differ from the field names. A missing key gives 0, which the field comments list as no
        // plate and in-site special vehicle.
        vehicleColor = obj.optInt("plateColor", 0);
        vehicleType = obj.optInt("plateType", 0);
        plateNumber = obj.optString("plateNum", null);
        terminalType = obj.optString("terminalType", null);
        terminalID = obj.optString("terminalID", null);
        VIN = obj.optString("VIN", null);
        serial = obj.optString("serial", null);
    }
}
