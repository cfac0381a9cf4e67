/*
 * Unpacks one flat JSON settings object into an immutable snapshot: the constructor reads each key
 * once, and each field is exposed only through a getter, with no setters. Integer settings are
 * copied as they are by optInt, which yields 0 when a key is absent or not numeric. Flags become
 * true only when their key holds exactly 1, and text settings fall back to an empty string. An
 * absent key and a real 0 therefore look the same afterwards, so callers cannot tell from this
 * object whether a value was sent. Adding a setting takes a field, a getter and a constructor line
 * keyed by the exact JSON spelling.
 */
package com.calverel.library.pojo.system;

import org.json.JSONObject;

public class AllCurrentSettings {
    /**
     * Filled from the "resolution" key, not "res"; the separate mResolution field holds "res", so
     * the two values can differ.
     */
    private int mResolutionFrameRate;
    private int mAspectRatio;
    private int mEncodeMode;
    private int mVideoQuality;
    private int mClipDuration;
    private String mDateTime;
    private boolean isMicrophoneOn;
    private int mShutdownDelay;
    private int mShutdownDelayCustom;
    private int mLCDPowerOff;
    private boolean isDistortionCalibrationOn;
    private boolean isFatiguedDrivingAlertOn;
    private boolean isLightOnPromptOn;
    private boolean isGSensorOn;
    private int mGSensorSensitivity;
    private boolean isGPSOn;
    private boolean isMobileDataOn;
    private int mVideoFormat;
    private int mLanguage;
    private boolean isCycleRecordOn;
    private boolean isMotionDetectOn;
    private boolean isWDROn;
    private int mPackageFormat;
    /**
     * Filled from the "speedingPrompt" key as a raw integer, although AlertInfo reads a key of the
     * same name as an on/off flag.
     */
    private int mOverSpeedThreshold;
    private int mOverSpeedSensitivity;
    private String mTrainInfo;
    private boolean isGreenLightPromptOn;
    private boolean isFrontVehicleStartingPromptOn;
    private boolean isSpeedLimitDetectionOn;
    private int mPreviewStreamNumber;
    private int mConfigChannelNumber;
    private boolean isLCDRotateOn;
    private boolean isSDAbnormalTipOn;
    private int mWifiMode;
    private int mWifiAutoShutdown;
    private String mPlateNumber;
    /**
     * Read from "parkingSurveillance" as an on/off flag; mParkingSurveillanceMode keeps a separate
     * integer from "parkingSurveillanceMode".
     */
    private boolean isParkMonitorOn;
    private int mParkMonitorThreshold;
    private boolean isCaptureLinkageRecordOn;
    private boolean isSubRecordOn;
    private boolean isButtonPressTipOn;
    private boolean isSpeakerSwitchOn;
    private boolean isWaterMarkOn;
    private boolean isTouchTipOn;

    private int mScreenSaverTime;
    private int mVolume;
    private int mHorizonVanishLine;
    private int mVerticalVanishLine;
    /**
     * Filled from the short key "res"; see mResolutionFrameRate for the value of the "resolution"
     * key.
     */
    private int mResolution;
    private int mFrameRate;
    private int mBitRate;
    private boolean isFaceDetectOn;
    private int mFaceSimilarity;
    private int mFaceDetectInterval;
    private int mFaceScore;
    private String mOSDName;

    private boolean isDemoModeOn;
    private int mUnits;
    private int mAudioOutput;
    private boolean isPowerOnMusicOn;
    private boolean isHorizontalFlip;
    private boolean isVerticalFlip;
    private int mVoiceCallOutput;
    private boolean isShowSpeedOn;
    private boolean isShowPlateNumberOn;
    private int mParkMonitorVoltage;
    private int mPlateNumberDetectInterval;
    private boolean isParkCollisionAlertOn;
    private int parkCollisionSensitivity;
    private int mPlusePWM;
    private boolean isRecordSwitchOn;
    private boolean isEventCycle;
    private boolean isPictureCycle;
    private boolean isManualCycle;
    private boolean isPrivateInfo;
    private int mManualRecordDuration;
    private int mCameraFrameRate;
    private int mFaceSpeedThreshold;
    private int mFaceSuccessDuration;
    private int mFaceFailedDuration;
    private int mStandByScreen;
    private int mParkingSurveillanceMode;


    public int getParkingSurveillanceMode() {
        return mParkingSurveillanceMode;
    }

    public int getStandByScreen() {
        return mStandByScreen;
    }

    public int getFaceSpeedThreshold() {
        return mFaceSpeedThreshold;
    }

    public int getFaceSuccessDuration() {
        return mFaceSuccessDuration;
    }

    public int getFaceFailedDuration() {
        return mFaceFailedDuration;
    }

    public int getCameraFrameRate() {
        return mCameraFrameRate;
    }

