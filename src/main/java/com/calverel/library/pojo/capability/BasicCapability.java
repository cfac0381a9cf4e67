/*
 * Parses a device's basic capability JSON into a flat set of fields, read once in the constructor
 * and exposed through getters. Scalars come through optInt, so absent numbers read as 0. Switches
 * follow two rules: some are true only for the exact value 1, others are true whenever their key
 * exists. Lists of option codes go through parseArray and are null when absent or empty. Range,
 * Preview, DriverInfoCapability and IntercomCapability values are built only when their key is
 * present and stay null otherwise.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 基本信息能力
 */
public class BasicCapability {

    /**
     * 通道数
     */
    private int channelNumber;

    /**
     * 语音通道个数
     */
    private int voiceChannelNumber;

    /**
     * Read from the streamNum key; 0 when absent.
     */
    private int streamNumber;

    /**
     * 所有可配置通道，Array of int
     */
    private int[] cfgChans;

    /**
     * 主码流预览清晰度
     */
    private int[] mainStreamPreview;

    /**
     * 主码流录像清晰度
     */
    private int[] mainStreamRecord;

    /**
     * 子码流预览清晰度
     */
    private int[] subStreamPreview;

    /**
     * 子码流录像清晰度
     */
    private int[] subStreamRecord;

    /**
     * 语言列表，Array of int
     */
    private int[] language;

    /**
     * 设备主机LCD屏幕角度是否可配置
     */
    private boolean LCDRotate;

    /**
     * 延时关机时间
     */
    private int[] shutdownDelay;

    /**
     * 自定义延时关机时间范围
     */
    private Range shutdownDelayCustom;

    /**
     * 车牌号码能力（如果该字段为空，则不支持车牌号码）
     */
    private Range plateNumber;

    /**
     * 是否支持远程升级 : 0-不支持；1-支持
     */
    private boolean remoteUpgrade;

    /**
     * 是否支持本地升级 : 0-不支持；1-支持
     */
    private boolean localUpgrade;

    /**
     * 是否支持参数恢复 : 0-不支持；1-支持
     */
    private boolean paramRestore;

    /**
     * 是否支持连接平台
     */
    private boolean platformConnect;

    /**
     * 车次信息能力（如果该字段为空，则不支持车次信息）
     */
    private Range trainInfo;

    /**
     * 是否支持时间轴（如果该字段为空，则不支持时间轴）
     */
    private boolean timeAxis;

    /**
     * 是否支持按键提示音（如果该字段为空，则不支持按键提示音）
     */
    private boolean btnPressTip;

    /**
     * 是否支持喇叭开关（如果该字段为空，则不支持喇叭开关）
     */
    private boolean speakerSwitch;

    /**
     * 是否支持音量调节（如果该字段为空，则不支持音量调节）
     */
    private Range volume;

    /**
     * 是否支持停车录像开关（如果该字段为空，则不支持停车录像开关）:1支持，其他不支持
     */
    private boolean recordSwitch;

    /**
     * 是否支持延时关机:1支持，其他不支持
     */
    private boolean shutdown;

    /**
     * 支持的抓拍类型
     */
    private int[] captures;

    /**
     * 支持预览的事件
     */
    private Preview[] previews;

    /**
     * 是否支持删除文件（如果该字段为空，则不支持删除文件）
     */
    private boolean deleteFile;

    /**
     * 是否支持水印（如果该字段为空，则不支持水印）
     */
    private boolean waterMark;

    /**
     * 是否支持触屏提示音（如果该字段为空，则不支持触屏提示音）
     */
    private boolean touchTip;

    /**
     * LCD灭屏时间
     */
    private int[] LCDPoweroff;

    /**
     * 录像模式
     */
    private int[] recordMode;

    /**
     * 屏保时间（休眠时间）
     */
    private int[] screenSaverTime;

    /**
     * 是否支持固件升级（如果该字段为空，则不支持固件升级）
     */
    private boolean firmwareUpgrade;

    /**
     * 是否支持重启设备命令（如果该字段为空，则不支持重启设备）
     */
    private boolean restart;

    /**
     * 是否支持单板信息指令（如果该字段为空，则不支持单板信息指令）
     */
    private boolean deviceInfo;

    /**
     * 是否支持ADAS标定参数指令（如果该字段为空，则不支持ADAS标定参数）
     */
    private boolean algorithmInfo;

    /**
     * 是否支持DVR字符集指令（如果该字段为空，则不支持DVR字符集）
     */
    private boolean characterSet;

    /**
     * 是否支持透传命令（如果该字段为空，则不透传）
     */
    private boolean customCmd;

    /**
     * 是否支持透传总线命令（如果该字段为空，则不透传总线命令）
     */
    private boolean customBusCmd;

    /**
     * 待机画面，Array of int
     */
    private int[] standbyScreen;

