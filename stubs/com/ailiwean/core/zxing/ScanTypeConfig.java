package com.ailiwean.core.zxing;

// Stand-in for NBZxing's ScanTypeConfig (not served): which barcode formats a scan looks for.
import com.google.zxing.BarcodeFormat;

import java.util.Collections;
import java.util.List;

public enum ScanTypeConfig {
    ONLY_QR_CODE(Collections.singletonList(BarcodeFormat.QR_CODE));

    private final List<BarcodeFormat> formats;

    ScanTypeConfig(List<BarcodeFormat> formats) {
        this.formats = formats;
    }

    public List<BarcodeFormat> getFormats() {
        return formats;
    }
}
