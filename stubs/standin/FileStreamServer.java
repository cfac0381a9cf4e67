// Stands in for the in-car camera's file / playback service: TCP 7881 (PrivateProtocolThread) and
// 7891 (PrivateProtocolFileThread) on loopback, serving the files of one folder by name.
//
// Request: AA BB B9 0B, int seekType, int seekValue, int stream type, 128-byte name (144 bytes), or
// AA BB BB 0B, int 0, 28 zero bytes, 128-byte name (164 bytes); ints big-endian. Requests are read
// back to back on one connection until the client closes it.
// Reply: packets of a 16-byte header (AA BB B9 0B, int retVal 0 = ok / 3 = no such file, int
// payload length, int total payload size) and the payload; every packet but the last carries
// PACKET_SIZE bytes. With seekType 1 the stream starts at byte seekValue and the total is what
// remains.
// A video (name ending ".mp4" or "video") is served as a 40-byte media header, sent alone as the
// first packet, then its body. A file that starts with "IMKH" is its own header; any other video
// gets one made up (mediaHeader), little-endian: 0-3 "IMKH", 24 start second (0), 28 end second
// (its length at NOMINAL_BYTES_PER_SECOND, at least 1), 32 body size in bytes, 36 file type
// (0 = normal, 1 = time-lapse), other bytes 0. HikRecordPlayer takes 28 - 24 as the total time.
package standin;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FileStreamServer {
    public static final int PORT = 7881;
    public static final int FILE_PORT = 7891;
    /** Payload of every packet but the last; over 65 520, so no 64 KiB client read holds two boundaries. */
    public static final int PACKET_SIZE = 256 * 1024;
    /** Byte rate that gives the length of a video without its own header (4 Mbit/s). */
    public static final int NOMINAL_BYTES_PER_SECOND = 512 * 1024;
    public static final int HEADER_SIZE = 40;
    private static final int RET_OK = 0;
    private static final int RET_NO_FILE = 3;

    private final File mDir;
    private final List<ServerSocket> mServers = new ArrayList<>();
    private final Set<Socket> mClients = ConcurrentHashMap.newKeySet();

    private FileStreamServer(File dir) {
        mDir = dir;
    }

    public static FileStreamServer start(File dir) throws IOException {
        FileStreamServer server = new FileStreamServer(dir);
        server.listen(PORT);
        server.listen(FILE_PORT);
        return server;
    }

    public void stop() {
        for (ServerSocket server : mServers) {
            close(server);
        }
        for (Socket client : mClients) {
            close(client);
        }
    }

    static ServerSocket listen(int port, Set<Socket> clients, Handler handler) throws IOException {
        ServerSocket server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        daemon("standin-accept-" + port, () -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    clients.add(client);
                    daemon("standin-" + port, () -> {
                        try (Socket s = client) {
                            handler.serve(s);
                        } catch (IOException | InterruptedException e) {
                            // the client closed or the server stopped
                        } finally {
                            clients.remove(client);
                        }
                    });
                } catch (IOException e) {
                    return;
                }
            }
        });
        return server;
    }

    interface Handler {
        void serve(Socket socket) throws IOException, InterruptedException;
    }

    private void listen(int port) throws IOException {
        mServers.add(listen(port, mClients, this::serve));
    }

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        byte[] magic = new byte[4];
        byte[] name = new byte[128];
        while (true) {
            in.readFully(magic);
            if ((magic[0] & 0xFF) != 0xAA || (magic[1] & 0xFF) != 0xBB || (magic[3] & 0xFF) != 0x0B) {
                return;
            }
            int seekType = in.readInt();
            int seekValue = 0;
            if ((magic[2] & 0xFF) == 0xB9) {
                seekValue = in.readInt();
                in.readInt();
            } else {
                in.readFully(new byte[28]);
            }
            in.readFully(name);
            int end = 0;
            while (end < name.length && name[end] != 0) {
                end++;
            }
            send(out, new String(name, 0, end, StandardCharsets.UTF_8), seekType == 1 ? seekValue : 0);
        }
    }

    private void send(OutputStream out, String name, long offset) throws IOException {
        File file = new File(mDir, new File(name).getName());
        if (!file.isFile()) {
            out.write(packetHeader(RET_NO_FILE, 0, 0));
            out.flush();
            return;
        }
        byte[] head = isVideo(name) ? mediaHeader(file) : null;
        // a header made up here goes in front of the file; an own header is part of it
        int headLen = head != null && !hasOwnHeader(file) ? HEADER_SIZE : 0;
        long length = headLen + file.length();
        long pos = Math.max(0, Math.min(offset, length));
        int total = (int) (length - pos);
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            do {
                int len = (int) Math.min(pos == 0 && head != null ? HEADER_SIZE : PACKET_SIZE, length - pos);
                byte[] packet = new byte[16 + len];
                System.arraycopy(packetHeader(RET_OK, len, total), 0, packet, 0, 16);
                int done = 0;
                if (pos < headLen) {
                    done = (int) Math.min(len, headLen - pos);
                    System.arraycopy(head, (int) pos, packet, 16, done);
                }
                raf.seek(pos + done - headLen);
                raf.readFully(packet, 16 + done, len - done);
                out.write(packet);
                out.flush();
                pos += len;
            } while (pos < length);
        }
    }

    private static byte[] packetHeader(int retVal, int len, int total) {
        return ByteBuffer.allocate(16).put(new byte[]{(byte) 0xAA, (byte) 0xBB, (byte) 0xB9, 0x0B})
                .putInt(retVal).putInt(len).putInt(total).array();
    }

    static boolean isVideo(String name) {
        return name.endsWith(".mp4") || name.endsWith("video");
    }

    static boolean hasOwnHeader(File file) throws IOException {
        byte[] magic = new byte[4];
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            return file.length() >= HEADER_SIZE && raf.read(magic) == 4
                    && new String(magic, StandardCharsets.US_ASCII).equals("IMKH");
        }
    }

    /** The video's own 40-byte header, or one made up for it (layout above). */
    static byte[] mediaHeader(File file) throws IOException {
        byte[] head = new byte[HEADER_SIZE];
        if (hasOwnHeader(file)) {
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.readFully(head);
            }
            return head;
        }
        long seconds = Math.max(1, (file.length() + NOMINAL_BYTES_PER_SECOND - 1) / NOMINAL_BYTES_PER_SECOND);
        ByteBuffer buffer = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
        buffer.put("IMKH".getBytes(StandardCharsets.US_ASCII));
        buffer.putInt(24, 0).putInt(28, (int) seconds).putInt(32, (int) file.length());
        return head;
    }

    static void daemon(String name, Runnable runnable) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    static void close(java.io.Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            // already closed
        }
    }
}