    /**
     * 是否支持组合信息，电量、GPS状态、速度信息。（如果该字段为空，则不支持组合信息）
     */
    private boolean batteryLevel;

    /**
     * 设备屏幕亮度
     */
    private Range screenBrightness;

    /**
     * LCD屏的自动亮度调节（如果该字段为空，则不支持）
     */
    private boolean screenAutoBrightness;

    /**
     * 是否支持预览子窗口开关（如果该字段为空，则不支持）
     */
    private boolean previewSubWindow;

    /**
     * 测速单位,Array of int
     */
    private int[] units;

    /**
     * 音频输出,Array of int
     */
    private int[] audioOutput;

    /**
     * Demo模式（如果该字段为空，则不支持）
     */
    private boolean demoMode;

    /**
     * 开机音乐（如果该字段为空，则不支持）
     */
    private boolean powerOnMusic;

    /**
     * 是否支持部分恢复：0-不支持；1-支持
     */
    private boolean paramPartlyRestore;

    /**
     * 是否支持vehicleInfo
     */
    private boolean vehicleInfo;

    /**
     * 音频通道
     */
    private int[] audioChan;

    /**
     * 语音通话输出
     */
    private int[] voiceCallOutput;

    /**
     * ADAS能力
     */
    private int[] ADAS;

    /**
     * DBA能力
     */
    private int[] DBA;

    /**
     * BSD能力
     */
    private int[] BSD;

    /**
     * WHD能力
     */
    private int[] WHD;

    /**
     * 报警配置是否支持服务器加激活：0-不支持，1-支持
     */
    private boolean supportServerActive;

    /**
     * Built from the nested driverInfo object only when that key exists; null otherwise.
     */
    private DriverInfoCapability driverInfo;

    /**
     * 对讲能力
     */
    private IntercomCapability intercom;

