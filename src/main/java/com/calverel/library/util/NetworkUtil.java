/*
 * Gives the device's Wi-Fi IPv4 address and performs an HTTP POST file upload written by hand over
 * a raw socket. uploadFileViaSocket binds a local socket to the Wi-Fi address and sends the
 * request headers. It then waits for a response line containing OK before it streams the file
 * body, reporting progress, success or failure to the UploadFileListener.
 * uploadFielViaSocketInThread runs the same upload on a new thread so the caller does not block.
 * The upload depends on getLocalWifiIP, which turns Wi-Fi on if it is off.
 */
package com.calverel.library.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.calverel.library.listener.UploadFileListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.channels.SocketChannel;
import java.nio.charset.Charset;

public class NetworkUtil {


    private static final String TAG = NetworkUtil.class.getSimpleName();


    public static String getLocalWifiIP(Context context) {
        //获取wifi服务
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
// 判断wifi是否开启
        if (!wifiManager.isWifiEnabled()) {
            // Enables Wi-Fi when it is off; the connection info read right after may still carry
            // no address yet.
            wifiManager.setWifiEnabled(true);
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intToIp(ipAddress);
        return ip;
    }


    /**
     * Reads the lowest byte as the first octet, so 0x0101A8C0 becomes 192.168.1.1.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }


    /**
     * The boolean result is dropped, so the outcome reaches the caller only through the listener.
     */
    public static void uploadFielViaSocketInThread(final Context context, final String path, final String url, final UploadFileListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                uploadFileViaSocket(context, path, url, listener);
            }
        }).start();
    }


    public static boolean uploadFileViaSocket(Context context, String path, String url, UploadFileListener listener) {
        CalveRelLog.infoLog("test1", "uploadFileViaSocket " + path);
        SocketChannel socketChannel = null;
        try {
            File file = new File(path);
            // A missing file is only logged; file.length() then gives 0, and if the server answers
            // OK, opening the FileInputStream throws and the catch below reports onFailure.
            if (!file.exists()) {
                CalveRelLog.infoLog("test1", "not exists " + path);
            }

            CalveRelLog.infoLog("test1", url);

            // Sent below as Content-Length, so it counts the raw file bytes.
            long contentLength = file.length(); //文件的长度
            URL urls = new URL(url);

            // Port 80 is used when the URL gives none, which getPort signals with -1.
            int tcpport = 80;
            if (urls.getPort() == -1) {
                tcpport = 80;
            } else {
                tcpport = urls.getPort();
            }
            socketChannel = SocketChannel.open();
            socketChannel.socket().setSoTimeout(30000);
            socketChannel.configureBlocking(true);
            socketChannel.socket().setReuseAddress(true);
            // Binds to the Wi-Fi address on fixed local port 9696; the SO_REUSEADDR set above lets
            // a later upload bind the same port again.
            socketChannel.socket().bind(new InetSocketAddress(NetworkUtil.getLocalWifiIP(context), 9696));
            socketChannel.connect(new InetSocketAddress(InetAddress.getByName(urls.getHost()), tcpport));
            Socket socket = socketChannel.socket();

            CalveRelLog.infoLog("test1", "uploadFileViaSocket");

            OutputStream out = socket.getOutputStream();
            // The request target is the URL's path plus query, or / when that is empty.
            out.write(("POST " + (StringUtil.isEmpty(urls.getFile()) ? "/" : urls.getFile()) + " HTTP/1.1\r\n").getBytes(Charset.forName("UTF-8")));
            out.write("Accept: image/gif, image/jpeg, image/pjpeg, image/pjpeg, application/x-shockwave-flash, application/xaml+xml, application/vnd.ms-xpsdocument, application/x-ms-xbap, application/x-ms-application, application/vnd.ms-excel, application/vnd.ms-powerpoint, application/msword, */*\r\n".getBytes(Charset.forName("UTF-8")));
            out.write("Accept-Language: zh-CN\r\n".getBytes(Charset.forName("UTF-8")));
            out.write("Content-Type: multipart/form-data; boundary=---------------------------7da2137580612\r\n".getBytes(Charset.forName("UTF-8")));
            out.write(("Content-Length: " + contentLength + "\r\n").getBytes(Charset.forName("UTF-8")));
            out.write("Connection: Keep-Alive\r\n".getBytes(Charset.forName("UTF-8")));
            out.write(("Host: " + urls.getHost() + ":" + tcpport + "\r\n").getBytes(Charset.forName("UTF-8")));
            // The blank line ends the headers; the body is held back until the server answers.
            out.write("\r\n".getBytes(Charset.forName("UTF-8")));


            InputStream in = socket.getInputStream();

            BufferedReader reader = new BufferedReader(new InputStreamReader(in, Charset.forName("UTF-8")));
            // Blocks for the server's first line before any body byte is sent; the body goes out
            // only if that line contains OK, for example a 200 OK status line.
            String line = reader.readLine();
            CalveRelLog.infoLog("test1", "uploadFileViaSocket");

            if (StringUtil.isEmpty(line) || !line.contains("OK")) {
                // line is null here when the server closed the connection without answering.
                listener.onFailure(line);
            } else {
                FileInputStream fileInputStream = new FileInputStream(file);
                try {

                long current = 0L;
                int len = 0;
                // 256 KiB read buffer; onUploading fires after each chunk with bytes sent so far
                // and the total, so a 600 KiB file reports 256, 512 and 600 KiB.
                int maxBufferSize = 1 * 256 * 1024;
                byte[] bufferOut = new byte[maxBufferSize];
                while ((len = fileInputStream.read(bufferOut, 0, maxBufferSize)) != -1) {
                    out.write(bufferOut, 0, len);
                    current += len;
                    listener.onUploading(current, file.length());
                    Log.d(TAG, "len:" + len + ",current:" + current + " / " + file.length());
                }

                Thread.sleep(2000);
                } finally {
                    fileInputStream.close();
                }
                // Ends the body with CRLF and flushes before reporting onSuccess with the server's
                // first response line.
                out.write("\r\n".getBytes(Charset.forName("UTF-8")));
                out.flush();

                listener.onSuccess(line);

            }
            Thread.sleep(2000);

            out.close();
            reader.close();

            socket.close();
            // True under the same condition that chose the upload branch; the exception paths
            // instead fall through to return false.
            return !StringUtil.isEmpty(line) && line.contains("OK");
        } catch (SocketTimeoutException e) {
            CalveRelLog.infoLog("test1", e.getMessage());
            e.printStackTrace();
            listener.onFailure(e.getMessage());
        } catch (Exception e) {

            CalveRelLog.infoLog("test1", e.getMessage());
            listener.onFailure(e.getMessage());
            e.printStackTrace();
        } finally {
            // Closing the channel also closes its socket, which covers the exception paths that
            // skip socket.close above.
            if (socketChannel != null) {
                try {
                    socketChannel.close();
                } catch (Exception ignored) {
                }
            }
        }
        return false;
    }
}
