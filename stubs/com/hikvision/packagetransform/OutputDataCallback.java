// Stand-in for the output callback of Hikvision's native PackageTransform library
// (com.hikvision.packagetransform, .so files that cannot be had).
package com.hikvision.packagetransform;

public interface OutputDataCallback {
    void onDataCallback(byte[] data, int length);
}
