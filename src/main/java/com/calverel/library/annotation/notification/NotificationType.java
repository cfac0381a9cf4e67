/*
 * String keys naming the kinds of notification the device pushes, from recording, storage and SD
 * card events to calibration, alarms and preview changes. Several keys have companion value sets:
 * CAMERA_STATUS, RECORD_STATUS, FILE_MOVE, STORAGE_ACTION and STORAGE_STATUS. Keys are
 * case-sensitive and do not always match the constant name.
 */
package com.calverel.library.annotation.notification;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 推送通知的类型
 */
@Retention(RetentionPolicy.CLASS)
@Documented
@SuppressWarnings("unused")
public @interface NotificationType {
    String START_RECORD = "startRecord";
    String STOP_RECORD = "stopRecord";
    /**
     * Note the uppercase SD prefix here, unlike sdFormat further down.
     */
    String SDCARD_INSERT = "SDInsert";
    String SDCARD_REMOVED = "SDRemove";
    String CAMERA_STATUS = "cameraStatus";
    String WIFI_SHUTDOWN = "wifiShutdown";
    String WIFI_RESTART = "wifiRestart";
    String LOW_BATTERY_WARNING = "lowBatteryWarning";
    String LOW_STORAGE_WARNING = "lowStorageWarning";
    String NETWORK_STATUS = "networkStatus";
    String PARKING_EVIDENCE_STATUS = "parkingEvidenceStatus";
    /**
     * The string spelling is cannotIssuePiv, as one word, unlike the constant name.
     */
    String CAN_NOT_ISSUE_PIV = "cannotIssuePiv";
    String GPS_STATUS = "gpsStatus";
    String IPC_STATUS = "IPCStatus";
    String FILE_DELETE = "fileDel";
    String UPGRADE_STATUS = "upgradeStatus";
    /**
     * The key is appUpgrade, unrelated in spelling to the constant name.
     */
    String UPGRADE_RESULT = "appUpgrade";
    /**
     * The key is autoFileZ; match the exact string, not the constant name.
     */
    String AUTO_FILE_DELETE = "autoFileZ";
    String RECORD_STATUS = "recordStatus";
    String FILE_EXPORT = "fileExport";
    String FILE_IMPORT = "fileImport";
    String SDCARD_LOW_SPEED = "SDLowSpeed";
    String LOW_SPEED_CARD = "lowSpeedCard";
    String SDCARD_ERROR = "SDErr";
    String SDCARD_NORMAL = "SDNormal";
    String PHOTO_TAKEN = "photoTaken";
    String AUDIO_TAKEN = "audioTaken";
    String CAMERA_CONNECT_TO_PC = "cameraConnectToPc";
    String HDMI_INSERT = "HDMIInsert";
    String HDMI_REMOVED = "HDMIRemove";
    /**
     * Word order is reversed from the constant: the key is newFile.
     */
    String FILE_NEW = "newFile";
    String DISCONNECT_SHUTDOWN = "disconnectShutdown";
    String SPEED_CALIBRATION = "speedCalibration";
    String TURN_CALIBRATION = "turnCalibration";
    String BRAKE_CALIBRATION = "brakeCalibration";
    String PARKING_INFO = "parkingInfo";
    String MICROPHONE = "microphone";
    String POWER_MODE_CHANGE = "powerModeChange";
    String LOG_UPLOAD = "logUpload";
    String CONTINUE_CAPTURE_START = "continueCaptureStart";
    String CONTINUE_CAPTURE_STOP = "continueCaptureStop";
    String FILE_MOVE = "fileMove";
    String MUXER_INDEX_LIMIT = "muxerIndexLimit";
    String MUXER_FILE_SIZE_LIMIT = "muxerFileSizeLimit";
    String SENSOR_STATUS = "sensorStatus";
    String ADAS_ALARM = "ADASAlarm";
    String DBA_ALARM = "DBAAlarm";
    String CONTINUE_BURST_START = "continueBurstStart";
    String CONTINUE_BURST_STOP = "continueBurstStop";
    String TIMELAPSE_VIDEO_STATUS = "timelapseVideoStatus";
    String TIMELAPSE_PHOTO_STATUS = "timelapsePhotoStatus";
    /**
     * Preview start and stop use the keys startVf and stopVf.
     */
    String START_PREVIEW = "startVf";
    String STOP_PREVIEW = "stopVf";
    String RESOLUTION_CHANGE = "resolutionChange";
    String STORAGE_ACTION = "storageAction";
    String STORAGE_STATUS = "storageStatus";
    String STORAGE_IO_ERROR = "storageIOError";
    /**
     * Key is storageRunout with lowercase o.
     */
    String STORAGE_RUN_OUT = "storageRunout";
    /**
     * Key is sdFormat, lowercase sd, unlike SDInsert and SDErr above.
     */
    String STORAGE_FORMAT = "sdFormat";
}
