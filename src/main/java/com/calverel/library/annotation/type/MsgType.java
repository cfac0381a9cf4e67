/*
 * Numeric message codes are declared as compile-time int constants on an annotation with no
 * elements, which is kept in class files but not exposed to reflection at runtime. Codes are
 * grouped by feature into blocks of nearby hex values. Most reads and writes of a setting form a
 * GET/SET pair whose codes differ by one. Because the constants are compile-time values, each
 * number is copied into the code that uses it, so changing a value here needs its users
 * recompiled. Each code in this interface appears once, so a received number maps back to a single
 * name.
 */
package com.calverel.library.annotation.type;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface MsgType {
    /**
     * Session codes sit apart from the feature blocks, at 0x101 and 0x102.
     */
    int START_SESSION = 0x101;
    int STOP_SESSION = 0x102;
    //generic
    int GET_ALL_CURRENT_PARAM = 0x0001;
    /**
     * Generic queries take consecutive codes from 0x0001 to 0x0007 and have no SET counterparts.
     */
    int GET_BATTERY_LEVEL = 0x0002;
    int GET_CAMERA_STATUS = 0x0003;
    int GET_G_SENSOR_DATA = 0x0004;
    int GET_GPS = 0x0005;
    int GET_DEVICE_INFO = 0x0006;
    int GET_ALGORITHM_INFO = 0x0007;
    //vehicle
    int GET_VEHICLE_INFO = 0x0008;
    int SET_VEHICLE_INFO = 0x0009;
    int GET_DRIVER_INFO = 0x000A;
    int SET_DRIVER_INFO = 0x000B;
    /**
     * Parking info jumps to 0x001C, and the codes 0x000C through 0x001B are not used in this
     * interface.
     */
    int GET_PARKING_INFO = 0x001C;
    //wifi
    int RESTART_WIFI = 0x012D;
    /**
     * The 4G pair 0x0132/0x0133 is listed first but is numbered after the STA and AP pairs, which
     * run from 0x012E to 0x0131.
     */
    int GET_4G_INFO = 0x0132;
    int SET_4G_INFO = 0x0133;
    int GET_STA_PARAM = 0x012E;
    int SET_STA_PARAM = 0x012F;
    int GET_AP_PARAM = 0x0130;
    int SET_AP_PARAM = 0x0131;
    //network
    int GET_NETWORK_PARAM = 0x018E;
    int SET_NETWORK_PARAM = 0x018F;
    //generic
    int GET_GENERIC_SETTING = 0x00C0;
    int SET_GENERIC_SETTING = 0x00C1;
    int GET_PICTURE_SETTING = 0x00BA;
    int SET_PICTURE_SETTING = 0x00BB;
    int GET_COMPRESS_PARAM = 0x00BC;
    int SET_COMPRESS_PARAM = 0x00BD;
    int GET_ALERT_PARAM = 0x00C4;
    int SET_ALERT_PARAM = 0x00C5;
    int GET_PROMPT_PARAM = 0x00C2;
    int SET_PROMPT_PARAM = 0x00C3;
    int GET_SENSOR_PARAM = 0x00C6;
    int SET_SENSOR_PARAM = 0x00C7;
    int GET_VIDEO_OUTPUT_PARAM = 0x00CE;
    int SET_VIDEO_OUTPUT_PARAM = 0x00CF;
    /**
     * The single-parameter pair 0x089D/0x089E lies in the 0x0899 block with reset and reboot, not
     * near the other settings codes.
     */
    int GET_SINGLE_PARAM = 0x089D;
    int SET_SINGLE_PARAM = 0x089E;
    //record
    int START_RECORD = 0x00C9;
    int STOP_RECORD = 0x00CA;
    int START_EVENT_RECORD = 0x00CB;
    int START_AUDIO_RECORD = 0x00CC;
    int STOP_AUDIO_RECORD = 0x00CD;
    //video loop
    int GET_VIDEO_LOOP_INFO = 0x01A3;
    int SET_VIDEO_LOOP_INFO = 0x01A4;
    int GET_TIMELAPSE_INFO = 0x01A5;
    int SET_TIMELAPSE_INFO = 0x01A6;
    int GET_PHOTO_LOOP_INFO = 0x01A1;
    int SET_PHOTO_LOOP_INFO = 0x01A2;
    //data guard
    int SET_DATA_GUARD_INFO = 0x019D;
    int GET_DATA_GUARD_INFO = 0x019C;
    //export
    int EXPORT_CONFIG = 0x019E;
    int IMPORT_CONFIG = 0x019F;
    int CANCEL_EXPORT = 0x01A0;
    //sd card
    int GET_SD_DRIVER = 0x0191;
    int GET_SD_INFO = 0x0192;
    int SET_SD_LOCK_STATUS = 0x0193;
    int SET_SD_PASSWORD = 0x0194;
    int FORMAT_SDCARD = 0x0195;
    int UNMOUNT = 0x01A7;
    int GET_DRIVER_AUTHENTICATION_INFO = 0x01A8;
    //video record
    int GET_RECORD_SCHEDULE = 0x0196;
    /**
     * The schedule codes run 0x0196 GET, 0x0197 SET, 0x0198 day copy and 0x0199 channel copy,
     * whatever order they are listed in.
     */
    int COPY_CHANNEL_RECORD_SCHEDULE = 0x0199;
    int COPY_DAY_RECORD_SCHEDULE = 0x0198;
    int SET_RECORD_SCHEDULE = 0x0197;
    //time export
    int EXPORT_MEDIA_FILE = 0x019A;
    int EXPORT_LOG = 0x019B;
    /**
     * The drive-too-long pair 0x039C/0x039D falls in the 0x039x calibration and face range rather
     * than near the export codes 0x019A/0x019B.
     */
    int GET_DRIVE_TOO_LONG_INFO = 0x039C;
    int SET_DRIVE_TOO_LONG_INFO = 0x039D;
    //notification
    int NOTIFICATION = 0x0259;
    //generic
    int GET_DAYLIGHT_TIME = 0x01F5;
    int SET_DAYLIGHT_TIME = 0x01F6;
    int GET_TIMEZONE = 0x01F7;
    int SET_TIMEZONE = 0x01F8;
    int GET_STORAGE_PARAM = 0x01F2;
    int SET_STORAGE_PARAM = 0x01F3;
    int GET_TIME_PARAM = 0x0256;
    int SET_TIME_PARAM = 0x0257;
    //adas
    int GET_ADAS_PARAM = 0x0385;
    int SET_ADAS_PARAM = 0x0386;
    int GET_ADAS_CALIBRATION = 0x0387;
    int SET_ADAS_CALIBRATION = 0x0388;
    //dba
    int GET_DBA_INFO = 0x0389;
    int SET_DBA_INFO = 0x038A;
    //calibration
    int ENTER_SPEED_CALIBRATION = 0x038B;
    int SINGLE_SPEED_CALIBRATION = 0x038D;
    /**
     * Exit calibration, 0x038C, is numbered between enter, 0x038B, and single calibration, 0x038D.
     */
    int EXIT_SPEED_CALIBRATION = 0x038C;
    int GET_SPEED_CALIBRATION_STATUS = 0x038E;
    int GET_VEHICLE_STATUS = 0x038F;
    /**
     * 0x0390 and 0x0391 are skipped, so ADAS calibration start jumps to 0x0392.
     */
    int START_ADAS_CALIBRATION = 0x0392;
    int GET_SPEED_CALIBRATION_RATIO = 0x0393;
    int SET_SPEED_CALIBRATION_RATIO = 0x0394;
    int TURN_CALIBRATION = 0x0395;
    int BRAKE_CALIBRATION = 0x0396;
    int GET_SPEED_INFO = 0x0397;
    //face recognition
    int GET_FACE_INFO = 0x039A;
    int SET_FACE_INFO = 0x039B;
    //peripheral
    int GET_ELECTRONIC_BARRIER_INFO = 0x039E;
    int SET_ELECTRONIC_BARRIER_INFO = 0x039F;
    //io warn
    int GET_IO_WARN_INFO = 0x03A0;
    int SET_IO_WARN_INFO = 0x03A1;
    //pulse
    int SET_PULSE_VOLTAGE = 0x03A3;
    int GET_PULSE_VOLTAGE = 0x03A2;
    //generic
    int FACE_CONTRAST = 0x03A4;
    int FACE_CONTRAST_ARRAY = 0x03A5;
    int GET_IO_OUTPUT_SETTING = 0x03A6;
    int SET_IO_OUTPUT = 0x03A7;
    int GET_PFS_SETTING = 0x03A8;
    int SET_PFS_SETTING = 0x03A9;
    /**
     * The PFS info code 0x03AC has no SET counterpart in this interface.
     */
    int GET_PFS_INFO = 0x03AC;
    int SET_WHD_INFO = 0x03AB;
    int GET_WHD_INFO = 0x03AA;
    int GET_CUSTOM_INTELLIGENCE = 0x03AD;
    int SET_CUSTOM_INTELLIGENCE = 0x03AE;
    int GET_AREA_SETTING = 0x03AF;
    int SET_AREA_SETTING = 0x03B0;
    /**
     * The BSD pair 0x0398/0x0399 is listed here but is numbered inside the calibration range, just
     * after 0x0397.
     */
    int GET_BSD_SETTING = 0x0398;
    int SET_BSD_SETTING = 0x0399;
    //device manage
    int GET_ADDED_IPC_LIST = 0x03E9;
    int GET_ADDABLE_IPC_LIST = 0x03EA;
    int ADD_IPC = 0x03EB;
    int DELETE_IPC = 0x03EC;
    int GET_CAN_INFO = 0x03ED;
    int SET_CAN_INFO = 0x03EE;
    //file operation
    int GET_VIDEO_LIST = 0x08FD;
    int GET_IMAGE_LIST = 0x08FE;
    int GET_AUDIO_LIST = 0x08FF;
    int DELETE_FILE = 0x0900;
    int GET_RECORD_STATUS_BY_MONTH = 0x0902;
    int GET_TOTAL_NUMBER = 0x0901;
    int GET_TOTAL_FILE_TIME = 0x0905;
    int GET_VIDEO_LIST_BY_TIME = 0x0906;
    int GET_RECORD_DAYS = 0x0907;
    int MOVE_FILE = 0x0908;
    int GET_PARK_MONITOR_VIDEO_LIST = 0x0909;
    /**
     * Lock and unlock take 0x0903 and 0x0904, between the total-number and total-file-time codes.
     */
    int LOCK_FILE = 0x0903;
    int UNLOCK_FILE = 0x0904;
    //livestreaming
    int START_PREVIEW = 0x09C5;
    int STOP_PREVIEW = 0x09C6;
    int START_PLAYBACK = 0x09C7;
    int STOP_PLAYBACK = 0x09C8;
    /**
     * Record-lock 0x09CC comes numerically after take-photo 0x09CB, which is listed last in this
     * block.
     */
    int SET_RECORD_LOCK_STATUS = 0x09CC;
    int GET_RTSP_INFO = 0x09CD;
    int GET_AUDIO_INFO = 0x09CE;
    int SET_AUDIO_INFO = 0x09CF;
    int START_AUDIO = 0x09C9;
    int STOP_AUDIO = 0x09CA;
    int TAKE_PHOTO = 0x09CB;
    //generic
    int RESET_DEFAULT = 0x0899;
    /**
     * Codes 0x0899 to 0x08A4 form one unbroken run, which takes in the single-parameter pair as
     * well.
     */
    int REBOOT = 0x089A;
    int SHUTDOWN = 0x089B;
    int START_UPGRADE = 0x089C;
    int GET_UPGRADE_PATH = 0x089F;
    int GET_ACTIVE_STATUS = 0x08A0;
    int GET_OSD_INFO = 0x08A1;
    int SET_OSD_INFO = 0x08A2;
    int GET_FIRMWARE_PATH = 0x08A3;
    int STARTUP_SYSTEM = 0x08A4;
    //upload
    int GET_CUSTOM_INFO = 0x0961;
    int SET_CUSTOM_INFO = 0x0962;
    //capability
    int GET_ALL_CAPABILITY = 0x076D;
    int GET_GENERIC_CAPABILITY = 0x0781;
    int GET_NETWORK_CAPABILITY = 0x078B;
    int GET_STORAGE_CAPABILITY = 0x0795;
    int GET_TIME_CAPABILITY = 0x07A9;
    int GET_INTELLIGENCE_CAPABILITY = 0x079F;
    int GET_PROMPT_CAPABILITY = 0x07A0;
    int GET_ALERT_CAPABILITY = 0x07A1;
    int GET_SENSOR_CAPABILITY = 0x07A2;
    int GET_DBA_CAPABILITY = 0x07A4;
    int GET_ADAS_CAPABILITY = 0x07A3;
    int GET_BSD_CAPABILITY = 0x07A6;
    int GET_FACE_CAPABILITY = 0x07A7;
    int GET_PLATE_CAPABILITY = 0x07A8;
    int GET_WHD_CAPABILITY = 0x07AA;
    int GET_PFS_CAPABILITY = 0x07AB;
    int GET_VOICE_CAPABILITY = 0x07AC;
    int GET_PICTURE_CAPABILITY = 0x07B3;
    int GET_COMPRESSION_CAPABILITY = 0x07BD;
    int GET_AUDIO_CAPABILITY = 0x07BE;
    int GET_BLUETOOTH_CAPABILITY = 0x07C7;
    int GET_PERIPHERAL_CAPABILITY = 0x07C8;
    int GET_IPC_CAPABILITY = 0x07C9;
    int GET_CAN_CAPABILITY = 0x07CA;
    //platform
    int GET_HIK_PLATFORM_INFO = 0x02BD;
    int SET_HIK_PLATFORM_INFO = 0x02BE;
    int GET_CALVEREL_PLATFORM_INFO = 0x02BF;
    int SET_CALVEREL_PLATFORM_INFO = 0x02C0;
    int GET_ADAS_PLATFORM_INFO = 0x02C1;
    int SET_ADAS_PLATFORM_INFO = 0x02C2;
    int GET_MAINTENANCE_PLATFORM_INFO = 0x02C3;
    int SET_MAINTENANCE_PLATFORM_INFO = 0x02C4;
    int GET_NTP_INFO = 0x02C5;
    int SET_NTP_INFO = 0x02C6;
}
