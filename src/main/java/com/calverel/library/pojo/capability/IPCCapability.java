/*
 * Reads IPC binding options from JSON: two int lists, bindIPC and bindChan, parsed the same way,
 * plus an unbindIPC switch.
 */
package com.calverel.library.pojo.capability;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IPC能力
 */
public class IPCCapability {

    /**
     * 绑定IPC
     */
    private int[] bindIPC;

    /**
     * 绑定通道
     */
    private int[] bindChan;

    private boolean unbindIPC;


    /**
     * Returns the stored array itself, or null when nothing was parsed.
     */
    public int[] getBindIPC() {
        return bindIPC;
    }

    public int[] getBindChan() {
        return bindChan;
    }

    public boolean isUnbindIPC() {
        return unbindIPC;
    }

    public IPCCapability(JSONObject jsonObject) {
        // Each list stays null when its key is missing, not an array, or empty; non-numeric
        // elements become 0.
        JSONArray bindIPCJsonArray = jsonObject.optJSONArray("bindIPC");
        if (bindIPCJsonArray != null && bindIPCJsonArray.length() > 0) {
            bindIPC = new int[bindIPCJsonArray.length()];
            for (int i = 0; i < bindIPCJsonArray.length(); i++) {
                bindIPC[i] = bindIPCJsonArray.optInt(i);
            }
        }
        JSONArray bindChanJsonArray = jsonObject.optJSONArray("bindChan");
        if (bindChanJsonArray != null && bindChanJsonArray.length() > 0) {
            bindChan = new int[bindChanJsonArray.length()];
            for (int i = 0; i < bindChanJsonArray.length(); i++) {
                bindChan[i] = bindChanJsonArray.optInt(i);
            }
        }
        // unbindIPC is true only for the exact value 1; an absent key or any other value gives
        // false.
        this.unbindIPC = jsonObject.optInt("unbindIPC") == 1;
    }
}
