/*
 * Reads image and video capabilities from a JSON object. These are adjustment Ranges, format and
 * protocol lists, many presence-only flags, and nested capture, video-output, custom-intelligence
 * and OSD-name objects. Everything is set once in the constructor. Nested objects and Ranges are
 * built only when their keys exist, and lists go through parseArray, which gives null for absent
 * or empty ones. No boolean here looks at its value: each is true whenever its key is present,
 * unlike the value-equals-1 checks in classes such as OSDCapability.
 */
package com.calverel.library.pojo.capability;

import com.calverel.library.pojo.Range;

import org.json.JSONArray;
import org.json.JSONObject;

public class PictureCapability {


    private Range brightness;
    private Range contrast;
    private Range saturation;
    private Range hue;
    private int[] videoFormat;
    private CaptureCapability capture;
    private int[] streamType;
    private int[] recordStreamType;
    private boolean linkageRec;
    private Range horizonVanishLine;
    private Range verticalVanishLine;
    private int[] previewProtocol;
    private int[] playbackProtocol;
    private boolean horizontalFlip;
    private boolean verticalFlip;
    private VideoOutputCapability videoOutput;
    private boolean showSpeed;
    private boolean showCarPlate;
    private CustomIntelligence customIntelligence;
    private boolean distortionCalibration;  //镜头畸变矫正
    private boolean WDR;   //画面宽动态调节
    /**
     * Null unless the JSON holds an "OSDName" entry.
     */
    private OSDNameCapability OSDName;

    /**
     * The flags from here on are presence-only: each is true whenever its key appears in the JSON,
     * whatever value it holds.
     */
    private boolean corneringLampSwitch;
    private boolean plateNumSwitch;
    private boolean plateNum;
    private boolean operatorIDSwitch;
    private boolean operatorID;
    private boolean deviceIDSwitch;
    private boolean deviceID;
    private boolean OSDInfos;
    private boolean OSDLogo;
    private boolean OSDLowBeam;
    private boolean OSDHighBeam;
    private boolean OSDAcceleration;
    private boolean OSDBrake;
    private boolean OSDSpeed;
    private boolean OSDGps;
    /**
     * Here the time format is a list of options, null when absent. OSDCapability instead stores a
     * single int that defaults to 1.
     */
    private int[] OSDtimeFormat;

    public OSDNameCapability getOSDName() {
        return OSDName;
    }

    public int[] getOSDtimeFormat() {
        return OSDtimeFormat;
    }

    public boolean isOSDGps() {
        return OSDGps;
    }

    public boolean isOSDSpeed() {
        return OSDSpeed;
    }

    public boolean isOSDBrake() {
        return OSDBrake;
    }

    public boolean isOSDAcceleration() {
        return OSDAcceleration;
    }

    public boolean isOSDHighBeam() {
        return OSDHighBeam;
    }

    public boolean isOSDLowBeam() {
        return OSDLowBeam;
    }

    public boolean isOSDLogo() {
        return OSDLogo;
    }

    public boolean isOSDInfos() {
        return OSDInfos;
    }

    public boolean isDeviceID() {
        return deviceID;
    }

    public boolean isDeviceIDSwitch() {
        return deviceIDSwitch;
    }

    public boolean isOperatorID() {
        return operatorID;
    }

    public boolean isOperatorIDSwitch() {
        return operatorIDSwitch;
    }

    public boolean isPlateNum() {
        return plateNum;
    }

    public boolean isPlateNumSwitch() {
        return plateNumSwitch;
    }

    public boolean isCorneringLampSwitch() {
        return corneringLampSwitch;
    }

    public Range getBrightness() {
        return brightness;
    }

    public Range getContrast() {
        return contrast;
    }

    public Range getSaturation() {
        return saturation;
    }

    public Range getHue() {
        return hue;
    }

    public int[] getVideoFormat() {
        return videoFormat;
    }

    public CaptureCapability getCapture() {
        return capture;
    }

    public int[] getStreamType() {
        return streamType;
    }

    public int[] getRecordStreamType() {
        return recordStreamType;
    }

    public boolean isLinkageRec() {
        return linkageRec;
    }

    public Range getHorizonVanishLine() {
        return horizonVanishLine;
    }

    public Range getVerticalVanishLine() {
        return verticalVanishLine;
    }

    public int[] getPreviewProtocol() {
        return previewProtocol;
    }

    public int[] getPlaybackProtocol() {
        return playbackProtocol;
    }

    public boolean isHorizontalFlip() {
        return horizontalFlip;
    }

