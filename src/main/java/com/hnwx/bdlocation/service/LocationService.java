package com.hnwx.bdlocation.service;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu location client (made by the application): listeners, the default option
 * (GPS allowed, with address), start and stop. The option is set for the process's client (the one
 * made last), so it is set through the class.
 */
public class LocationService {
    private static LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        synchronized (LocationService.class) {
            client = new LocationClient(context);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public boolean registerListener(BDAbstractLocationListener listener) {
        if (listener == null) return false;
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    public static boolean setLocationOption(LocationClientOption option) {
        if (option == null || client == null) return false;
        if (client.isStarted()) client.stop();
        client.setLocOption(option);
        return true;
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setOpenGps(true);
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    public void start() {
        synchronized (LocationService.class) {
            if (client != null && !client.isStarted()) client.start();
        }
    }

    public void stop() {
        synchronized (LocationService.class) {
            if (client != null && client.isStarted()) client.stop();
        }
    }
}
