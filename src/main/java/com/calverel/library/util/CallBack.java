/*
 * Single-method callback that receives a message as raw bytes.
 */
package com.calverel.library.util;

public interface CallBack {
    public void getMessage(byte[] jsonData);
}
