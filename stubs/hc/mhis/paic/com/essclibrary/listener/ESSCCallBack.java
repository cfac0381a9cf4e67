package hc.mhis.paic.com.essclibrary.listener;

// Stand-in for the ESSC (electronic social-security card) SDK's result callback (vendor SDK, not served).
public interface ESSCCallBack {
    void onESSCResult(String result);
}
