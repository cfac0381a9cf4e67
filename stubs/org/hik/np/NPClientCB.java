// Stand-in for the callback interfaces of Hikvision's native NPClient streaming library
// (org.hik.np), which ships only as .so files: the members the player module implements.
package org.hik.np;

public class NPClientCB {

    public interface NPCDataCB {
        void onNPCData(int clientId, int dataType, byte[] data, int len, byte[] user);
    }

    public interface NPCMsgCB {
        void onNPCMsg(int clientId, int msgType, byte[] msg, int len, byte[] user);
    }
}
