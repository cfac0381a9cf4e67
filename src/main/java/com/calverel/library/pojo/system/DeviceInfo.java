/*
 * Read-only record of a unit's identity and version strings plus two integers, copied once from a
 * JSON object in the constructor and exposed only through getters.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Filled from the key "4GModuleVersion"; the field name is reordered because a Java identifier
     * cannot start with a digit.
     */
    private String versionOf4G;
    private String encryptionInfo;

    /**
     * DSP版本
     */
    private String DSPVersion;

    /**
     * FPGA版本
     */
    private String FPGAVersion;

    /**
     * MCU版本
     */
    private String MCUVersion;
    private String hardwareVersion;
    /**
     * 定制用户码
     */
    private String customID;

    /**
     * 验证校验码
     */
    private String verifyCode;

    private String serialNumber;
    private String paramVersion;
    private String firmDate;
    private String firmVersion;
    private String deviceType;

    /**
     * 半成品序列号
     */
    private String semifinishedProductSN;

    /**
     * 当前语言
     */
    private int language;
    private int DDR;

    /**
     * Keys are matched case-sensitively and their casing is mixed, e.g. "dspVersion", "MCUVer" and
     * "Language", so each key must stay exactly as written. Otherwise the field falls back to an
     * empty string or 0.
     */
    public DeviceInfo(JSONObject obj) {
        this.versionOf4G = obj.optString("4GModuleVersion");
        this.encryptionInfo = obj.optString("encryptionInfo");
        this.DSPVersion = obj.optString("dspVersion");
        this.FPGAVersion = obj.optString("fpgaVersion");
        this.MCUVersion = obj.optString("MCUVer");
        this.hardwareVersion = obj.optString("hardwareVer");
        this.customID = obj.optString("customID");
        this.verifyCode = obj.optString("verifyCode");
        this.serialNumber = obj.optString("serialNum");
        this.paramVersion = obj.optString("paramVersion");
        this.firmDate = obj.optString("firmDate");
        this.firmVersion = obj.optString("firmVer");
        this.deviceType = obj.optString("deviceType");
        // The key drops the "ed" of the field name and reads "semifinishProductSN".
        this.semifinishedProductSN = obj.optString("semifinishProductSN");
        // optInt gives 0 when "Language" is absent, so a language of 0 cannot be told apart from a
        // missing value.
        this.language = obj.optInt("Language");
        // DDR is read as an integer, so a non-numeric value also yields 0.
        this.DDR = obj.optInt("DDR");
    }

    public String getSemifinishedProductSN() {
        return semifinishedProductSN;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFirmVersion() {
        return firmVersion;
    }

    public String getFirmDate() {
        return firmDate;
    }

    public String getParamVersion() {
        return paramVersion;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getDDR() {
        return DDR;
    }

    public String getCustomID() {
        return customID;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public int getLanguage() {
        return language;
    }

    public String getMCUVersion() {
        return MCUVersion;
    }

    public String getFPGAVersion() {
        return FPGAVersion;
    }

    public String getDSPVersion() {
        return DSPVersion;
    }

    public String getEncryptionInfo() {
        return encryptionInfo;
    }

    public String getVersionOf4G() {
        return versionOf4G;
    }
}
