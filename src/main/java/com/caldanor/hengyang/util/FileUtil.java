/*
 * Static helpers for media files: timestamped file names, storage directories taken from
 * LibConstants, registering images with the system MediaStore so the gallery shows them,
 * byte-count formatting and file extensions. Every name builder formats the current time with
 * LibConstants.FILE_NAME_DATE_FORMAT and differs only in its suffix or prefix. updateGallery and
 * getUri run the same MediaStore insert on Android 7.0 and later, and getUri also hands back the
 * resulting Uri.
 */
package com.caldanor.hengyang.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class FileUtil {
    private static final String LOG_END = "\n===========end===========";
    private static final String LOG_LINE = "\n------------------------------------\n";
    private static final String LOG_START = "\n\n\n\n\n===========start===========\n";

    /**
     * Returns the same fixed name on every call, so each save replaces the previous file in
     * app-private storage.
     */
    public static File getSaveFile(Context ctx) {
        return new File(ctx.getFilesDir(), "pic.jpg");
    }

    /**
     * The time is taken to the millisecond, so two calls within one millisecond return the same
     * name. A new SimpleDateFormat is built per call, so callers never share that non-thread-safe
     * class.
     */
    public static String createImgFileNamePng(){
        SimpleDateFormat format = new SimpleDateFormat(LibConstants.FILE_NAME_DATE_FORMAT);
        String str = TimeUtils.getNowString(format);
        return str + ".png";
    }

    public static String createImgFileNameJpg(){
        SimpleDateFormat format = new SimpleDateFormat(LibConstants.FILE_NAME_DATE_FORMAT);
        String str = TimeUtils.getNowString(format);
        return str + ".jpeg";
    }

    public static String createFileNameMp3(){
        SimpleDateFormat format = new SimpleDateFormat(LibConstants.FILE_NAME_DATE_FORMAT);
        String str = TimeUtils.getNowString(format);
        return str + ".mp3";
    }

    public static String createFileNameMp4(){
        SimpleDateFormat format=new SimpleDateFormat(LibConstants.FILE_NAME_DATE_FORMAT);
        String str = TimeUtils.getNowString(format);
        return str + ".mp4";
    }

    public static String createShortVideoNameMp4(){
        SimpleDateFormat format = new SimpleDateFormat(LibConstants.FILE_NAME_DATE_FORMAT);
        String str = TimeUtils.getNowString(format);
        return "SVideo-" + str + ".mp4";
    }

    public static String createFilePath(){
        return LibConstants.ROOT_FILE_PATH;
    }
    public static String createShortVideoPath(){
        // Uses the camera folder only if it already exists as a directory; the fallback path is
        // returned without being created.
        if(FileUtils.isDir(LibConstants.DIR_DCIM_CAMERA)){
            return LibConstants.DIR_DCIM_CAMERA;
        }else {
            return LibConstants.FILE_PATH_VIDEO;
        }
    }

    public static void updateGallery(Context mContext,File file) {
        // Below API 24 nothing happens. A null result from insertImage, or any other failure, ends
        // in the catch, which only prints the trace.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            try {
                String path = file.getAbsolutePath();
                String name = file.getName();
                ContentResolver resolver = mContext.getContentResolver();
                String url = MediaStore.Images.Media.insertImage(resolver, path, name, null);
                //update to gallery
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                mContext.sendBroadcast(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    /**
     * @param isOpenCamera : use for camera, open photo, if true, notify update gallery.
     */
    public static Uri getUri(Context context,File file,boolean isOpenCamera) {
        //大于7.0使用此方法
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            // Each call inserts the image into MediaStore again; if the insert or the parse fails,
            // the method returns null.
            try {
                String path = file.getAbsolutePath();
                String name = file.getName();
                ContentResolver resolver = context.getContentResolver();
                String url = MediaStore.Images.Media.insertImage(resolver, path, name, null);
                Uri uri = Uri.parse(url);

                if(isOpenCamera) {
                    // notify update gallery.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    context.sendBroadcast(intent);
                }
                return uri;
            }catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }else {
            // Below API 24 the file Uri is used directly, nothing is inserted, and isOpenCamera
            // has no effect.
            return Uri.fromFile(file);
        }
    }

    //个性化显示文件大小
    private static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero returns 0B without decimals. Otherwise the largest unit the size reaches, in steps
        // of 1024, is used with two decimals, so 1536 gives 1.50KB and 500 gives 500.00B.
        if (fileS == 0) {
            return "0B";
        }else if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824){
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取文件的最后名称
     */
    public static String lastName(File file){
        if (file == null)return null;

        // The last dot-separated piece is the result: a.tar.gz gives gz, readme gives an empty
        // string and .bashrc gives bashrc. A name ending in a dot gives an empty string, because
        // split drops trailing empty pieces.
        String[] split = file.getName().split("\\.");
        if (split.length>1){
            return split[split.length-1];
        }
        return "";
    }
}