    public int getManualRecordDuration() {
        return mManualRecordDuration;
    }

    public boolean isPrivateInfo() {
        return isPrivateInfo;
    }

    public boolean isManualCycle() {
        return isManualCycle;
    }

    public boolean isPictureCycle() {
        return isPictureCycle;
    }

    public boolean isEventCycle() {
        return isEventCycle;
    }

    public boolean isRecordSwitchOn() {
        return isRecordSwitchOn;
    }

    public int getPlusePWM() {
        return mPlusePWM;
    }

    public int getParkCollisionSensitivity() {
        return parkCollisionSensitivity;
    }

    public boolean isParkCollisionAlertOn() {
        return isParkCollisionAlertOn;
    }

    public int getPlateNumberDetectInterval() {
        return mPlateNumberDetectInterval;
    }

    public int getParkMonitorVoltage() {
        return mParkMonitorVoltage;
    }

    public boolean isShowPlateNumberOn() {
        return isShowPlateNumberOn;
    }

    public boolean isShowSpeedOn() {
        return isShowSpeedOn;
    }

    public int getVoiceCallOutput() {
        return mVoiceCallOutput;
    }

    public boolean isVerticalFlip() {
        return isVerticalFlip;
    }

    public boolean isHorizontalFlip() {
        return isHorizontalFlip;
    }

    public boolean isPowerOnMusicOn() {
        return isPowerOnMusicOn;
    }

    public int getAudioOutput() {
        return mAudioOutput;
    }

    public int getUnits() {
        return mUnits;
    }

    public boolean isDemoModeOn() {
        return isDemoModeOn;
    }

    public String getOSDName() {
        return mOSDName;
    }

    public int getFaceScore() {
        return mFaceScore;
    }

    public int getFaceDetectInterval() {
        return mFaceDetectInterval;
    }

    public int getFaceSimilarity() {
        return mFaceSimilarity;
    }

    public boolean isFaceDetectOn() {
        return isFaceDetectOn;
    }

    public int getBitRate() {
        return mBitRate;
    }

    public int getFrameRate() {
        return mFrameRate;
    }

    public int getResolution() {
        return mResolution;
    }

    public int getVerticalVanishLine() {
        return mVerticalVanishLine;
    }

    public int getHorizonVanishLine() {
        return mHorizonVanishLine;
    }

    public int getVolume() {
        return mVolume;
    }

    public int getScreenSaverTime() {
        return mScreenSaverTime;
    }

    public boolean isTouchTipOn() {
        return isTouchTipOn;
    }

    public boolean isWaterMarkOn() {
        return isWaterMarkOn;
    }

    public boolean isSpeakerSwitchOn() {
        return isSpeakerSwitchOn;
    }

    public boolean isButtonPressTipOn() {
        return isButtonPressTipOn;
    }

    public boolean isSubRecordOn() {
        return isSubRecordOn;
    }

    public boolean isCaptureLinkageRecordOn() {
        return isCaptureLinkageRecordOn;
    }

    public int getParkMonitorThreshold() {
        return mParkMonitorThreshold;
    }

    public boolean isParkMonitorOn() {
        return isParkMonitorOn;
    }

    /**
     * Returns the text as received, or an empty string if "plateNumber" was absent; never null.
     */
    public String getPlateNumber() {
        return mPlateNumber;
    }

    public int getWifiAutoShutdown() {
        return mWifiAutoShutdown;
    }

    public int getWifiMode() {
        return mWifiMode;
    }

    public boolean isSDAbnormalTipOn() {
        return isSDAbnormalTipOn;
    }

    public boolean isLCDRotateOn() {
        return isLCDRotateOn;
    }

    public int getConfigChannelNumber() {
        return mConfigChannelNumber;
    }

    public int getPreviewStreamNumber() {
        return mPreviewStreamNumber;
    }

    public boolean isSpeedLimitDetectionOn() {
        return isSpeedLimitDetectionOn;
    }

    public boolean isFrontVehicleStartingPromptOn() {
        return isFrontVehicleStartingPromptOn;
    }

    public boolean isGreenLightPromptOn() {
        return isGreenLightPromptOn;
    }

    public String getTrainInfo() {
        return mTrainInfo;
    }

    public int getOverSpeedSensitivity() {
        return mOverSpeedSensitivity;
    }

    public int getOverSpeedThreshold() {
        return mOverSpeedThreshold;
    }

    public int getPackageFormat() {
        return mPackageFormat;
    }

    public boolean isWDROn() {
        return isWDROn;
    }

    public boolean isMotionDetectOn() {
        return isMotionDetectOn;
    }

    public boolean isCycleRecordOn() {
        return isCycleRecordOn;
    }

    public int getLanguage() {
        return mLanguage;
    }

    public int getVideoFormat() {
        return mVideoFormat;
    }

