// Stands in for the device's media store (the "media" provider every Android device has, absent
// under Robolectric): MediaStore.Files / Images / Video / Downloads over the files of external
// storage. Rows live in an in-memory SQLite table; an insert names a new file under
// RELATIVE_PATH/DISPLAY_NAME (default folder by collection), openFile opens it, and every query
// first indexes the files already in external storage, as the media scanner would.
package standin;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Locale;

public class MediaStoreStandIn extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _display_name TEXT,"
                + " title TEXT, relative_path TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, width INTEGER,"
                + " height INTEGER, duration INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0, date_added INTEGER,"
                + " date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " is_pending INTEGER DEFAULT 0, is_download INTEGER DEFAULT 0, volume_name TEXT DEFAULT 'external_primary')");
        return true;
    }

    /** content://media/<volume>/<collection>[/media][/id]: the rows that collection covers. */
    private static String scope(Uri uri) {
        List<String> s = uri.getPathSegments();
        String collection = s.size() > 1 ? s.get(1) : "file";
        switch (collection) {
            case "images": return "media_type=1";
            case "video": return "media_type=3";
            case "audio": return "media_type=2";
            case "downloads": return "is_download=1";
            default: return "1=1";
        }
    }

    private static long id(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private static String where(Uri uri, String selection) {
        String w = scope(uri);
        if (id(uri) >= 0) w += " AND _id=" + id(uri);
        return selection == null || selection.isEmpty() ? w : w + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    /** Android 11+ callers page with QUERY_ARG_LIMIT / QUERY_ARG_OFFSET. */
    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (args == null) return query(uri, projection, null, null, null);
        String limit = args.containsKey(ContentResolver.QUERY_ARG_LIMIT)
                ? args.getInt(ContentResolver.QUERY_ARG_LIMIT) + " OFFSET " + args.getInt(ContentResolver.QUERY_ARG_OFFSET, 0)
                : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        String sort = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String[] columns = args.getStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS);
        if (sort == null && columns != null) {
            sort = String.join(",", columns) + (args.getInt(ContentResolver.QUERY_ARG_SORT_DIRECTION)
                    == ContentResolver.QUERY_SORT_DIRECTION_DESCENDING ? " DESC" : "");
        }
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort, limit);
    }

    private Cursor select(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder, String limit) {
        // thumbnails are made on demand since Android 10; the store keeps none
        if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(projection == null ? new String[]{"_data"} : projection);
        scan(Environment.getExternalStorageDirectory());
        return db.query(false, "files", projection, where(uri, selection), selectionArgs, null, null, sortOrder, limit);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String collection = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        ContentValues v = new ContentValues(values);
        String name = v.getAsString("_display_name");
        if (name == null) name = String.valueOf(System.currentTimeMillis());
        String relative = v.getAsString("relative_path");
        if (relative == null) {
            relative = collection.equals("images") ? Environment.DIRECTORY_PICTURES
                    : collection.equals("video") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        }
        if (!relative.endsWith("/")) relative += "/";
        File file = new File(Environment.getExternalStorageDirectory(), relative + name);
        file.getParentFile().mkdirs();
        v.put("_display_name", name);
        v.put("relative_path", relative);
        v.put("_data", file.getAbsolutePath());
        if (!v.containsKey("mime_type")) v.put("mime_type", mime(name));
        v.put("media_type", mediaType(v.getAsString("mime_type")));
        v.put("is_download", collection.equals("downloads") ? 1 : 0);
        describe(file, v);
        long id = db.insertWithOnConflict("files", null, v, SQLiteDatabase.CONFLICT_REPLACE);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        try (Cursor c = db.query("files", new String[]{"_data"}, where(uri, null), null, null, null, null)) {
            if (!c.moveToFirst()) throw new FileNotFoundException(uri.toString());
            File file = new File(c.getString(0));
            file.getParentFile().mkdirs();
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        try (Cursor c = db.query("files", new String[]{"_data"}, where(uri, selection), selectionArgs, null, null, null)) {
            while (c.moveToNext()) new File(c.getString(0)).delete();
        }
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = db.query("files", new String[]{"mime_type"}, where(uri, null), null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Indexes the files under dir, new ones and changed ones (the media scanner's job). */
    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        String root = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        for (File f : files) {
            if (f.isDirectory()) {
                scan(f);
                continue;
            }
            String relative = f.getParent().length() < root.length() ? "" : f.getParent().substring(root.length()) + "/";
            ContentValues v = new ContentValues();
            try (Cursor c = db.query("files", new String[]{"media_type"}, "_data=?", new String[]{f.getAbsolutePath()}, null, null, null)) {
                v.put("media_type", c.moveToFirst() ? c.getInt(0) : mediaType(mime(f.getName())));
            }
            describe(f, v);
            if (db.update("files", v, "_data=?", new String[]{f.getAbsolutePath()}) > 0) continue;
            v.put("_data", f.getAbsolutePath());
            v.put("_display_name", f.getName());
            v.put("relative_path", relative);
            v.put("mime_type", mime(f.getName()));
            v.put("is_download", relative.startsWith(Environment.DIRECTORY_DOWNLOADS + "/") ? 1 : 0);
            db.insert("files", null, v);
        }
    }

    /** Size, dates, bucket and (for an image) width and height of the file as it is now. */
    private static void describe(File f, ContentValues v) {
        long seconds = (f.exists() ? f.lastModified() : System.currentTimeMillis()) / 1000;
        v.put("_size", f.length());
        v.put("title", f.getName().replaceFirst("\\.[^.]*$", ""));
        v.put("date_added", seconds);
        v.put("date_modified", seconds);
        v.put("datetaken", seconds * 1000);
        v.put("bucket_id", f.getParent().hashCode());
        v.put("bucket_display_name", f.getParentFile().getName());
        if (f.length() > 0 && v.getAsInteger("media_type") == 1) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(f.getAbsolutePath(), o);
            v.put("width", o.outWidth);
            v.put("height", o.outHeight);
        }
    }

    private static String mime(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "mp3": return "audio/mpeg";
            case "apk": return "application/vnd.android.package-archive";
            case "pdf": return "application/pdf";
            default: return "application/octet-stream";
        }
    }

    private static int mediaType(String mime) {
        return mime == null ? 0 : mime.startsWith("image/") ? 1 : mime.startsWith("audio/") ? 2 : mime.startsWith("video/") ? 3 : 0;
    }
}
