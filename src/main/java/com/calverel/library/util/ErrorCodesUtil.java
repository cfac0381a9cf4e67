/*
 * Maps device error codes to Chinese user-facing messages through two parallel arrays, ids and
 * msgs. They must stay the same length and in the same order, because a match at index i in ids
 * returns msgs[i].
 */
package com.calverel.library.util;

/**
 * 描述: AmbaCore 错误码对应的提示信息
 */
public class ErrorCodesUtil {

    private static int[] ids = {
            0,
            1,
            2,
            3,
            4,
            101,
            102,
            103,
            104,
            105,
            106,
            107,
            201,
            202,
            203,
            204,
            205,
            206,
            207,
            301,
            302,
            501,
            502,
            999
    };

    private static String[] msgs = {
            "请求成功",
            "未知错误",
            "请求不支持",
            "设备不在idle模式",
            "设备内存不足",
            "token字段非法",
            "操作失败，Json包错误",
            "操作失败，Json包超时",
            "操作失败，Json语法错误",
            "操作失败，非法选项值",
            "操作失败，非法param字段",
            "没有相关文件或者目录",
            "存储卡不存在",
            "存储卡已损坏",
            "存储卡挂载失败",
            "存储卡文件系统错误",
            "存储卡文件系统创建失败",
            "存储卡分区创建失败",
            "存储卡处于只读状态",
            "复位失败",
            "文件列表获取失败",
            "图像采集传感器异常",
            "重力传感器异常",
            "连接失败"
    };


    /**
     * Linear search: code 202 sits at index 13 and yields msgs[13]. Any code not in ids, such as
     * 42, falls back to msgs[1], the unknown-error text that code 1 also maps to.
     */
    public static String getAmbaErrorMsg(int errorCode) {
        String res = null;
        for (int i = 0, length = ids.length; i < length; i++) {
            if (ids[i] == errorCode) {
                res = msgs[i];
                break;
            }
        }
        return res == null ? msgs[1] : res;
    }


}
