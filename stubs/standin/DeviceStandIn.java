/*
 * Stands in for the in-car camera (device 192.168.42.1); it is
 * not the camera's firmware, only what com.calverel.library's jobs need, on this machine.
 * Control channel, TCP 7878: the plain JSON session start (257) is answered with a token and an
 * AES key, then 12-byte headed AES frames follow both ways. Every request is answered by msgId
 * from a settings store (a SET_x keeps its params, the matching GET_x of MsgType returns them,
 * anything else gets its own params back); 2205 (the heartbeat) answers from set single params;
 * 2501 (StartPreview) names the preview's header size;
 * 2301 (videos) and 2302 (images) list, and 2304 deletes, the files of the folder it is given
 * (with no such folder the lists fail with 201, no storage card);
 * 601 notifications go out when a file there appears or is deleted.
 */
package standin;

import com.calverel.library.annotation.type.MsgType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hikvision.encryptelibrary.AESUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceStandIn {
    public static final int CONTROL_PORT = 7878;
    private static final byte[] TAG = {0x41, 0x42, 0x42, 0x43};
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "bmp");
    private static final SecureRandom RANDOM = new SecureRandom();
    /** msgId of each SET_x in MsgType -> msgId of its GET_x (by name, else GET_x... one below). */
    private static final Map<Integer, Integer> GET_OF_SET = pairSetsWithGets();

    private final File dir;
    private final ServerSocket server;
    private final Map<Integer, JsonObject> settings = new ConcurrentHashMap<>();
    private final Map<String, String> singleParams = new ConcurrentHashMap<>();
    private final List<Client> clients = new CopyOnWriteArrayList<>();
    private final List<Integer> received = new CopyOnWriteArrayList<>();
    private volatile boolean running = true;
    private volatile boolean announceWrongKey;
    private FileStreamServer files;
    private PreviewServer preview;

    /** Serves the files of dir on 127.0.0.1:7878. */
    public static DeviceStandIn start(File dir) throws IOException {
        return start(dir, CONTROL_PORT);
    }

    public static DeviceStandIn start(File dir, int port) throws IOException {
        DeviceStandIn device = new DeviceStandIn(dir, port);
        device.files = FileStreamServer.start(dir);
        device.preview = PreviewServer.start(dir);
        return device;
    }

    private DeviceStandIn(File dir, int port) throws IOException {
        this.dir = dir;
        server = new ServerSocket(port, 8, InetAddress.getLoopbackAddress());
        server.setReuseAddress(true);
        daemon("device-accept", this::acceptLoop);
        daemon("device-folder", this::watchFolder);
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /**
     * From now on the session reply names a key other than the one the device decrypts with, as a
     * device whose key the client got wrong; the device drops a client whose frames it cannot read.
     */
    public void announceWrongKey() {
        announceWrongKey = true;
    }

    public void stop() {
        running = false;
        files.stop();
        preview.stop();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Client client : clients) {
            client.close();
        }
    }

    private static Thread daemon(String name, Runnable body) {
        Thread thread = new Thread(body, name);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    private void acceptLoop() {
        while (running) {
            try {
                Socket socket = server.accept();
                daemon("device-client", () -> serve(new Client(socket)));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Client client) {
        clients.add(client);
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(client.socket.getInputStream()));
            JsonObject hello = JsonParser.parseString(readPlainJson(in)).getAsJsonObject();
            if (msgId(hello) != 257) {
                return;
            }
            client.key = randomKey();
            JsonObject session = new JsonObject();
            session.addProperty("rval", 0);
            session.addProperty("msg_id", 257);
            session.addProperty("param", RANDOM.nextInt(Integer.MAX_VALUE));
            session.addProperty("aesKey", announceWrongKey ? randomKey() : client.key);
            client.write(session.toString().getBytes(StandardCharsets.UTF_8));
            client.ready = true;
            while (running) {
                int matched = 0;
                while (matched < 4) {
                    int b = in.readUnsignedByte();
                    matched = b == TAG[matched] ? matched + 1 : (b == TAG[0] ? 1 : 0);
                }
                int frameNo = in.readInt();
                int length = in.readInt();
                if (length < 0 || length > (1 << 20)) {
                    continue;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                String plain = AESUtils.AESDecryptGB2312(new String(body, StandardCharsets.US_ASCII), client.key);
                if (plain.isEmpty()) {
                    return;
                }
                client.send(frameNo, answer(JsonParser.parseString(plain).getAsJsonObject()));
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or spoke nonsense
        } finally {
            clients.remove(client);
            client.close();
        }
    }

    /** One JSON object sent with no header: read until its braces close. */
    private static String readPlainJson(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int depth = 0;
        boolean inString = false;
        boolean escaped = false;
        do {
            int b = in.read();
            if (b < 0) {
                throw new IOException("closed before the session start");
            }
            bytes.write(b);
            if (inString) {
                inString = escaped || b != '"';
                escaped = !escaped && b == '\\';
            } else if (b == '"') {
                inString = true;
            } else if (b == '{') {
                depth++;
            } else if (b == '}') {
                depth--;
            }
        } while (depth > 0 || bytes.size() < 2);
        return new String(bytes.toByteArray(), "GB2312");
    }

    /** The msgIds of the framed requests the device has read, in order. */
    public List<Integer> received() {
        return received;
    }

    private JsonObject answer(JsonObject request) {
        int id = msgId(request);
        received.add(id);
        JsonObject param = request.has("param") && request.get("param").isJsonObject()
                ? request.getAsJsonObject("param") : new JsonObject();
        JsonObject reply = new JsonObject();
        reply.addProperty("msgId", id);
        reply.addProperty("rval", 0);
        switch (id) {
            case 258:
                break;
            case 2301:
            case 2302:
                if (!dir.isDirectory()) {
                    reply.addProperty("rval", 201); // no storage card: the folder it serves is gone
                    break;
                }
                reply.add("param", listFiles(id == 2302, param));
                break;
            case 2304:
                reply.add("param", deleteFiles(param));
                break;
            case 2205: {
                JsonObject value = param.deepCopy();
                String type = string(param, "type");
                String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
                value.addProperty("value", singleParams.getOrDefault(type, "dateTime".equals(type) ? now : ""));
                reply.add("param", value);
                break;
            }
            case 2206:
                singleParams.put(string(param, "type"), string(param, "value"));
                break;
            case 2501: { // StartPreview: the preview server sends the channel's 40-byte media header first
                JsonObject info = param.deepCopy();
                info.addProperty("headerSize", FileStreamServer.HEADER_SIZE);
                reply.add("param", info);
                break;
            }
            default:
                Integer get = GET_OF_SET.get(id);
                if (get != null) {
                    settings.put(get, param.deepCopy());
                } else {
                    reply.add("param", settings.getOrDefault(id, param).deepCopy());
                }
        }
        return reply;
    }

    private JsonObject listFiles(boolean images, JsonObject param) {
        File[] files = files(images);
        Comparator<File> byTime = Comparator.comparingLong(File::lastModified);
        Arrays.sort(files, param.has("order") && param.get("order").getAsInt() != 0 ? byTime : byTime.reversed());
        int index = param.has("index") ? param.get("index").getAsInt() : 0;
        int pageSize = param.has("pageSize") ? param.get("pageSize").getAsInt() : 0;
        int end = pageSize > 0 ? Math.min(files.length, index + pageSize) : files.length;
        JsonArray listing = new JsonArray();
        for (int i = Math.max(index, 0); i < end; i++) {
            File file = files[i];
            JsonObject entry = new JsonObject();
            entry.addProperty("name", file.getName());
            entry.addProperty("thumbnail", thumbnail(file));
            entry.addProperty("gps", "");
            entry.addProperty("startTime", time(file));
            entry.addProperty("duration", images ? 0 : duration(file));
            entry.addProperty("fileSize", file.length());
            entry.addProperty("lock", 0);
            entry.addProperty("chanNo", 1);
            entry.addProperty("startLon", 0);
            entry.addProperty("startLat", 0);
            entry.addProperty("type", images ? 1 : 0);
            listing.add(entry);
        }
        JsonObject list = new JsonObject();
        list.addProperty("totalFileNum", files.length);
        list.addProperty("index", index);
        list.add("listing", listing);
        return list;
    }

    /** A video's length in seconds as the file server streams it: its media header's end - start second. */
    private static int duration(File file) {
        try {
            ByteBuffer head = ByteBuffer.wrap(FileStreamServer.mediaHeader(file)).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            return head.getInt(28) - head.getInt(24);
        } catch (IOException e) {
            return 0;
        }
    }

    private JsonObject deleteFiles(JsonObject param) {
        int count = 0;
        if (param.has("list") && param.get("list").isJsonArray()) {
            for (JsonElement name : param.getAsJsonArray("list")) {
                // only a plain name inside the folder
                File file = new File(dir, new File(name.getAsString()).getName());
                if (file.isFile() && file.delete()) {
                    count++;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", count);
        return result;
    }

    /** Sends 601 newFile / fileDel to every client with a session when the folder changes. */
    private void watchFolder() {
        Map<String, File> known = snapshot();
        while (running) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            Map<String, File> now = snapshot();
            JsonArray added = new JsonArray();
            JsonArray deleted = new JsonArray();
            for (File file : now.values()) {
                if (!known.containsKey(file.getName())) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", file.getName());
                    entry.addProperty("startTime", time(file));
                    entry.addProperty("stopTime", time(file));
                    entry.addProperty("fileSize", file.length());
                    entry.addProperty("category", isImage(file) ? 1 : 0);
                    entry.addProperty("subType", 0);
                    entry.addProperty("thumbnail", thumbnail(file));
                    added.add(entry);
                }
            }
            for (File file : known.values()) {
                if (!now.containsKey(file.getName())) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", file.getName());
                    entry.addProperty("category", isImage(file) ? 1 : 0);
                    deleted.add(entry);
                }
            }
            notifyClients("newFile", added);
            notifyClients("fileDel", deleted);
            known = now;
        }
    }

    private void notifyClients(String type, JsonArray files) {
        if (files.size() == 0) {
            return;
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("msgId", 601);
        notification.addProperty("type", type);
        notification.addProperty("param", files.toString());
        for (Client client : clients) {
            if (client.ready) {
                try {
                    client.send(0, notification);
                } catch (IOException e) {
                    client.close();
                }
            }
        }
    }

    private Map<String, File> snapshot() {
        Map<String, File> map = new HashMap<>();
        File[] all = dir.listFiles(File::isFile);
        for (File file : all == null ? new File[0] : all) {
            map.put(file.getName(), file);
        }
        return map;
    }

    private File[] files(boolean images) {
        File[] files = dir.listFiles(file -> file.isFile() && isImage(file) == images
                && !file.getName().toUpperCase(Locale.US).endsWith(".THM"));
        return files == null ? new File[0] : files;
    }

    private static boolean isImage(File file) {
        String name = file.getName();
        return IMAGE_TYPES.contains(name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.US));
    }

    /** The name the client asks 7881 for to get a video's thumbnail: the video's name with .THM. */
    private static String thumbnail(File file) {
        String name = file.getName();
        return (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".THM";
    }

    private static String time(File file) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(file.lastModified()));
    }

    private static int msgId(JsonObject obj) {
        JsonElement id = obj.has("msgId") ? obj.get("msgId") : obj.get("msg_id");
        return id == null ? -1 : id.getAsInt();
    }

    private static String string(JsonObject obj, String key) {
        return obj.has(key) ? obj.get(key).getAsString() : "";
    }

    private static String randomKey() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder key = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            key.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return key.toString();
    }

    private static Map<Integer, Integer> pairSetsWithGets() {
        Map<String, Integer> byName = new HashMap<>();
        for (Field field : MsgType.class.getFields()) {
            try {
                byName.put(field.getName(), field.getInt(null));
            } catch (IllegalAccessException ignored) {
            }
        }
        Map<Integer, Integer> pairs = new HashMap<>();
        for (Map.Entry<String, Integer> set : byName.entrySet()) {
            if (set.getKey().startsWith("SET_")) {
                String getName = "GET_" + set.getKey().substring(4);
                Integer get = byName.get(getName);
                for (Map.Entry<String, Integer> other : byName.entrySet()) {
                    // e.g. SET_IO_OUTPUT 0x03A7 and GET_IO_OUTPUT_SETTING 0x03A6
                    if (get == null && other.getKey().startsWith(getName) && other.getValue() == set.getValue() - 1) {
                        get = other.getValue();
                    }
                }
                if (get != null) {
                    pairs.put(set.getValue(), get);
                }
            }
        }
        return pairs;
    }

    /** One connected client and the AES key of its session. */
    private static class Client {
        final Socket socket;
        volatile String key;
        volatile boolean ready;

        Client(Socket socket) {
            this.socket = socket;
        }

        synchronized void write(byte[] bytes) throws IOException {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        }

        /** A 12-byte header (tag, frame number, body length; big-endian) and the AES text. */
        void send(int frameNo, JsonObject message) throws IOException {
            byte[] body = AESUtils.AESEncryptGB2312(message.toString(), key).getBytes(StandardCharsets.US_ASCII);
            write(ByteBuffer.allocate(12 + body.length).put(TAG).putInt(frameNo).putInt(body.length).put(body).array());
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
