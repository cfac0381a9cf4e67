// Stand-in for Hikvision's native PackageTransform library (RTMP packets to PS,
// com.hikvision.packagetransform, .so files that cannot be had): the members HikRecordPlayer
// calls. It repackages nothing: the bytes given to inputData go to the current transform's
// callback as they are.
package com.hikvision.packagetransform;

public class PackageTransform {
    private static OutputDataCallback sCallback;

    /** Starts a transform; later inputData goes to callback. 0 = ok. */
    public static synchronized int startRealTimeTransform(int srcType, int dstType, int flag, OutputDataCallback callback) {
        sCallback = callback;
        return 0;
    }

    /** 0 = passed on, -1 = no transform started. */
    public static int inputData(byte[] data, int length) {
        OutputDataCallback callback;
        synchronized (PackageTransform.class) {
            callback = sCallback;
        }
        if (callback == null || data == null) {
            return -1;
        }
        callback.onDataCallback(data, Math.min(length, data.length));
        return 0;
    }
}