    public boolean isMobileDataOn() {
        return isMobileDataOn;
    }

    public boolean isGPSOn() {
        return isGPSOn;
    }

    public int getGSensorSensitivity() {
        return mGSensorSensitivity;
    }

    public boolean isGSensorOn() {
        return isGSensorOn;
    }

    public boolean isLightOnPromptOn() {
        return isLightOnPromptOn;
    }

    public boolean isFatiguedDrivingAlertOn() {
        return isFatiguedDrivingAlertOn;
    }

    public boolean isDistortionCalibrationOn() {
        return isDistortionCalibrationOn;
    }

    public int getLCDPowerOff() {
        return mLCDPowerOff;
    }

    public int getShutdownDelayCustom() {
        return mShutdownDelayCustom;
    }

    public int getShutdownDelay() {
        return mShutdownDelay;
    }

    public boolean isMicrophoneOn() {
        return isMicrophoneOn;
    }

    /**
     * Returns the text exactly as received, or an empty string if "dateTime" was absent; it is not
     * parsed into a date here.
     */
    public String getDateTime() {
        return mDateTime;
    }

    public int getClipDuration() {
        return mClipDuration;
    }

    public int getVideoQuality() {
        return mVideoQuality;
    }

    /**
     * Returns the "resolution" value, which is distinct from the "res" value that getResolution
     * returns.
     */
    public int getResolutionFrameRate() {
        return mResolutionFrameRate;
    }

    public int getAspectRatio() {
        return mAspectRatio;
    }

    public int getEncodeMode() {
        return mEncodeMode;
    }

