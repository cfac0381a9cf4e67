/*
 * Holds the update manager's settings through chained setters that each return this; five of its
 * nine settings have public getters, and the other four can be read only inside the package.
 */
package com.azhon.appupdate.config;

// Stand-in for azhon AppUpdate 3.x (not served): the settings the app passes to the update manager.
import com.azhon.appupdate.listener.OnButtonClickListener;
import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

public class UpdateConfiguration {
    boolean enableLog;
    boolean jumpInstallPage = true;
    int dialogButtonTextColor = -1;
    boolean showNotification = true;
    boolean showBgdToast = true;
    boolean usePlatform = true;
    boolean forcedUpgrade;
    OnButtonClickListener buttonClickListener;
    OnDownloadListenerAdapter onDownloadListener;

    public UpdateConfiguration setEnableLog(boolean v) { enableLog = v; return this; }

    public UpdateConfiguration setJumpInstallPage(boolean v) { jumpInstallPage = v; return this; }

    public UpdateConfiguration setDialogButtonTextColor(int v) { dialogButtonTextColor = v; return this; }

    public UpdateConfiguration setShowNotification(boolean v) { showNotification = v; return this; }

    public UpdateConfiguration setShowBgdToast(boolean v) { showBgdToast = v; return this; }

    public UpdateConfiguration setUsePlatform(boolean v) { usePlatform = v; return this; }

    public UpdateConfiguration setForcedUpgrade(boolean v) { forcedUpgrade = v; return this; }

    public UpdateConfiguration setButtonClickListener(OnButtonClickListener v) { buttonClickListener = v; return this; }

    public UpdateConfiguration setOnDownloadListener(OnDownloadListenerAdapter v) { onDownloadListener = v; return this; }

    public boolean isJumpInstallPage() { return jumpInstallPage; }

    public boolean isForcedUpgrade() { return forcedUpgrade; }

    public int getDialogButtonTextColor() { return dialogButtonTextColor; }

    public OnButtonClickListener getButtonClickListener() { return buttonClickListener; }

    public OnDownloadListenerAdapter getOnDownloadListener() { return onDownloadListener; }
}
