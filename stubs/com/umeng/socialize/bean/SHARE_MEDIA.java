package com.umeng.socialize.bean;

// Stand-in for Umeng share (service SDK, not served): the share targets the app names, with each
// target's app package and label.
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq", "QQ"),
    QZONE("com.tencent.mobileqq", "QQ空间"),
    WEIXIN("com.tencent.mm", "微信"),
    WEIXIN_CIRCLE("com.tencent.mm", "朋友圈");

    private final String packageName;
    private final String label;

    SHARE_MEDIA(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }
}
