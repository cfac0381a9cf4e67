package com.baidu.location;

// Stand-in for the Baidu location SDK (vendor service, not served): the listener a fix goes to.
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
