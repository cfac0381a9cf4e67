// Stand-in for the callback interfaces of Hikvision's native PlayM4 decoder (org.MediaPlayer.PlayM4),
// which ships only as .so files: the members the player module implements.
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    public interface PlayerPlayEndCB {
        void onPlayEnd(int port);
    }

    public interface PlayerDisplayCB {
        void onDisplay(int port, byte[] data, int size, int width, int height, int stamp, int type, int frameNum);
    }

    public interface PlayerFileRefCB {
        void onFileRefDone(int port);
    }

    public interface PlayerPreRecordCB {
        void onPreRecord(int port, byte[] data, int size);
    }
}
