package com.hikvision.playerlibrary;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Byte helpers of the player module. Packet headers, preview frame lengths and the cache file
 * record lengths are big-endian (byteArrayToInt / intToByteArray); the 40-byte media header holds
 * little-endian fields (bytesToIntLittle).
 */
public class HikPlayerUtil {

    private HikPlayerUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 4 bytes from off, big-endian (high byte first).
     */
    public static int byteArrayToInt(byte[] b, int off) {
        return ((b[off] & 0xFF) << 24) | ((b[off + 1] & 0xFF) << 16) | ((b[off + 2] & 0xFF) << 8) | (b[off + 3] & 0xFF);
    }

    public static int bytesToIntBig(byte[] b, int off) {
        return byteArrayToInt(b, off);
    }

    /**
     * 4 bytes from off, little-endian (low byte first).
     */
    public static int bytesToIntLittle(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8) | ((b[off + 2] & 0xFF) << 16) | ((b[off + 3] & 0xFF) << 24);
    }

    /**
     * 4 bytes, big-endian, the order byteArrayToInt reads.
     */
    public static byte[] intToByteArray(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * "AABB" gives {0xAA, 0xBB}; null for an odd length or a non-hex digit.
     */
    public static byte[] hexStrToBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Creates the parent folders and an empty file, truncating an existing one.
     */
    public static boolean createNewFile(String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        new FileOutputStream(file).close();
        return file.isFile();
    }

    public static boolean bytesToFile(byte[] bytes, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            HikPlayerLog.errorLog("HikPlayerUtil", "bytesToFile " + e.getMessage());
            return false;
        }
    }

    /** Closes a socket if there is one; an error while closing is of no further use. */
    public static void closeSocket(Socket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }
}
