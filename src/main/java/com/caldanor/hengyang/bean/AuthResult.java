/*
 * Reads an Alipay auth reply map into four strings; a null map is treated as empty, leaving all
 * fields null. The result string is split on "&" and each pair at its first "=", so values may
 * contain "=". For example, `result_code="200"&auth_code="abc"` with removeBrackets gives 200 and
 * abc.
 */
package com.caldanor.hengyang.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * An Alipay auth answer (AuthTask.authV2): resultStatus ("9000" done), memo, and the result string
 * "k=v&k=v" with result_code ("200" granted) and auth_code. removeBrackets drops the quotes around
 * each value.
 */
public class AuthResult {
    private final String resultStatus;
    private final String memo;
    private final String resultCode;
    private final String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        Map<String, String> raw = rawResult == null ? new HashMap<>() : rawResult;
        resultStatus = raw.get("resultStatus");
        memo = raw.get("memo");
        Map<String, String> fields = new HashMap<>();
        String result = raw.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without "=" or with an empty key (eq is 0) are skipped.
                if (eq <= 0) continue;
                String value = pair.substring(eq + 1);
                // The length check keeps a lone quote character from being treated as a quoted
                // empty value.
                if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                // A repeated key keeps its last value.
                fields.put(pair.substring(0, eq), value);
            }
        }
        resultCode = fields.get("result_code");
        authCode = fields.get("auth_code");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
