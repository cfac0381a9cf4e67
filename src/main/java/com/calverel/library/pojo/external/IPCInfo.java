/*
 * Carries the description of one device read from JSON: model, IP address, port, bound channel
 * number, an active-mode flag, firmware version, status, IPv4 gateway, HTTP port, serial number
 * and MAC. It implements Parcelable so it can be passed between Android components. writeToParcel
 * and the Parcel constructor must handle the eleven fields in the same order, and CREATOR is what
 * Android uses to rebuild instances from a Parcel.
 */
package com.calverel.library.pojo.external;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class IPCInfo implements Parcelable {

    private String model;
    private String ip;
    private int port;
    private int bindChanNo;
    private boolean activeMode;
    private String firmVer;
    private int status;
    private String ipV4Gateway;
    private int httpPort;
    private String serialNumber;
    private String mac;

    public IPCInfo(){}

    /**
     * Strings come from optString, giving "" for an absent key, and numbers from optInt, giving 0;
     * the keys "IP", "IPv4Gateway", "HTTPPort" and "serialNum" are spelled differently from the
     * fields.
     */
    public IPCInfo(JSONObject obj) {
        model = obj.optString("model");
        ip = obj.optString("IP");
        port = obj.optInt("port");
        bindChanNo = obj.optInt("bindChanNo");
        // Only the exact value 1 turns the mode on; 0, 2 or an absent key all give false.
        activeMode = obj.optInt("activeMode") == 1;
        firmVer = obj.optString("firmVer");
        status = obj.optInt("status");
        ipV4Gateway = obj.optString("IPv4Gateway");
        httpPort = obj.optInt("HTTPPort");
        serialNumber = obj.optString("serialNum");
        mac = obj.optString("mac");
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getBindChanNo() {
        return bindChanNo;
    }

    public void setBindChanNo(int bindChanNo) {
        this.bindChanNo = bindChanNo;
    }

    public boolean isActiveMode() {
        return activeMode;
    }

    public void setActiveMode(boolean activeMode) {
        this.activeMode = activeMode;
    }

    public String getFirmVer() {
        return firmVer;
    }

    public void setFirmVer(String firmVer) {
        this.firmVer = firmVer;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIpV4Gateway() {
        return ipV4Gateway;
    }

    public void setIpV4Gateway(String ipV4Gateway) {
        this.ipV4Gateway = ipV4Gateway;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.model);
        dest.writeString(this.ip);
        dest.writeInt(this.port);
        dest.writeInt(this.bindChanNo);
        // The boolean goes out as one byte, 1 or 0, because the read side restores it with
        // readByte and treats any nonzero byte as true.
        dest.writeByte(this.activeMode ? (byte) 1 : (byte) 0);
        dest.writeString(this.firmVer);
        dest.writeInt(this.status);
        dest.writeString(this.ipV4Gateway);
        dest.writeInt(this.httpPort);
        dest.writeString(this.serialNumber);
        dest.writeString(this.mac);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; reordering either side
     * shifts every later value, for example a string read where an int was written.
     */
    protected IPCInfo(Parcel in) {
        this.model = in.readString();
        this.ip = in.readString();
        this.port = in.readInt();
        this.bindChanNo = in.readInt();
        this.activeMode = in.readByte() != 0;
        this.firmVer = in.readString();
        this.status = in.readInt();
        this.ipV4Gateway = in.readString();
        this.httpPort = in.readInt();
        this.serialNumber = in.readString();
        this.mac = in.readString();
    }

    public static final Creator<IPCInfo> CREATOR = new Creator<IPCInfo>() {
        @Override
        public IPCInfo createFromParcel(Parcel source) {
            return new IPCInfo(source);
        }

        @Override
        public IPCInfo[] newArray(int size) {
            // Android calls this to allocate arrays of this type; every slot starts null.
            return new IPCInfo[size];
        }
    };
}
