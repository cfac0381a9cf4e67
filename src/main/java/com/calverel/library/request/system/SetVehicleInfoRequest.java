/*
 * Builds the message-9 request that writes vehicle and terminal details. Eleven fields set through
 * setters are copied into one JSON object, some under key names that differ from the field names.
 * createResult returns CommonSuccess(0, 9) without reading the reply.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.request.Request;

import org.json.JSONObject;

/**
 * 设置车辆信息
 */
public class SetVehicleInfoRequest extends Request<CommonSuccess> {

    /**
     * 司机电话
     */
    private String driverPhone;

    /**
     * 车牌省域ID
     */
    private String provinceID;

    /**
     * 车牌市域ID
     */
    private String cityID;

    /**
     * 车辆制造商ID
     */
    private String manufacturerID;

    /**
     * 车牌颜色
     */
    private int vehicleColor;

    /**
     * 车牌类型
     */
    private int vehicleType;

    /**
     * 车牌号码
     */
    private String plateNumber;

    /**
     * 终端型号
     */
    private String terminalType;

    /**
     * 终端ID
     */
    private String terminalID;

    /**
     * 车辆标识
     */
    private String VIN;

    /**
     * Sent under "serial"; like the other String fields it is passed as is, null included.
     */
    private String serial;

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public void setManufacturerID(String manufacturerID) {
        this.manufacturerID = manufacturerID;
    }

    /**
     * vehicleColor and vehicleType are primitives, so an instance whose setters were never called
     * sends 0 for each.
     */
    public void setVehicleColor(int vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public void setVehicleType(int vehicleType) {
        this.vehicleType = vehicleType;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setTerminalID(String terminalID) {
        this.terminalID = terminalID;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();
        putJSON(json, "driverPhone", driverPhone);
        putJSON(json, "provinceID", provinceID);
        putJSON(json, "cityID", cityID);
        putJSON(json, "manufacturerID", manufacturerID);
        // The field names and the keys differ here: vehicleColor becomes "plateColor", vehicleType
        // becomes "plateType" and plateNumber becomes "plateNum".
        putJSON(json, "plateColor", vehicleColor);
        putJSON(json, "plateType", vehicleType);
        putJSON(json, "plateNum", plateNumber);
        putJSON(json, "terminalType", terminalType);
        putJSON(json, "terminalID", terminalID);
        putJSON(json, "VIN", VIN);
        putJSON(json, "serial", serial);
        // msgId is added last, unlike in the other requests; lookups by key do not depend on the
        // order in which keys are put.
        putJSON(json, "msgId", 9);
        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        return new CommonSuccess(0, 9);
    }
}
