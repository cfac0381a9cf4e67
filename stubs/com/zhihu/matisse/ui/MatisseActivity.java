/*
 * Unlike Matisse's picker there are no albums, videos, camera capture, preview or multi-select
 * with an apply button, and the result carries only the path list, not the list of Uris that
 * Matisse also returns.
 */
package com.zhihu.matisse.ui;

// Stand-in for Matisse's picker screen (not served): lists the device's images of the chosen types
// (from the media store, newest first) with a thumbnail drawn by the chosen ImageEngine; tapping
// one returns its path (one image a pick), back cancels.
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;

public class MatisseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SelectionCreator spec = SelectionCreator.spec;
        int size = (int) (spec.gridExpectedSize * spec.thumbnailScale);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = getContentResolver().query(images, new String[]{"_id", "_data", "_display_name", "mime_type"},
                null, null, "date_modified DESC")) {
            while (c != null && c.moveToNext()) {
                boolean wanted = false;
                for (MimeType type : spec.mimeTypes) wanted |= type.toString().equals(c.getString(3));
                if (wanted) {
                    list.addView(row(ContentUris.withAppendedId(images, c.getLong(0)), c.getString(1), c.getString(2), size));
                }
            }
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        setContentView(scroll);
    }

    private LinearLayout row(Uri uri, String path, String name, int size) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        ImageView thumbnail = new ImageView(this);
        row.addView(thumbnail, new LinearLayout.LayoutParams(size, size));
        SelectionCreator.spec.imageEngine.loadThumbnail(this, size, null, thumbnail, uri);
        TextView label = new TextView(this);
        label.setText(name);
        row.addView(label);
        label.setOnClickListener(v -> {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(path);
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", paths));
            finish();
        });
        return row;
    }
}
