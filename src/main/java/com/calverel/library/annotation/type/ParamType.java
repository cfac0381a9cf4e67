/*
 * String keys naming individual device settings are held as compile-time constants on an
 * annotation with no elements, kept in class files but not visible to reflection at runtime. The
 * string value, not the constant name, is the key, and several names differ from their text:
 * RESOLUTION holds "res", while RESOLUTION_FRAME_RATE holds "resolution". Keys mix camelCase,
 * leading capitals and snake case, and String comparison is case-sensitive, so the text has to
 * match exactly. As compile-time constants, the strings are copied into the code that uses them,
 * so a changed value needs its users recompiled.
 */
package com.calverel.library.annotation.type;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface ParamType {
    String GPS = "gps";
    String PLUSE_PWM = "plusePWM";
    String LANGUAGE = "language";
    String VOLUME = "volume";
    /**
     * Several keys start with a capital or an acronym, as here and in WDR, WifiMode and
     * LCDPoweroff, so they cannot be derived from the constant name by a case rule.
     */
    String OSD_NAME = "OSDName";
    String DATE_TIME = "dateTime";
    String DEMO_MODE = "demoMode";
    String TRAIN_INFO = "trainInfo";
    String WATER_MARK = "waterMark";
    String SHOW_SPEED = "showSpeed";
    String UNITS = "units";
    String MICROPHONE = "microphone";
    String POWER_ON_MUSIC = "powerOnMusic";
    String MOBILE_DATA = "mobileData";
    String HORIZONTAL_VANISH_LINE = "horizonVanishLine";
    String VERTICAL_VANISH_LINE = "verticalVanishLine";
    String SHOW_PLATE_NUMBER = "showCarPlate";
    /**
     * Names and keys diverge in several places: OVER_SPEED_PROMPT_THRESHOLD maps to speedingPrompt
     * and PARK_MONITOR to parkingSurveillance, so look keys up by value.
     */
    String OVER_SPEED_PROMPT_THRESHOLD = "speedingPrompt";
    String OVER_SPEED_SENSITIVITY = "speedSensitivity";
    String DISTORTION_CALIBRATION = "distortionCalibration";
    String PLATE_NUMBER = "plateNumber";
    String TOUCH_TIP = "touchTip";
    String VOICE_CALL_OUTPUT = "voiceCallOutput";
    String AUDIO_OUTPUT = "audioOutput";
    String BIT_RATE = "bitRate";
    String G_SENSOR_SENSITIVITY = "gSensorSensitity";
    String G_SENSOR_ENABLE = "gSensorEnable";
    String FRAME_RATE = "frameRate";
    String CAMERA_FRAME_RATE = "cameraFrameRate";
    String FACE_DETECT = "faceDetect";
    String PLATE_NUMBER_DETECT_INTERVAL = "plateDetectInterval";
    String FACE_DETECT_INTERVAL = "faceDetectInterval";
    String FACE_SCORE = "faceScore";
    String FACE_SIMILARITY = "faceSimilarity";
    String FACE_SUCCESS_DURATION = "faceSuccessDuration";
    String FACE_FAILED_DURATION = "faceFailedDuration";
    String FACE_SPEED_THRESHOLD = "faceSpeedThreshold";
    String ENCODE_MODE = "encodeMode";
    String RESOLUTION = "res";
    String RESOLUTION_FRAME_RATE = "resolution";
    String SPEED_LIMIT_DETECTION = "speedLimitDetection";
    String IMAGE_CYCLE = "pic_cycle";
    /**
     * IMAGE_CYCLE and PICTURE_CYCLE hold the same string, so both yield one key, and a switch
     * cannot use both as case labels.
     */
    String PICTURE_CYCLE = "pic_cycle";
    /**
     * The cycle keys use snake case, unlike most keys here.
     */
    String EVENT_CYCLE = "event_cycle";
    String MANUAL_CYCLE = "manual_cycle";
    String CYCLE_RECORD = "cycleRecord";
    String CAPTURE_LINKAGE_RECORD = "linkageRec";
    String GREEN_LIGHT_PROMPT = "greenLightPrompt";
    String FRONT_VEHICLE_START_PROMPT = "frontVehicleStartingPrompt";
    String LIGHT_ON_PROMPT = "lightOnPrompt";
    String FATIGUE_DRIVING_ALERT = "fatigueDrivingAlert";
    String MOTION_DETECT = "motionDetect";
    String MANUAL_RECORD_DURATION = "manualVideoTime";
    String CLIP_DURATION = "clipDuration";
    String BUTTON_PRESS_TIP = "btnPressTip";
    String SUB_RECORD = "subRec";
    String WDR = "WDR";
    String STAND_BY_SCREEN = "standbyScreen";
    String HORIZONTAL_FLIP = "horizontalFlip";
    String VERTICAL_FLIP = "verticalFlip";
    String LCD_POWER_OFF = "LCDPoweroff";
    String SCREEN_SAVER_TIME = "screenSaverTime";
    String WIFI_AUTO_SHUTDOWN = "wifiShutdown";
    String WIFI_MODE = "WifiMode";
    String LCD_ROTATE = "LCDRotate";
    String SD_ABNORMAL_TIP = "SDAbnormalTip";
    String ASPECT_RATIO = "aspectRatio";
    String PARKING_EVIDENCE_SWITCH = "parkingEvidenceSwitch";
    String SPEAKER_SWITCH = "speakerSwitch";
    String PRIVATE_INFO = "privateInfo";
    /**
     * The key parkingSurveillance is a prefix of the voltage, collision-alert,
     * collision-sensitivity and mode keys, and shutdownDelay is a prefix of shutdownDelayCustom,
     * so a prefix match would hit several keys at once.
     */
    String PARK_MONITOR = "parkingSurveillance";
    String PARK_MONITOR_THRESHOLD = "parkMontorThreshold";
    String SHUTDOWN_DELAY = "shutdownDelay";
    String SHUTDOWN_DELAY_CUSTOM = "shutdownDelayCustom";
    String PARK_MONITOR_VOLTAGE = "parkingSurveillanceVoltage";
    String PARK_COLLISION_ALERT = "parkingSurveillanceCollisionAlert";
    String PARKING_SCENE = "parkingScene";
    String PARK_COLLISION_SENSITIVITY = "parkingSurveillanceCollisionSensitivity";
    String PARKING_SURVEILLANCE_MODE = "parkingSurveillanceMode";
    String PACKAGE_FORMAT = "packageFormat";
    String VIDEO_FORMAT = "videoFormat";
    String RECORD_SWITCH = "recordSwitch";
    String VIDEO_QUALITY = "videoQuality";
}
