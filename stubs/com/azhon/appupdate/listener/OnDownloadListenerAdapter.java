package com.azhon.appupdate.listener;

// Stand-in for azhon AppUpdate 3.x (not served): download events, each empty by default.
import java.io.File;

public abstract class OnDownloadListenerAdapter {
    public void start() {
    }

    public void downloading(int max, int progress) {
    }

    public void done(File apk) {
    }

    public void cancel() {
    }

    public void error(Exception e) {
    }
}
