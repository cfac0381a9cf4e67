package com.baidu.ocr.sdk.model;

// Stand-in for the Baidu OCR SDK (vendor service, not served): a recognition answer as raw JSON.
public class OcrResponseResult {
    private final String jsonRes;

    public OcrResponseResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    public String getJsonRes() {
        return jsonRes;
    }
}
