/*
 * Every call is answered on the device without a network request. The token is a SHA-256 hex of
 * "ak\nsk" plus an expiry 2592000 s (30 days) ahead, so any non-empty key pair succeeds, while the
 * service rejects unknown keys. Until a token exists, each recognition reports error 110.
 */
package com.baidu.ocr.sdk;

// Stand-in for the Baidu OCR SDK (vendor service, not rebuilt). The token is made from the key pair it
// is given; recognition needs it. It "reads" the words printed on the photo: the photo's PNG text
// chunks (tEXt or uncompressed iTXt), one "label:words" a line, labels as the service names its fields
// (ID card: name, gender, ethnic, birthday, address, idNumber / signDate, expiryDate, issueAuthority;
// bank card: bank_card_number, bank_name; driving licence: 姓名, 证号, ...; plate: number, color).
// A photo with none of a document's words is answered as the service answers an unrecognised one.
// Results come on the main thread.
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class OCR {
    private static final OCR INSTANCE = new OCR();
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};
    private final Handler main = new Handler(Looper.getMainLooper());
    private String token;

    public static OCR getInstance(Context context) {
        return INSTANCE;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
            main.post(() -> listener.onError(new OCRError(110, "ak/sk is empty")));
            return;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((ak + "\n" + sk).getBytes(StandardCharsets.UTF_8));
            token = "24." + String.format("%064x", new BigInteger(1, digest)) + "." + (System.currentTimeMillis() / 1000 + 2592000);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        AccessToken result = new AccessToken(token);
        main.post(() -> listener.onResult(result));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        Map<String, String> words = read(params.getImageFile(), listener);
        if (words == null) return;
        boolean front = IDCardParams.ID_CARD_SIDE_FRONT.equals(params.getIdCardSide());
        String asked = front ? "idNumber" : "issueAuthority", other = front ? "issueAuthority" : "idNumber";
        String status = words.containsKey(asked) ? "normal" : words.containsKey(other) ? "reversed_side" : "non_idcard";
        IDCardResult result = new IDCardResult(status, words);
        main.post(() -> listener.onResult(result));
    }

    public void recognizeBankCard(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(params, listener, "bank_card_number", words -> new JSONObject().put("result", new JSONObject()
                .put("bank_card_number", words.get("bank_card_number")).put("bank_name", words.get("bank_name"))));
    }

    public void recognizeDrivingLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(params, listener, "证号", words -> {
            JSONObject fields = new JSONObject();
            for (Map.Entry<String, String> e : words.entrySet()) fields.put(e.getKey(), new JSONObject().put("words", e.getValue()));
            return new JSONObject().put("words_result_num", words.size()).put("words_result", fields);
        });
    }

    public void recognizeLicensePlate(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        answer(params, listener, "number", words -> new JSONObject().put("words_result", new JSONObject()
                .put("number", words.get("number")).put("color", words.get("color"))));
    }

    private interface Answer {
        JSONObject of(Map<String, String> words) throws JSONException;
    }

    private void answer(OcrRequestParams params, OnResultListener<OcrResponseResult> listener, String key, Answer answer) {
        Map<String, String> words = read(params.getImageFile(), listener);
        if (words == null) return;
        if (!words.containsKey(key)) {
            main.post(() -> listener.onError(new OCRError(216630, "recognize error")));
            return;
        }
        try {
            OcrResponseResult result = new OcrResponseResult(answer.of(words).toString());
            main.post(() -> listener.onResult(result));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The words on the image, or null (and an error reported) when there is no token or no image. */
    private Map<String, String> read(File image, OnResultListener<?> listener) {
        if (token == null) {
            main.post(() -> listener.onError(new OCRError(110, "Access token invalid or no longer valid")));
            return null;
        }
        Map<String, String> words = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(image))) {
            byte[] signature = new byte[8];
            in.readFully(signature);
            // A JPEG or any other non-PNG photo yields an empty map, which is answered as an
            // unrecognised document ("non_idcard" or error 216630), whereas the service reads the
            // picture itself.
            if (!Arrays.equals(signature, PNG)) return words;
            while (true) {
                byte[] data = new byte[in.readInt()];
                byte[] type = new byte[4];
                in.readFully(type);
                in.readFully(data);
                in.readInt();
                String chunk = new String(type, StandardCharsets.US_ASCII);
                if (chunk.equals("IEND")) break;
                String text = null;
                if (chunk.equals("tEXt")) text = text(data, next(data, 0));
                if (chunk.equals("iTXt") && next(data, 0) < data.length && data[next(data, 0)] == 0) text = text(data, next(data, next(data, next(data, 0) + 2)));
                if (text == null) continue;
                for (String line : text.split("\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) words.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        } catch (IOException e) {
            if (words.isEmpty()) {
                main.post(() -> listener.onError(new OCRError(216200, "image read error: " + e.getMessage())));
                return null;
            }
        }
        return words;
    }

    /** The index after the zero that ends the field starting at from. */
    private static int next(byte[] data, int from) {
        int i = from;
        while (i < data.length && data[i] != 0) i++;
        return i + 1;
    }

    private static String text(byte[] data, int from) {
        return from >= data.length ? "" : new String(data, from, data.length - from, StandardCharsets.UTF_8);
    }
}
