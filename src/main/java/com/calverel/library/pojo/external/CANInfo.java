/*
 * Holds one CAN entry as twelve integers: a type and id, start and end byte and bit positions, an
 * endian value, a protocol type, three flag values and a transport speed. It is filled either
 * field by field through setters or all at once from a JSON object.
 */
package com.calverel.library.pojo.external;

import org.json.JSONObject;

public class CANInfo  {

    private int type;

    private int id;

    /**
     * The four position fields are stored exactly as given; nothing here checks their order or
     * range.
     */
    private int startByte;

    private int startBit;

    private int endByte;

    private int endBit;

    private int endian;

    private int canProtocolType;

    private int onFlag;

    private int offFlag;

    private int inputFlag;

    private int transportSpeed;

    /**
     * Leaves every field 0 until setters fill it.
     */
    public CANInfo() {
    }

    /**
     * Each field is read with optInt, so an absent or non-numeric key leaves it 0; several JSON
     * keys differ from the field names: "canType" fills canProtocolType, "onFlg", "offFlg" and
     * "inputFlg" fill the three flags, and "tranSpeed" fills transportSpeed.
     */
    public CANInfo(JSONObject obj){
        this.type = obj.optInt("type");
        this.id = obj.optInt("id");
        this.startByte = obj.optInt("startByte");
        this.startBit = obj.optInt("startBit");
        this.endByte = obj.optInt("endByte");
        this.endBit = obj.optInt("endBit");
        this.canProtocolType = obj.optInt("canType");
        this.onFlag = obj.optInt("onFlg");
        this.offFlag = obj.optInt("offFlg");
        this.inputFlag = obj.optInt("inputFlg");
        this.transportSpeed = obj.optInt("tranSpeed");
        this.endian = obj.optInt("endian");
    }

    public int getEndian() {
        return endian;
    }

    public void setEndian(int endian) {
        this.endian = endian;
    }

    public int getCanProtocolType() {
        return canProtocolType;
    }

    public void setCanProtocolType(int canProtocolType) {
        this.canProtocolType = canProtocolType;
    }

    public int getOnFlag() {
        return onFlag;
    }

    public void setOnFlag(int onFlag) {
        this.onFlag = onFlag;
    }

    public int getOffFlag() {
        return offFlag;
    }

    public void setOffFlag(int offFlag) {
        this.offFlag = offFlag;
    }

    public int getInputFlag() {
        return inputFlag;
    }

    public void setInputFlag(int inputFlag) {
        this.inputFlag = inputFlag;
    }

    public int getTransportSpeed() {
        return transportSpeed;
    }

    public void setTransportSpeed(int transportSpeed) {
        this.transportSpeed = transportSpeed;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStartByte() {
        return startByte;
    }

    public void setStartByte(int startByte) {
        this.startByte = startByte;
    }

    public int getStartBit() {
        return startBit;
    }

    public void setStartBit(int startBit) {
        this.startBit = startBit;
    }

    public int getEndByte() {
        return endByte;
    }

    public void setEndByte(int endByte) {
        this.endByte = endByte;
    }

    public int getEndBit() {
        return endBit;
    }

    public void setEndBit(int endBit) {
        this.endBit = endBit;
    }
}
