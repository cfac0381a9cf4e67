/*
 * Wraps one Android fix. The address getters read string extras of that fix only when the address
 * was requested, so with no fix, no request or no extras each of them gives null. The SDK fills
 * the address from its own servers.
 */
package com.baidu.location;

// Stand-in for the Baidu location SDK (vendor service, not served): one fix as the device reported it
// (see LocationClient): position, accuracy, time, the kind of fix, and the address parts it carried.
import android.location.Location;
import android.os.Bundle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final Location fix;
    private final Bundle address;

    BDLocation(int locType, Location fix, boolean needAddress) {
        this.locType = locType;
        this.fix = fix;
        this.address = fix != null && needAddress && fix.getExtras() != null ? fix.getExtras() : new Bundle();
    }

    public int getLocType() { return locType; }

    public String getTime() {
        return fix == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime()));
    }

    public double getLatitude() { return fix == null ? 4.9E-324 : fix.getLatitude(); }

    public double getLongitude() { return fix == null ? 4.9E-324 : fix.getLongitude(); }

    public float getRadius() { return fix == null ? 0 : fix.getAccuracy(); }

    public String getCountry() { return address.getString("country"); }

    public String getCountryCode() { return address.getString("countryCode"); }

    public String getProvince() { return address.getString("province"); }

    public String getCity() { return address.getString("city"); }

    public String getCityCode() { return address.getString("cityCode"); }

    public String getDistrict() { return address.getString("district"); }

    public String getAdCode() { return address.getString("adCode"); }

    public String getStreet() { return address.getString("street"); }

    public String getStreetNumber() { return address.getString("streetNumber"); }

    public String getAddrStr() { return address.getString("address"); }

    /** The names of extra "poi", comma-separated. */
    public List<Poi> getPoiList() {
        String poi = address.getString("poi");
        if (poi == null) return null;
        List<Poi> list = new ArrayList<>();
        for (String name : poi.split(",")) list.add(new Poi(name));
        return list;
    }
}