    /**
     * Reads every key on its own, so an object missing some keys still builds; e.g.
     * {"volume":5,"gps":1} gives volume 5 and GPS on, with every other setting 0, false or empty.
     */
    public AllCurrentSettings(JSONObject obj) {
        mResolutionFrameRate = (obj.optInt("resolution"));
        mAspectRatio = (obj.optInt("aspectRatio"));
        mEncodeMode = (obj.optInt("encodeMode"));
        mVideoQuality = (obj.optInt("videoQuality"));
        mClipDuration = (obj.optInt("clipDuration"));
        // Kept as raw text; an absent key gives an empty string, never null.
        mDateTime = (obj.optString("dateTime"));
        // Flag rule used by every boolean here: only 1 counts as on, so a value of 2 or -1 reads
        // as off, exactly like a missing key.
        isMicrophoneOn = (obj.optInt("microphone")) == 1;
        mShutdownDelay = (obj.optInt("shutdownDelay"));
        mShutdownDelayCustom = (obj.optInt("shutdownDelayCustom"));
        // Key lookup is case-sensitive, so "LCDPoweroff" must keep its lowercase "off" or the
        // field reads 0.
        mLCDPowerOff = (obj.optInt("LCDPoweroff"));
        isDistortionCalibrationOn = (obj.optInt("distortionCalibration")) == 1;
        // The key is "fatigueDrivingAlert", not the "fatiguedDrivingAlert" spelling that AlertInfo
        // reads.
        isFatiguedDrivingAlertOn = (obj.optInt("fatigueDrivingAlert")) == 1;
        isLightOnPromptOn = (obj.optInt("lightOnPrompt")) == 1;
        isGSensorOn = (obj.optInt("gSensorEnable")) == 1;
        // The lookup only finds a key spelled exactly "gSensorSensitity"; with any other spelling
        // the field stays 0.
        mGSensorSensitivity = (obj.optInt("gSensorSensitity"));
        isGPSOn = (obj.optInt("gps")) == 1;
        isMobileDataOn = (obj.optInt("mobileData")) == 1;
        mVideoFormat = (obj.optInt("videoFormat"));
        mLanguage = (obj.optInt("language"));
        isCycleRecordOn = (obj.optInt("cycleRecord")) == 1;
        isMotionDetectOn = (obj.optInt("motionDetect")) == 1;
        isWDROn = (obj.optInt("WDR")) == 1;
        mPackageFormat = (obj.optInt("packageFormat"));
        // The threshold comes from "speedingPrompt" as a number, not a flag, so any integer the
        // JSON holds is stored unchanged.
        mOverSpeedThreshold = (obj.optInt("speedingPrompt"));
        mOverSpeedSensitivity = (obj.optInt("speedSensitivity"));
        mTrainInfo = (obj.optString("trainInfo"));
        isGreenLightPromptOn = (obj.optInt("greenLightPrompt")) == 1;
        isFrontVehicleStartingPromptOn = (obj.optInt("frontVehicleStartingPrompt")) == 1;
        isSpeedLimitDetectionOn = (obj.optInt("speedLimitDetection")) == 1;
        // "streamNum" and the following "cfgChan" are plain integers copied without range checks;
        // each is 0 when missing.
        mPreviewStreamNumber = (obj.optInt("streamNum"));
        mConfigChannelNumber = (obj.optInt("cfgChan"));
        isLCDRotateOn = (obj.optInt("LCDRotate")) == 1;
        isSDAbnormalTipOn = (obj.optInt("SDAbnormalTip")) == 1;
        mWifiMode = (obj.optInt("WifiMode"));
        mWifiAutoShutdown = (obj.optInt("wifiShutdown"));
        mPlateNumber = (obj.optString("plateNumber"));
        isParkMonitorOn = (obj.optInt("parkingSurveillance")) == 1;
        // The lookup only finds a key spelled exactly "parkMontorThreshold"; otherwise the
        // threshold stays 0.
        mParkMonitorThreshold = (obj.optInt("parkMontorThreshold"));
        isCaptureLinkageRecordOn = (obj.optInt("linkageRec")) == 1;
        isSubRecordOn = (obj.optInt("subRec")) == 1;
        isButtonPressTipOn = (obj.optInt("btnPressTip")) == 1;
        isSpeakerSwitchOn = (obj.optInt("speakerSwitch")) == 1;
        isWaterMarkOn = (obj.optInt("waterMark")) == 1;
        isTouchTipOn = (obj.optInt("touchTip")) == 1;
        mScreenSaverTime = (obj.optInt("screenSaverTime"));
        mVolume = (obj.optInt("volume"));
        mHorizonVanishLine = (obj.optInt("horizonVanishLine"));
        mVerticalVanishLine = (obj.optInt("verticalVanishLine"));
        // The short key "res" is read independently of "resolution" above, so the two fields are
        // never reconciled.
        mResolution = (obj.optInt("res"));
        mFrameRate = (obj.optInt("frameRate"));
        mBitRate = (obj.optInt("bitRate"));
        isFaceDetectOn = (obj.optInt("faceDetect")) == 1;
        mFaceSimilarity = (obj.optInt("faceSimilarity"));
        mFaceDetectInterval = (obj.optInt("faceDetectInterval"));
        mFaceScore = (obj.optInt("faceScore"));
        // An empty string when "OSDName" is absent.
        mOSDName = (obj.optString("OSDName"));
        isDemoModeOn = (obj.optInt("demoMode")) == 1;
        mUnits = (obj.optInt("units"));
        mAudioOutput = (obj.optInt("audioOutput"));
        isPowerOnMusicOn = (obj.optInt("powerOnMusic")) == 1;
        isHorizontalFlip = (obj.optInt("horizontalFlip")) == 1;
        isVerticalFlip = (obj.optInt("verticalFlip")) == 1;
        mVoiceCallOutput = (obj.optInt("voiceCallOutput"));
        isShowSpeedOn = (obj.optInt("showSpeed")) == 1;
        // The field name says PlateNumber, but the key read is "showCarPlate".
        isShowPlateNumberOn = (obj.optInt("showCarPlate")) == 1;
        mParkMonitorVoltage = (obj.optInt("parkingSurveillanceVoltage"));
        mPlateNumberDetectInterval = (obj.optInt("plateDetectInterval"));
        isParkCollisionAlertOn = (obj.optInt("parkingSurveillanceCollisionAlert")) == 1;
        // Unlike its neighbours, this field has no m prefix; getParkCollisionSensitivity returns
        // it, and it is 0 when the key is absent.
        parkCollisionSensitivity = (obj.optInt("parkingSurveillanceCollisionSensitivity"));
        mPlusePWM = (obj.optInt("plusePWM"));
        isRecordSwitchOn = (obj.optInt("recordSwitch")) == 1;
        // These three keys use underscores, unlike the camelCase keys around them, and each needs
        // exactly 1 to be true.
        isEventCycle = (obj.optInt("event_cycle")) == 1;
        isPictureCycle = (obj.optInt("pic_cycle")) == 1;
        isManualCycle = (obj.optInt("manual_cycle")) == 1;
        isPrivateInfo = (obj.optInt("privateInfo")) == 1;
        // The key "manualVideoTime" feeds mManualRecordDuration; no unit conversion happens, so
        // the number is stored as it appears in the JSON.
        mManualRecordDuration = (obj.optInt("manualVideoTime"));
        mCameraFrameRate = (obj.optInt("cameraFrameRate"));
        mFaceSpeedThreshold = (obj.optInt("faceSpeedThreshold"));
        mFaceSuccessDuration = (obj.optInt("faceSuccessDuration"));
        mFaceFailedDuration = (obj.optInt("faceFailedDuration"));
        mStandByScreen = (obj.optInt("standbyScreen"));
        // Separate from the isParkMonitorOn flag, this keeps the raw integer of
        // "parkingSurveillanceMode", which is 0 when absent.
        mParkingSurveillanceMode = (obj.optInt("parkingSurveillanceMode"));
    }

}
