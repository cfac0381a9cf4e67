/*
 * Callback through which code reports progress as a single int.
 */
package com.caldanor.hengyang.util;

public interface ProgressListener {
    void onProgress(int progress);
}