    /**
     * The assignments do not depend on one another, so their order does not matter. For a switch
     * read with optInt == 1, {"remoteUpgrade": 2} gives false, and so does a missing key. For a
     * presence switch read with has(), {"timeAxis": 0} gives true. The style is chosen here key by
     * key, so switching a key between the two rules changes how every device response is read.
     */
    public BasicCapability(JSONObject jsonObject) {
        // Several key names differ from the field names: chanNum, voiceChanNum and streamNum here,
        // and cfgChan, capture and preview below. Missing numbers read as 0.
        this.channelNumber = jsonObject.optInt("chanNum");
        this.voiceChannelNumber = jsonObject.optInt("voiceChanNum");
        this.streamNumber = jsonObject.optInt("streamNum");
        // The singular key cfgChan fills cfgChans; a missing or empty array leaves the field null.
        this.cfgChans = parseArray(jsonObject, "cfgChan");
        this.mainStreamPreview = parseArray(jsonObject, "mainStreamPreview");
        this.mainStreamRecord = parseArray(jsonObject, "mainStreamRecord");
        this.subStreamPreview = parseArray(jsonObject, "subStreamPreview");
        this.subStreamRecord = parseArray(jsonObject, "subStreamRecord");
        this.language = parseArray(jsonObject, "language");
        // Presence flag: has() ignores the value, so "LCDRotate": 0 still yields true.
        this.LCDRotate = jsonObject.has("LCDRotate");
        this.shutdownDelay = parseArray(jsonObject, "shutdownDelay");
        // Range fields stay null unless their key exists. Only presence is checked, so a value
        // that is not an object reaches Range as null from optJSONObject.
        if (jsonObject.has("shutdownDelayCustom")) {
            this.shutdownDelayCustom = new Range(jsonObject.optJSONObject("shutdownDelayCustom"));
        }
        if (jsonObject.has("plateNumber")) {
            this.plateNumber = new Range(jsonObject.optJSONObject("plateNumber"));
        }
        // These upgrade, restore and platform switches need the exact value 1; for example, 2 and
        // 0 both give false.
        this.remoteUpgrade = jsonObject.optInt("remoteUpgrade") == 1;
        this.localUpgrade = jsonObject.optInt("localUpgrade") == 1;
        this.paramRestore = jsonObject.optInt("paramRestore") == 1;
        this.platformConnect = jsonObject.optInt("platformConnect") == 1;

        // trainInfo follows the same rule: a Range is built only when the key exists.
        if (jsonObject.has("trainInfo")) {
            this.trainInfo = new Range(jsonObject.optJSONObject("trainInfo"));
        }
        // These three switches are presence checks, as are waterMark, touchTip,
        // screenAutoBrightness, previewSubWindow, demoMode and powerOnMusic further down. Any
        // value, 0 included, reads as supported.
        this.timeAxis = jsonObject.has("timeAxis");
        this.btnPressTip = jsonObject.has("btnPressTip");
        this.speakerSwitch = jsonObject.has("speakerSwitch");
        if (jsonObject.has("volume")) {
            this.volume = new Range(jsonObject.optJSONObject("volume"));
        }
        // recordSwitch and shutdown use the value-1 rule, unlike the presence checks just above.
        this.recordSwitch = jsonObject.optInt("recordSwitch") == 1;
        this.shutdown = jsonObject.optInt("shutdown") == 1;
        // The singular key capture fills captures.
        this.captures = parseArray(jsonObject, "capture");
        // previews stays null when preview is missing, not an array, or empty. Otherwise it holds
        // one Preview per element, in array order.
        JSONArray previewJsonArray = jsonObject.optJSONArray("preview");
        if (previewJsonArray != null && previewJsonArray.length() > 0) {
            previews = new Preview[previewJsonArray.length()];
            for (int i = 0; i < previewJsonArray.length(); i++) {
                previews[i] = new Preview(previewJsonArray.optJSONObject(i));
            }
        }
        // deleteFile uses the value-1 rule, while the neighbouring waterMark and touchTip flags
        // only test for the key.
        this.deleteFile = jsonObject.optInt("deleteFile") == 1;
        this.waterMark = jsonObject.has("waterMark");
        this.touchTip = jsonObject.has("touchTip");
        // These three lists follow parseArray's rules: each is null unless a non-empty array is
        // present.
        this.LCDPoweroff = parseArray(jsonObject, "LCDPoweroff");
        this.recordMode = parseArray(jsonObject, "recordMode");
        this.screenSaverTime = parseArray(jsonObject, "screenSaverTime");
        // The command-support switches from firmwareUpgrade through customBusCmd all require the
        // value 1.
        this.firmwareUpgrade = jsonObject.optInt("firmwareUpgrade") == 1;
        this.restart = jsonObject.optInt("restart") == 1;
        this.deviceInfo = jsonObject.optInt("deviceInfo") == 1;
        this.algorithmInfo = jsonObject.optInt("algorithmInfo") == 1;
        this.characterSet = jsonObject.optInt("characterSet") == 1;
        this.customCmd = jsonObject.optInt("customCmd") == 1;
        this.customBusCmd = jsonObject.optInt("customBusCmd") == 1;
        this.standbyScreen = parseArray(jsonObject, "standbyScreen");
        // batteryLevel needs exactly 1, unlike the presence-based flags around it.
        this.batteryLevel = jsonObject.optInt("batteryLevel") == 1;
        // screenBrightness stays null unless its key exists.
        if (jsonObject.has("screenBrightness")) {
            this.screenBrightness = new Range(jsonObject.optJSONObject("screenBrightness"));
        }
        this.screenAutoBrightness = jsonObject.has("screenAutoBrightness");
        this.previewSubWindow = jsonObject.has("previewSubWindow");
        this.units = parseArray(jsonObject, "units");
        this.audioOutput = parseArray(jsonObject, "audioOutput");
        this.demoMode = jsonObject.has("demoMode");
        this.powerOnMusic = jsonObject.has("powerOnMusic");
        // paramPartlyRestore and vehicleInfo need exactly 1.
        this.paramPartlyRestore = jsonObject.optInt("paramPartlyRestore") == 1;
        this.vehicleInfo = jsonObject.optInt("vehicleInfo") == 1;
        this.audioChan = parseArray(jsonObject, "audioChan");
        this.voiceCallOutput = parseArray(jsonObject, "voiceCallOutput");
        // Each detection array stays null when its key is missing or empty. A null check, not a
        // length check, tells whether the device listed any values.
        this.ADAS = parseArray(jsonObject, "ADAS");
        this.DBA = parseArray(jsonObject, "DBA");
        this.BSD = parseArray(jsonObject, "BSD");
        this.WHD = parseArray(jsonObject, "WHD");
        // supportServerActive is true only for the value 1.
        this.supportServerActive = jsonObject.optInt("supportServerActive") == 1;
        // The nested object is fetched first and used only when the key exists; with no driverInfo
        // key, the field stays null.
        JSONObject driverJsonObject = jsonObject.optJSONObject("driverInfo");
        if (jsonObject.has("driverInfo")) {
            this.driverInfo = new DriverInfoCapability(driverJsonObject);
        }
        // intercom stays null when the key is absent.
        if (jsonObject.has("intercom")) {
            this.intercom = new IntercomCapability(jsonObject.optJSONObject("intercom"));
        }
    }

    /**
     * optJSONArray yields null for a missing or non-array value, and an empty array is treated the
     * same, so this method never returns an empty array. Each element goes through optInt, so
     * numbers are copied and other values become 0; for example, [5, "a", 7] gives {5, 0, 7}.
     */
    private int[] parseArray(JSONObject jsonObject, String name) {
        JSONArray jsonArray = jsonObject.optJSONArray(name);
        int[] values = null;
        if (jsonArray != null && jsonArray.length() > 0) {
            values = new int[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                values[i] = jsonArray.optInt(i);
            }
        }
        return values;
    }

