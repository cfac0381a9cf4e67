package com.caldanor.hengyang.bean;

/**
 * Share settings a page passes as shareJson: {shareUrl, shareTitle, shareContent, shareImageUrl}.
 */
public class ShareBean {
    private String shareUrl = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareImageUrl = "";

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }
}
