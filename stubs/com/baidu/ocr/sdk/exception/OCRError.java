package com.baidu.ocr.sdk.exception;

// Stand-in for the Baidu OCR SDK (vendor service, not served): an error with its code.
public class OCRError extends Exception {
    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super("[" + errorCode + "] " + message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
