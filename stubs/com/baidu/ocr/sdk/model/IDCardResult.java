package com.baidu.ocr.sdk.model;

// Stand-in for the Baidu OCR SDK (vendor service, not served): what was read off an ID card, and the
// image status ("normal" when the requested side was recognised).
import java.util.Map;

public class IDCardResult {
    private final String imageStatus;
    private final Map<String, String> words;

    public IDCardResult(String imageStatus, Map<String, String> words) {
        this.imageStatus = imageStatus;
        this.words = words;
    }

    public String getImageStatus() { return imageStatus; }

    public String getName() { return words.get("name"); }

    public String getGender() { return words.get("gender"); }

    public String getEthnic() { return words.get("ethnic"); }

    public String getBirthday() { return words.get("birthday"); }

    public String getAddress() { return words.get("address"); }

    public String getIdNumber() { return words.get("idNumber"); }

    public String getSignDate() { return words.get("signDate"); }

    public String getExpiryDate() { return words.get("expiryDate"); }

    public String getIssueAuthority() { return words.get("issueAuthority"); }

    @Override
    public String toString() {
        return "IDCardResult{imageStatus=" + imageStatus + ", words=" + words + "}";
    }
}
