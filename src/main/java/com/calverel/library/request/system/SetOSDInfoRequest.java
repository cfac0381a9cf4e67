/*
 * Builds the message-2210 request that sets one channel's on-screen overlay: callers fill fields
 * through setters, then asJsonObject reads them all into one JSON object. The channel, name and
 * enable flag are always written, and each nullable Boolean switch is written as 1 or 0 only when
 * it has been set. The nullable Integer and String fields are handed to putJSON even when left
 * null. The infos and positionInfos lists become JSON arrays only when they hold at least one
 * entry. createResult ignores the reply body and returns a fixed CommonSuccess built from 0 and
 * 2210.
 */
package com.calverel.library.request.system;

import com.calverel.library.pojo.CommonSuccess;
import com.calverel.library.pojo.system.OSDInfo;
import com.calverel.library.pojo.system.OSDPosition;
import com.calverel.library.request.Request;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设置OSD信息
 */
public class SetOSDInfoRequest extends Request<CommonSuccess> {

    /**
     * 摄像头信息ID
     */
    private int channel;

    /**
     * 名称
     */
    private String name;

    /**
     * 是否叠加true=使能
     */
    private boolean enable;

    /**
     * 需要处理的OSD内容列表
     */
    private List<OSDInfo.CustomOSD> infos;

    /**
     * 是否叠加系统时间信息
     */
    private Boolean timeSwitch;

    /**
     * 时间叠加格式
     */
    private Integer timeFormat;

    /**
     * 是否叠加gps信息
     */
    private Boolean gpsSwitch;

    /**
     * 是否叠加速度信息
     */
    private Boolean speedSwitch;

    /**
     * 设备ID
     */
    private String deviceID;

    /**
     * 设备ID是否叠加
     */
    private Boolean deviceIDSwitch;

    /**
     * 操作员ID
     */
    private String operatorID;

    /**
     * 操作员ID是否叠加
     */
    private Boolean operatorIDSwitch;

    /**
     * 车牌号
     */
    private String plateNumber;

    /**
     * 车牌号是否叠加
     */
    private Boolean plateNumberSwitch;

    /**
     * 刹车信号是否叠加
     */
    private Boolean brakeSwitch;

    /**
     * 加速信息是否叠加
     */
    private Boolean accelerationSwitch;

    /**
     * 远光灯信号是否叠加
     */
    private Boolean highBeamSwitch;

    /**
     * 近光灯信号是否叠加
     */
    private Boolean lowBeamSwitch;

    /**
     * logo信息是否叠加
     */
    private Boolean logoSwitch;

    /**
     * 转弯信号是否叠加
     */
    private Boolean corneringLampSwitch;

    /**
     * Sent under the key "property" even when never set, so it reaches putJSON as null in that
     * case.
     */
    private Integer property;

    /**
     * 通道名称是否叠加
     */
    private Boolean channelNameSwitch;

    /**
     * 通道名称
     */
    private String channelName;

    /**
     * 日期是否叠加
     */
    private Boolean dateSwitch;

    /**
     * 星期是否叠加
     */
    private Boolean weekSwitch;

    /**
     * 小时制格式
     */
    private Integer hourFormat;

    /**
     * 位置坐标列表
     */
    private List<OSDPosition> positionInfos;

    public void setTimeFormat(Integer timeFormat) {
        this.timeFormat = timeFormat;
    }

    /**
     * Has no matching switch field, so the value, or null, is written as is.
     */
    public void setProperty(Integer property) {
        this.property = property;
    }

