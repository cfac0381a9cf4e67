/*
 * Immutable holder of three integer codes passed to failure callbacks; toString prints all three
 * for logs.
 */
package com.calverel.library;

/**
 * 错误对象
 */
public class Error {

    /**
     * 错误编码
     */
    public final int errorCode;

    /**
     * 消息编号
     */
    public final int msgNo;

    /**
     * 消息id
     */
    public final int msgID;

    /**
     * Codes are stored unchecked; Session builds Error(0, 0, 0) on timeout.
     */
    public Error(int errorCode, int msgNo, int msgID) {
        this.errorCode = errorCode;
        this.msgNo = msgNo;
        this.msgID = msgID;
    }

    @Override
    public String toString() {
        return "Error{" +
                "errorCode=" + errorCode +
                ", msgNo=" + msgNo +
                ", msgID=" + msgID +
                '}';
    }
}
