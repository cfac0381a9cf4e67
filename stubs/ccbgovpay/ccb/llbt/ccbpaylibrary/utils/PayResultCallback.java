package ccbgovpay.ccb.llbt.ccbpaylibrary.utils;

// Stand-in for the CCB government-pay SDK (vendor service, not served): the pay result callback.
public interface PayResultCallback {
    void getSDKResult(String result);
}
