package com.baidu.ocr.ui.camera;

// Stand-in for the Baidu OCR UI camera screen (a device, not rebuilt): the photo it takes is the
// image file the user points it at (field "image", a path); "拍照" writes it to the output path and
// returns RESULT_OK with the content type it was opened with; back returns RESULT_CANCELED.
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";
    public static final String CONTENT_TYPE_ID_CARD_FRONT = "IDCardFront";
    public static final String CONTENT_TYPE_ID_CARD_BACK = "IDCardBack";
    public static final String CONTENT_TYPE_BANK_CARD = "bankCard";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText image = new EditText(this);
        image.setHint("照片文件");
        image.setContentDescription("image");
        Button shoot = new Button(this);
        shoot.setText("拍照");
        shoot.setOnClickListener(v -> take(new File(image.getText().toString())));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image);
        root.addView(shoot);
        setContentView(root);
    }

    private void take(File photo) {
        try {
            Files.copy(photo.toPath(), new File(getIntent().getStringExtra(KEY_OUTPUT_FILE_PATH)).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Toast.makeText(this, "拍照失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(KEY_CONTENT_TYPE, getIntent().getStringExtra(KEY_CONTENT_TYPE)));
        finish();
    }
}
