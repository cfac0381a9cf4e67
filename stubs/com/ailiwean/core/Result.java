package com.ailiwean.core;

// Stand-in for NBZxing's Result (not served): the decoded text of a code.
public class Result {
    private final String text;

    public Result(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
