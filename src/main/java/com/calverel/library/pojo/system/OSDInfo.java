/*
 * Describes the on-screen overlay setup for one video channel, read from a JSON object. It records
 * which items are overlaid, such as time, GPS, speed, IDs, plate number and vehicle signals, plus
 * a list of custom text entries and a list of position entries. The constructor is the only way to
 * fill it and the class exposes getters only. The two lists, however, are returned as the live
 * internal lists, so a caller adding to them changes this object.
 */
package com.calverel.library.pojo.system;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OSDInfo {
    /**
     * 通道号
     */
    private int channel;
    /**
     * 通道名称
     */
    private String name;
    /**
     * 是否叠加
     */
    private boolean enable;
    /**
     * Created at declaration so the list is empty, not null, when the JSON has no infos array.
     */
    private List<CustomOSD> infos = new ArrayList<>();
    /**
     * 是否叠加时间
     */
    private boolean timeSwitch;
    /**
     * 1 24 小时
     0 12 小时
     */
    private Integer timeFormat;
    /**
     * 是否叠加经纬度
     */
    private boolean gpsSwitch;
    /**
     * 是否叠加速度
     */
    
    private boolean speedSwitch;
    /**
     * 终端设备编号
     */
    private String deviceID;
    /**
     * 是否叠加设备编号
     */
    private boolean deviceIDSwitch;
    /**
     * 操作员编号
     */
    private String operatorID;
    /**
     * 是否叠加操作员编号
     */
    private boolean operatorIDSwitch;
    /**
     * 车牌号
     */
    private String plateNumber;
    /**
     * 是否叠加车牌号
     */
    private boolean plateNumberSwitch;
    /**
     * 是否叠加刹车信号
     */
    private boolean brakeSwitch;

    /**
     * 是否叠加加速信号
     */
    private boolean accelerationSwitch;
    /**
     * 是否叠加远光灯信号
     */
    private boolean highBeamSwitch;
    /**
     * 是否叠加近光灯信号
     */
    private boolean lowBeamSwitch;
    /**
     * 是否叠加左右转信号
     */
    private boolean logoSwitch;
    /**
     * 叠加状态
     0 原始流
     1 OSD流
     2 双流
     */
    private int property;
    /**
     * 是否叠加通道名称
     */
    private boolean channelNameSwitch;
    /**
     * 通道名称内容
     */
    private String channelName;
    /**
     * 是否叠加转弯灯信号
     */
    private boolean corneringLampSwitch;
    /**
     * 是否 OSD 叠加日期
     */
    private boolean dateSwitch;
    /**
     * 是否 OSD 叠加星期
     */
    private boolean weekSwitch;
    /**
     * 是否 OSD 叠加时间小时制
     */
    private int hourFormat;

    /**
     * Also created empty at declaration; the constructor fills it from the positionInfos array,
     * one OSDPosition per element, in array order.
     */
    private List<OSDPosition> positionInfos = new ArrayList<>();

    public boolean isCorneringLampSwitch() {
        return corneringLampSwitch;
    }

    /**
     * Unboxes the Integer field. The constructor always assigns it through optInt, so it holds 0
     * rather than null when the key is absent.
     */
    public int getTimeFormat() {
        return timeFormat;
    }


    /**
     * Reads the channel number from chanNo, the plate number from plateNum and its switch from
     * plateNumSwitch, so these JSON keys differ from the field names. Every switch is true only
     * when its value is exactly 1, and a missing integer key gives 0, hence false.
     */
    public OSDInfo(JSONObject obj) {
        channel = obj.optInt("chanNo");
        name = obj.optString("name");
        enable = obj.optInt("enable") == 1;
        JSONArray array = obj.optJSONArray("infos");
        // optJSONArray gives null when the key is missing or not an array; the null check then
        // leaves the list empty.
        if(array != null && array.length()>0){
            for(int i = 0; i<array.length();i++){
                infos.add(new CustomOSD(array.optJSONObject(i)));
            }
        }
        timeSwitch = obj.optInt("timeSwitch") == 1;
        timeFormat = obj.optInt("timeFormat");
        gpsSwitch = obj.optInt("gpsSwitch") == 1;
        speedSwitch = obj.optInt("speedSwitch") == 1;
        deviceID = obj.optString("deviceID");
        operatorID = obj.optString("operatorID");
        plateNumber = obj.optString("plateNum");
        deviceIDSwitch = obj.optInt("deviceIDSwitch") == 1;
        operatorIDSwitch = obj.optInt("operatorIDSwitch") == 1;
        plateNumberSwitch = obj.optInt("plateNumSwitch") == 1;
        brakeSwitch = obj.optInt("brakeSwitch") == 1;
        accelerationSwitch = obj.optInt("accelerationSwitch") == 1;
        highBeamSwitch = obj.optInt("highBeamSwitch") == 1;
        lowBeamSwitch = obj.optInt("lowBeamSwitch") == 1;
        logoSwitch = obj.optInt("logoSwitch") == 1;
        corneringLampSwitch = obj.optInt("corneringLampSwitch") == 1;
        property = obj.optInt("property");
        channelNameSwitch = obj.optInt("channelNameSwitch") == 1;
        channelName = obj.optString("channelName");
        dateSwitch = obj.optInt("dateSwitch") == 1;
        weekSwitch = obj.optInt("weekSwitch") == 1;
        hourFormat = obj.optInt("hourFormat");
        // Reuses the same local variable for the position array, after the custom entries have
        // already been copied into infos.
        array = obj.optJSONArray("positionInfos");
        if(array != null && array.length()>0){
            for(int i = 0; i<array.length();i++){
                positionInfos.add(new OSDPosition(array.optJSONObject(i)));
            }
        }
    }

    public boolean isBrakeSwitch() {
        return brakeSwitch;
    }

    public boolean isAccelerationSwitch() {
        return accelerationSwitch;
    }

    public boolean isHighBeamSwitch() {
        return highBeamSwitch;
    }

    public boolean isLowBeamSwitch() {
        return lowBeamSwitch;
    }

    public boolean isLogoSwitch() {
        return logoSwitch;
    }

    public int getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public List<CustomOSD> getInfos() {
        return infos;
    }

    public boolean isTimeSwitch() {
        return timeSwitch;
    }

    public boolean isGpsSwitch() {
        return gpsSwitch;
    }

    public boolean isSpeedSwitch() {
        return speedSwitch;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public boolean isDeviceIDSwitch() {
        return deviceIDSwitch;
    }

    public String getOperatorID() {
        return operatorID;
    }

    public boolean isOperatorIDSwitch() {
        return operatorIDSwitch;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public boolean isPlateNumberSwitch() {
        return plateNumberSwitch;
    }

    public int getProperty() {
        return property;
    }

    public boolean isChannelNameSwitch() {
        return channelNameSwitch;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isDateSwitch() {
        return dateSwitch;
    }

    public boolean isWeekSwitch() {
        return weekSwitch;
    }

    public int getHourFormat() {
        return hourFormat;
    }

    public List<OSDPosition> getPositionInfos() {
        return positionInfos;
    }

    /**
     * One custom overlay text with an optional on/off flag. Unlike the outer class, it has setters
     * and a no-argument constructor, so it can also be built by hand.
     */
    public static final class CustomOSD {

        private String info;
        /**
         * A Boolean rather than a boolean, so that null can mean the JSON gave no enable key, as
         * distinct from an explicit false.
         */
        private Boolean enable;

        public CustomOSD(){

        }
        public CustomOSD(JSONObject obj) {
            info = obj.optString("info");
            // enable is set only when the key exists. Then 1 gives true and any other value gives
            // false, while an absent key leaves it null.
            if(obj.has("enable")){
                enable = obj.optInt("enable") == 1;
            }
        }

        public String getInfo() {
            return info;
        }

        public Boolean getEnable() {
            return enable;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }
}
