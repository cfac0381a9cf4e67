// Stands in for the in-car camera's live preview service: TCP 9800 + channel (channels 0-2) on
// loopback. Channel N shows the N-th video of a folder (names ending
// ".mp4" or "video", in name order, counted round) as its live picture, over and over.
// Request: AA BB BA 0B, int 0, int 1, int 0 (16 bytes). Reply: the video's 40-byte media header
// (FileStreamServer.mediaHeader) alone, a pause, then 1404-byte frames: a big-endian int L
// (0..1400) and a 1400-byte slot whose first L bytes are the next bytes of the video body, paced
// at the header's bytes per second (body size / (end second - start second)).
package standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PreviewServer {
    public static final int BASE_PORT = 9800;
    public static final int CHANNELS = 3;
    private static final int FRAME = 1400;

    private final File mDir;
    private final List<ServerSocket> mServers = new ArrayList<>();
    private final Set<Socket> mClients = ConcurrentHashMap.newKeySet();

    private PreviewServer(File dir) {
        mDir = dir;
    }

    public static PreviewServer start(File dir) throws IOException {
        PreviewServer server = new PreviewServer(dir);
        for (int channel = 0; channel < CHANNELS; channel++) {
            final int chan = channel;
            server.mServers.add(FileStreamServer.listen(BASE_PORT + channel, server.mClients, s -> server.serve(s, chan)));
        }
        return server;
    }

    public void stop() {
        for (ServerSocket server : mServers) {
            FileStreamServer.close(server);
        }
        for (Socket client : mClients) {
            FileStreamServer.close(client);
        }
    }

    private void serve(Socket socket, int channel) throws IOException, InterruptedException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        byte[] request = new byte[16];
        in.readFully(request);
        if ((request[0] & 0xFF) != 0xAA || (request[1] & 0xFF) != 0xBB || (request[2] & 0xFF) != 0xBA) {
            return;
        }
        File[] videos = mDir.listFiles((dir, name) -> FileStreamServer.isVideo(name));
        if (videos == null || videos.length == 0) {
            return;
        }
        Arrays.sort(videos);
        File video = videos[channel % videos.length];
        byte[] head = FileStreamServer.mediaHeader(video);
        ByteBuffer fields = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        int seconds = fields.getInt(28) - fields.getInt(24);
        long rate = seconds > 0 && fields.getInt(32) > 0 ? fields.getInt(32) / seconds : FileStreamServer.NOMINAL_BYTES_PER_SECOND;
        long frameMs = Math.max(1, FRAME * 1000L / Math.max(1, rate));
        int bodyStart = FileStreamServer.hasOwnHeader(video) ? FileStreamServer.HEADER_SIZE : 0;

        OutputStream out = socket.getOutputStream();
        out.write(head);
        out.flush();
        Thread.sleep(200);
        try (RandomAccessFile raf = new RandomAccessFile(video, "r")) {
            raf.seek(bodyStart);
            byte[] frame = new byte[4 + FRAME];
            while (true) {
                int len = Math.max(0, raf.read(frame, 4, FRAME));
                if (raf.getFilePointer() >= raf.length()) {
                    raf.seek(bodyStart);
                }
                ByteBuffer.wrap(frame).putInt(0, len);
                out.write(frame);
                out.flush();
                Thread.sleep(frameMs);
            }
        }
    }
}