    public boolean isVerticalFlip() {
        return verticalFlip;
    }

    public VideoOutputCapability getVideoOutput() {
        return videoOutput;
    }

    public boolean isShowSpeed() {
        return showSpeed;
    }

    public boolean isShowCarPlate() {
        return showCarPlate;
    }

    public CustomIntelligence getCustomIntelligence() {
        return customIntelligence;
    }

    public boolean isDistortionCalibration() {
        return distortionCalibration;
    }

    public boolean isWDR() {
        return WDR;
    }

    /**
     * The order of steps does not matter, since each field reads a different key. Nested objects
     * and Ranges come first, then lists, then presence flags, and the nested capture object comes
     * last.
     */
    public PictureCapability(JSONObject json) {
        if (json.has("customIntelligence")) {
            this.customIntelligence = new CustomIntelligence(json.optJSONObject("customIntelligence"));
        }
        if (json.has("videoOutput")) {
            this.videoOutput = new VideoOutputCapability(json.optJSONObject("videoOutput"));
        }
        if (json.has("verticalVanishLine")) {
            this.verticalVanishLine = new Range(json.optJSONObject("verticalVanishLine"));
        }
        if (json.has("horizonVanishLine")) {
            this.horizonVanishLine = new Range(json.optJSONObject("horizonVanishLine"));
        }
        if (json.has("hue")) {
            this.hue = new Range(json.optJSONObject("hue"));
        }
        if (json.has("saturation")) {
            this.saturation = new Range(json.optJSONObject("saturation"));
        }
        if (json.has("contrast")) {
            this.contrast = new Range(json.optJSONObject("contrast"));
        }
        // When the key is absent, getOSDName() returns null.
        if (json.has("OSDName")) {
            this.OSDName = new OSDNameCapability(json.optJSONObject("OSDName"));
        }
        if (json.has("brightness")) {
            this.brightness = new Range(json.optJSONObject("brightness"));
        }

        // Each list is null when its key is absent, is not an array, or is empty.
        this.playbackProtocol = parseArray(json, "playbackProtocol");
        this.previewProtocol = parseArray(json, "previewProtocol");
        this.recordStreamType = parseArray(json, "recordStreamType");
        this.streamType = parseArray(json, "streamType");
        this.videoFormat = parseArray(json, "videoFormat");
        this.OSDtimeFormat = parseArray(json, "OSDtimeFormat");

        // The value is ignored, so {"verticalFlip":0} still sets verticalFlip to true.
        this.showCarPlate = json.has("showCarPlate");
        this.showSpeed = json.has("showSpeed");
        this.verticalFlip = json.has("verticalFlip");
        this.horizontalFlip = json.has("horizontalFlip");
        this.linkageRec = json.has("linkageRec");
        this.distortionCalibration = json.has("distortionCalibration");

        // The key names here match the field names exactly, for example "plateNumSwitch" and
        // "plateNum".
        this.corneringLampSwitch = json.has("corneringLampSwitch");
        this.plateNumSwitch = json.has("plateNumSwitch");
        this.plateNum = json.has("plateNum");
        this.operatorIDSwitch = json.has("operatorIDSwitch");
        this.operatorID = json.has("operatorID");
        this.deviceIDSwitch = json.has("deviceIDSwitch");
        this.deviceID = json.has("deviceID");
        this.OSDInfos = json.has("OSDInfos");
        this.OSDLogo = json.has("OSDLogo");
        this.OSDLowBeam = json.has("OSDLowBeam");
        this.OSDHighBeam = json.has("OSDHighBeam");
        this.OSDAcceleration = json.has("OSDAcceleration");
        this.OSDBrake = json.has("OSDBrake");
        this.OSDSpeed = json.has("OSDSpeed");
        this.OSDGps = json.has("OSDGps");

        this.distortionCalibration = json.has("distortionCalibration");
        this.WDR = json.has("WDR");

        // capture stays null unless the key exists.
        if (json.has("capture")) {
            this.capture = new CaptureCapability(json.optJSONObject("capture"));
        }
    }

    /**
     * Returns null for an absent, non-array or empty list. Example: [0,"2"] gives {0,2}, since
     * optInt parses the numeric string.
     */
    private int[] parseArray(JSONObject json, String key) {
        int[] array = null;
        JSONArray arr = json.optJSONArray(key);
        if (arr != null && arr.length() > 0) {
            array = new int[arr.length()];
            for (int i = 0; i < arr.length(); i++) {
                array[i] = arr.optInt(i);
            }
        }

        return array;
    }
}
