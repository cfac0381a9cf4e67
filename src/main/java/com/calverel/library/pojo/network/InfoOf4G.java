/*
 * Holds 4G link settings and status values parsed from one JSON object. Settings fields have
 * setters so callers can change them, while signal and the three status fields can only be read
 * after construction.
 */
package com.calverel.library.pojo.network;

import org.json.JSONObject;

public class InfoOf4G {
    private boolean enable;
    private String apn;
    private String telephone;
    private String userName;
    private String password;
    private String ip;
    private int mtu;
    private int verify;
    private int band;
    private int signal;
    private int simStatus;
    private int standardStatus;
    private int modelStatus;

    /**
     * Leaves every field at its Java default (strings null, numbers 0, enable false), so simStatus
     * is 0 here, not the 255 the JSON constructor uses for a missing key.
     */
    public InfoOf4G() {

    }

    public InfoOf4G(JSONObject jsonObject) {
        // Only an integer value of exactly 1 turns enable on; 0, 2, a missing key or a non-numeric
        // value all give false.
        enable = jsonObject.optInt("enable") == 1;
        // optString returns an empty string rather than null for a missing key, so string fields
        // built here are not null.
        apn = jsonObject.optString("apn");
        telephone = jsonObject.optString("telephone");
        // The JSON key is the lowercase "username".
        userName = jsonObject.optString("username");
        password = jsonObject.optString("password");
        ip = jsonObject.optString("ip");
        mtu = jsonObject.optInt("mtu");
        verify = jsonObject.optInt("verify");
        band = jsonObject.optInt("band");
        signal = jsonObject.optInt("signal");
        // A missing or non-numeric simStatus becomes 0xff (255) rather than 0, so a reported 0 can
        // be told apart from an absent value.
        simStatus = jsonObject.optInt("simStatus", 0xff);
        standardStatus = jsonObject.optInt("standardStatus");
        modelStatus = jsonObject.optInt("modelStatus");
    }

    public int getStandardStatus() {
        return standardStatus;
    }

    public int getModelStatus() {
        return modelStatus;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getMtu() {
        return mtu;
    }

    public void setMtu(int mtu) {
        this.mtu = mtu;
    }

    public int getVerify() {
        return verify;
    }

    public void setVerify(int verify) {
        this.verify = verify;
    }

    public int getBand() {
        return band;
    }

    public void setBand(int band) {
        this.band = band;
    }

    public int getSignal() {
        return signal;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getSimStatus() {
        return simStatus;
    }
}