    public boolean isRecordSwitch() {
        return recordSwitch;
    }

    public boolean isShutdown() {
        return shutdown;
    }

    /**
     * Array getters return the stored array itself, and null rather than an empty array when
     * nothing was parsed.
     */
    public int[] getCaptures() {
        return captures;
    }

    public Preview[] getPreviews() {
        return previews;
    }

    public int getChannelNumber() {
        return channelNumber;
    }

    public int getVoiceChannelNumber() {
        return voiceChannelNumber;
    }

    public int getStreamNumber() {
        return streamNumber;
    }

    public int[] getCfgChans() {
        return cfgChans;
    }

    public int[] getMainStreamPreview() {
        return mainStreamPreview;
    }

    public int[] getMainStreamRecord() {
        return mainStreamRecord;
    }

    public int[] getSubStreamPreview() {
        return subStreamPreview;
    }

    public int[] getSubStreamRecord() {
        return subStreamRecord;
    }

    public int[] getLanguage() {
        return language;
    }

    /**
     * True whenever the LCDRotate key appeared, whatever its value.
     */
    public boolean isLCDRotate() {
        return LCDRotate;
    }

    public int[] getShutdownDelay() {
        return shutdownDelay;
    }

    /**
     * Null unless shutdownDelayCustom was present.
     */
    public Range getShutdownDelayCustom() {
        return shutdownDelayCustom;
    }

    public Range getPlateNumber() {
        return plateNumber;
    }

    public boolean isRemoteUpgrade() {
        return remoteUpgrade;
    }

    public boolean isLocalUpgrade() {
        return localUpgrade;
    }

    public boolean isParamRestore() {
        return paramRestore;
    }

    public boolean isPlatformConnect() {
        return platformConnect;
    }

    public Range getTrainInfo() {
        return trainInfo;
    }

    public boolean isTimeAxis() {
        return timeAxis;
    }

    public boolean isBtnPressTip() {
        return btnPressTip;
    }

    public boolean isSpeakerSwitch() {
        return speakerSwitch;
    }

    /**
     * Null when the volume key was absent, so check before use.
     */
    public Range getVolume() {
        return volume;
    }

    /**
     * True only when deleteFile held exactly 1.
     */
    public boolean isDeleteFile() {
        return deleteFile;
    }

    public boolean isWaterMark() {
        return waterMark;
    }

    public boolean isTouchTip() {
        return touchTip;
    }

    public int[] getLCDPoweroff() {
        return LCDPoweroff;
    }

    public int[] getRecordMode() {
        return recordMode;
    }

    public int[] getScreenSaverTime() {
        return screenSaverTime;
    }

    public boolean isFirmwareUpgrade() {
        return firmwareUpgrade;
    }

    public boolean isRestart() {
        return restart;
    }

    public boolean isDeviceInfo() {
        return deviceInfo;
    }

    public boolean isAlgorithmInfo() {
        return algorithmInfo;
    }

    public boolean isCharacterSet() {
        return characterSet;
    }

    public boolean isCustomCmd() {
        return customCmd;
    }

    public boolean isCustomBusCmd() {
        return customBusCmd;
    }

    public int[] getStandbyScreen() {
        return standbyScreen;
    }

    public boolean isBatteryLevel() {
        return batteryLevel;
    }

    public Range getScreenBrightness() {
        return screenBrightness;
    }

    public boolean isScreenAutoBrightness() {
        return screenAutoBrightness;
    }

    public boolean isPreviewSubWindow() {
        return previewSubWindow;
    }

    public int[] getUnits() {
        return units;
    }

    public int[] getAudioOutput() {
        return audioOutput;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    public boolean isPowerOnMusic() {
        return powerOnMusic;
    }

    public boolean isParamPartlyRestore() {
        return paramPartlyRestore;
    }

    public boolean isVehicleInfo() {
        return vehicleInfo;
    }

    public int[] getAudioChan() {
        return audioChan;
    }

    public int[] getVoiceCallOutput() {
        return voiceCallOutput;
    }

    /**
     * The ADAS, DBA, BSD and WHD getters return null when the device listed no values for that
     * key.
     */
    public int[] getADAS() {
        return ADAS;
    }

    public int[] getDBA() {
        return DBA;
    }

    public int[] getBSD() {
        return BSD;
    }

    public int[] getWHD() {
        return WHD;
    }

    public boolean isSupportServerActive() {
        return supportServerActive;
    }

    /**
     * Null unless the source had a driverInfo key.
     */
    public DriverInfoCapability getDriverInfo() {
        return driverInfo;
    }

    /**
     * Null unless the source had an intercom key.
     */
    public IntercomCapability getIntercom() {
        return intercom;
    }
}
