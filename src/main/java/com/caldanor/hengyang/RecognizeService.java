/*
 * Sends a saved photo to Baidu's OCR service and hands exactly one string back to a
 * ServiceListener per SDK callback. Each public rec method builds request params pointing at the
 * file, calls the matching recognizer, and passes a Listener that forwards the reply JSON,
 * reshaped by `of` where overridden, or FAILED. Only the bank-card path overrides `of`.
 */
package com.caldanor.hengyang;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/**
 * Baidu OCR recognitions of a saved photo for the Scanner plug-in. The listener gets JSON, or the text
 * "识别失败" when the service reports an error: bank card → {bankCardNumber, bankName}; driving
 * licence and plate → the service's JSON (words_result).
 */
public class RecognizeService {
    public static final String FAILED = "识别失败";

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recBankCard(Context ctx, String filePath, ServiceListener listener) {
        // A reply without a "result" object makes getJSONObject throw, so the caller gets FAILED;
        // missing keys inside it come out as empty strings through optString.
        OCR.getInstance(ctx).recognizeBankCard(params(filePath), new Listener(listener) {
            @Override
            String of(String json) throws JSONException {
                JSONObject card = new JSONObject(json).getJSONObject("result");
                return new JSONObject().put("bankCardNumber", card.optString("bank_card_number"))
                        .put("bankName", card.optString("bank_name")).toString();
            }
        });
    }

    public static void recDrivingLicense(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeDrivingLicense(params(filePath), new Listener(listener));
    }

    public static void recLicensePlate(Context ctx, String filePath, ServiceListener listener) {
        OCR.getInstance(ctx).recognizeLicensePlate(params(filePath), new Listener(listener));
    }

    private static OcrRequestParams params(String filePath) {
        OcrRequestParams params = new OcrRequestParams();
        // The request carries only the image file; no other options are set.
        params.setImageFile(new File(filePath));
        return params;
    }

    /**
     * Adapts the SDK callback to ServiceListener; `of` is the hook for reshaping the reply and
     * returns the JSON unchanged by default.
     */
    private static class Listener implements OnResultListener<OcrResponseResult> {
        private final ServiceListener listener;

        Listener(ServiceListener listener) {
            this.listener = listener;
        }

        String of(String json) throws JSONException {
            return json;
        }

        @Override
        public void onResult(OcrResponseResult result) {
            try {
                // A JSONException from `of` is caught here, so a malformed reply reaches the
                // caller as FAILED rather than as an exception.
                listener.onResult(of(result.getJsonRes()));
            } catch (JSONException e) {
                listener.onResult(FAILED);
            }
        }

        @Override
        public void onError(OCRError error) {
            // The error's details are dropped, so callers cannot tell a service error from an
            // unparsable reply.
            listener.onResult(FAILED);
        }
    }
}
