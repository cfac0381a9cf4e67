// Stand-in for Hikvision's native NPClient RTSP/RTMP client (org.hik.np.NPClient, a JNI wrapper
// over .so files that cannot be had): the members the player module calls. It keeps the clients
// and their callbacks by id but has no streaming engine, so no data ever arrives; the app's
// playback uses the private protocol instead.
package org.hik.np;

import java.util.HashMap;
import java.util.Map;

public class NPClient {

    public enum NPCSignalProtocol {
        NPC_PRO_AUTO
    }

    private static final int ERR_PARAM = -1;
    private static final int ERR_NO_CLIENT = -2;

    private static NPClient sInstance;
    private final Map<Integer, Client> mClients = new HashMap<>();
    private int mNextId = 0;

    private static final class Client {
        final String url;
        NPClientCB.NPCMsgCB msgCB;
        NPClientCB.NPCDataCB dataCB;
        boolean isOpen;

        Client(String url) {
            this.url = url;
        }
    }

    public static synchronized NPClient getInstance() {
        if (sInstance == null) {
            sInstance = new NPClient();
        }
        return sInstance;
    }

    /** A new client id, or a negative error for an empty url. */
    public synchronized int npcCreate(String url, NPCSignalProtocol protocol) {
        if (url == null || url.isEmpty()) {
            return ERR_PARAM;
        }
        mClients.put(mNextId, new Client(url));
        return mNextId++;
    }

    public synchronized int npcSetMsgCallBack(int id, NPClientCB.NPCMsgCB cb, byte[] user) {
        Client client = mClients.get(id);
        if (client == null) {
            return ERR_NO_CLIENT;
        }
        client.msgCB = cb;
        return 0;
    }

    public synchronized int npcOpen(int id, NPClientCB.NPCDataCB cb, byte[] user) {
        return npcOpenEx(id, cb, user, 0);
    }

    public synchronized int npcOpenEx(int id, NPClientCB.NPCDataCB cb, byte[] user, int offset) {
        Client client = mClients.get(id);
        if (client == null || cb == null) {
            return client == null ? ERR_NO_CLIENT : ERR_PARAM;
        }
        client.dataCB = cb;
        client.isOpen = true;
        return 0;
    }

    public synchronized int npcClose(int id) {
        Client client = mClients.get(id);
        if (client == null) {
            return ERR_NO_CLIENT;
        }
        client.isOpen = false;
        return 0;
    }

    public synchronized int npcDestroy(int id) {
        return mClients.remove(id) == null ? ERR_NO_CLIENT : 0;
    }
}