    public void setChannelNameSwitch(Boolean channelNameSwitch) {
        this.channelNameSwitch = channelNameSwitch;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setDateSwitch(Boolean dateSwitch) {
        this.dateSwitch = dateSwitch;
    }

    public void setWeekSwitch(Boolean weekSwitch) {
        this.weekSwitch = weekSwitch;
    }

    public void setHourFormat(Integer hourFormat) {
        this.hourFormat = hourFormat;
    }

    public void setPositionInfos(List<OSDPosition> positionInfos) {
        this.positionInfos = positionInfos;
    }

    public void setCorneringLampSwitch(Boolean corneringLampSwitch) {
        this.corneringLampSwitch = corneringLampSwitch;
    }

    public void setBrakeSwitch(Boolean brakeSwitch) {
        this.brakeSwitch = brakeSwitch;
    }

    public void setAccelerationSwitch(Boolean accelerationSwitch) {
        this.accelerationSwitch = accelerationSwitch;
    }

    public void setHighBeamSwitch(Boolean highBeamSwitch) {
        this.highBeamSwitch = highBeamSwitch;
    }

    public void setLowBeamSwitch(Boolean lowBeamSwitch) {
        this.lowBeamSwitch = lowBeamSwitch;
    }

    public void setLogoSwitch(Boolean logoSwitch) {
        this.logoSwitch = logoSwitch;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Because enable is a primitive, an instance whose setEnable was never called still sends
     * "enable" as 0.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setInfos(List<OSDInfo.CustomOSD> infos) {
        this.infos = infos;
    }

    public void setTimeSwitch(Boolean timeSwitch) {
        this.timeSwitch = timeSwitch;
    }

    public void setGpsSwitch(Boolean gpsSwitch) {
        this.gpsSwitch = gpsSwitch;
    }

    public void setSpeedSwitch(Boolean speedSwitch) {
        this.speedSwitch = speedSwitch;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceIDSwitch(Boolean deviceIDSwitch) {
        this.deviceIDSwitch = deviceIDSwitch;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public void setOperatorIDSwitch(Boolean operatorIDSwitch) {
        this.operatorIDSwitch = operatorIDSwitch;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPlateNumberSwitch(Boolean plateNumberSwitch) {
        this.plateNumberSwitch = plateNumberSwitch;
    }

    /**
     * Reads the fields at call time, so every setter meant to count must run before this; calling
     * it again after a setter yields a new object with the new value.
     */
    @Override
    public JSONObject asJsonObject() {
        JSONObject json = new JSONObject();

        // createResult repeats 2210, so a change here needs the same change there if request and
        // result are to stay paired.
        putJSON(json, "msgId", 2210);
        putJSON(json, "chanNo", channel);
        putJSON(json, "name", name);
        putJSON(json, "enable", enable ? 1 : 0);

        // A null or empty list leaves out the "infos" key entirely rather than sending an empty
        // array.
        if (infos != null && infos.size() > 0) {
            JSONArray infoArray = new JSONArray();
            for (OSDInfo.CustomOSD info : infos) {
                JSONObject object = new JSONObject();
                // The text of each entry is passed to putJSON as is.
                putJSON(object, "info", info.getInfo());
                // This local shadows the field of the same name and holds the per-entry flag, so
                // entries with true, null and false become {"info":…,"enable":1}, {"info":…} and
                // {"info":…,"enable":0}.
                Boolean enable = info.getEnable();
                if (enable != null) {
                    putJSON(object, "enable", enable ? 1 : 0);
                }
                infoArray.put(object);
            }
            putJSON(json, "infos", infoArray);
        }

        // Shared pattern for every Boolean switch below: null leaves the key out, true sends 1 and
        // false sends 0, so an unset switch differs on the wire from one set to false.
        if (timeSwitch != null) {
            putJSON(json, "timeSwitch", timeSwitch ? 1 : 0);
        }

        // Unlike the switches, timeFormat is passed even when null.
        putJSON(json, "timeFormat", timeFormat);

        if (gpsSwitch != null) {
            putJSON(json, "gpsSwitch", gpsSwitch ? 1 : 0);
        }

        if (speedSwitch != null) {
            putJSON(json, "speedSwitch", speedSwitch ? 1 : 0);
        }

        // deviceID, operatorID and plateNumber are passed whether or not their switches are set;
        // each switch only adds its own 1 or 0 key.
        putJSON(json, "deviceID", deviceID);

        if (deviceIDSwitch != null) {
            putJSON(json, "deviceIDSwitch", deviceIDSwitch ? 1 : 0);
        }

        putJSON(json, "operatorID", operatorID);

        if (operatorIDSwitch != null) {
            putJSON(json, "operatorIDSwitch", operatorIDSwitch ? 1 : 0);
        }

        // The plateNumber field goes out under "plateNum", and its switch under "plateNumSwitch"
        // two lines below.
        putJSON(json, "plateNum", plateNumber);

        if (plateNumberSwitch != null) {
            putJSON(json, "plateNumSwitch", plateNumberSwitch ? 1 : 0);
        }

        if (brakeSwitch != null) {
            putJSON(json, "brakeSwitch", brakeSwitch ? 1 : 0);
        }

        if (accelerationSwitch != null) {
            putJSON(json, "accelerationSwitch", accelerationSwitch ? 1 : 0);
        }

        if (highBeamSwitch != null) {
            putJSON(json, "highBeamSwitch", highBeamSwitch ? 1 : 0);
        }

        if (lowBeamSwitch != null) {
            putJSON(json, "lowBeamSwitch", lowBeamSwitch ? 1 : 0);
        }

        if (logoSwitch != null) {
            putJSON(json, "logoSwitch", logoSwitch ? 1 : 0);
        }

        if (corneringLampSwitch != null) {
            putJSON(json, "corneringLampSwitch", corneringLampSwitch ? 1 : 0);
        }

        putJSON(json, "property", property);

        if (channelNameSwitch != null) {
            putJSON(json, "channelNameSwitch", channelNameSwitch ? 1 : 0);
        }
        // channelName is written after its switch and, like the other strings, even when null.
        putJSON(json, "channelName", channelName);

        if (dateSwitch != null) {
            putJSON(json, "dateSwitch", dateSwitch ? 1 : 0);
        }

        if (weekSwitch != null) {
            putJSON(json, "weekSwitch", weekSwitch ? 1 : 0);
        }

        // hourFormat is passed as is, null included.
        putJSON(json, "hourFormat", hourFormat);

        // Same rule as for infos: a null or empty list adds no "positionInfos" key.
        if (positionInfos != null && positionInfos.size() > 0) {
            JSONArray array = new JSONArray();
            for (OSDPosition position : positionInfos) {
                JSONObject object = new JSONObject();
                // Each position adds exactly three keys, so a list of two positions becomes an
                // array of two objects, each with "type", "positionX" and "positionY".
                putJSON(object, "type", position.getType());
                putJSON(object, "positionX", position.getPositionX());
                putJSON(object, "positionY", position.getPositionY());
                array.put(object);
            }
            putJSON(json, "positionInfos", array);
        }

        return json;
    }

    @Override
    public CommonSuccess createResult(JSONObject json) {
        // The reply JSON is not read; the result is always CommonSuccess(0, 2210).
        return new CommonSuccess(0, 2210);
    }
}
