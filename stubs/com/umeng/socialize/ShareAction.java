package com.umeng.socialize;

// Stand-in for Umeng share (service SDK, not rebuilt): a board of the given targets; picking one hands
// the page (title, description, link) to that target's app with ACTION_SEND and reports success, or
// reports an error when the app is not installed; "取消" reports a cancel.
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA[] targets = SHARE_MEDIA.values();
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... targets) {
        this.targets = targets;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        String[] labels = new String[targets.length];
        for (int i = 0; i < targets.length; i++) labels[i] = targets[i].getLabel();
        new AlertDialog.Builder(activity).setTitle("分享到")
                .setItems(labels, (d, which) -> share(targets[which]))
                .setNegativeButton("取消", (d, w) -> {
                    if (listener != null) listener.onCancel(targets[0]);
                })
                .show();
    }

    private void share(SHARE_MEDIA target) {
        if (listener != null) listener.onStart(target);
        try {
            activity.getPackageManager().getPackageInfo(target.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            if (listener != null) listener.onError(target, new IllegalStateException(target.getLabel() + "未安装"));
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(target.getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl());
        activity.startActivity(send);
        if (listener != null) listener.onResult(target);
    }
}
