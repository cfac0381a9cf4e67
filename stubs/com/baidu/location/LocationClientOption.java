package com.baidu.location;

// Stand-in for the Baidu location SDK (vendor service, not served): whether a fix may come from GPS
// and whether it carries the address.
public class LocationClientOption {
    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
