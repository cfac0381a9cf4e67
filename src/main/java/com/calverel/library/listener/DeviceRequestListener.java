package com.calverel.library.listener;

import com.calverel.library.pojo.DeviceRequest;

/**
 * Requests the device sends by itself (msgId 2801-2900).
 */
public interface DeviceRequestListener {
    void onDeviceRequestArrive(DeviceRequest deviceRequest);
}
