package com.baidu.ocr.sdk;

// Stand-in for the Baidu OCR SDK (vendor service, not served): the result callback.
import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
