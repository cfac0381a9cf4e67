package com.baidu.ocr.sdk.model;

// Stand-in for the Baidu OCR SDK (vendor service, not served): the image of a recognition request.
import java.io.File;

public class OcrRequestParams {
    private File imageFile;

    public File getImageFile() {
        return imageFile;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }
}
