package com.example.httpsender.parser;

// Stand-in for RxHttp's sample-app Android10DownloadFactory (not published anywhere): where a
// download goes. On Android 10+ a row in MediaStore.Downloads under relativePath/fileName (an
// existing one is reused and overwritten); below, a file under external storage.
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import rxhttp.wrapper.callback.UriFactory;

public class Android10DownloadFactory extends UriFactory {
    private final String fileName;
    private final String relativePath;

    public Android10DownloadFactory(Context context, String fileName, String relativePath) {
        super(context);
        this.fileName = fileName;
        this.relativePath = relativePath.endsWith("/") ? relativePath : relativePath + "/";
    }

    @Override
    public Uri query() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(Environment.getExternalStorageDirectory(), relativePath + fileName);
            return file.exists() ? Uri.fromFile(file) : null;
        }
        ContentResolver resolver = getContext().getContentResolver();
        Uri downloads = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        try (Cursor c = resolver.query(downloads, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.RELATIVE_PATH + "=? AND " + MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                new String[]{relativePath, fileName}, null)) {
            return c != null && c.moveToFirst() ? ContentUris.withAppendedId(downloads, c.getLong(0)) : null;
        }
    }

    @Override
    public Uri insert() throws IOException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File file = new File(Environment.getExternalStorageDirectory(), relativePath + fileName);
            if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) throw new IOException("cannot create " + file.getParent());
            return Uri.fromFile(file);
        }
        Uri uri = query();
        if (uri != null) return uri;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
        uri = getContext().getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (uri == null) throw new IOException("the media store refused " + relativePath + fileName);
        return uri;
    }
}
