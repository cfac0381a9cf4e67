/*
 * Checks whether a fingerprint can be used, then runs one authentication through BiometricPrompt
 * or through FingerprintManager with its own cancel dialog, passing success or the system's error
 * text to the one stored listener; report drops results while no listener is set.
 */
package com.samuel.biometriclibrary.util;

// Stand-in for the biometric library's BiometricPromptUtil (not served): says whether a fingerprint
// can be used, shows the system's prompt (android.hardware.biometrics.BiometricPrompt on API 28+,
// FingerprintManager with a small dialog on API 23-27) and tells the listener how it ended.
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

public class BiometricPromptUtil {
    public interface FingerResultListener {
        void onResult(boolean isSuccess, String msg);
    }

    private final Context context;
    private FingerResultListener listener;

    public BiometricPromptUtil(Context context) {
        this.context = context;
    }

    /** Empty when a fingerprint can be used now, else the reason it cannot. */
    @SuppressWarnings("deprecation")
    public String supportFingerprint() {
        if (Build.VERSION.SDK_INT < 23) {
            return "当前系统版本不支持指纹识别";
        }
        if (Build.VERSION.SDK_INT >= 29) {
            int can = context.getSystemService(BiometricManager.class).canAuthenticate();
            if (can == BiometricManager.BIOMETRIC_SUCCESS) return "";
            return can == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ? "您还没有录入指纹，请在系统设置中添加指纹" : "您的手机不支持指纹识别";
        }
        FingerprintManager fm = context.getSystemService(FingerprintManager.class);
        KeyguardManager km = context.getSystemService(KeyguardManager.class);
        if (fm == null || !fm.isHardwareDetected()) return "您的手机不支持指纹识别";
        if (km == null || !km.isKeyguardSecure()) return "您还没有设置锁屏密码，请先设置锁屏密码";
        return fm.hasEnrolledFingerprints() ? "" : "您还没有录入指纹，请在系统设置中添加指纹";
    }

    public void startBiometricPromptIn28(String title, String description, String negativeText) {
        BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setDescription(description)
                .setNegativeButton(negativeText, context.getMainExecutor(), (dialog, which) -> report(false, negativeText))
                .build();
        prompt.authenticate(new CancellationSignal(), context.getMainExecutor(), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                report(true, "指纹验证成功");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                report(false, String.valueOf(errString));
            }
        });
    }

    @SuppressWarnings("deprecation")
    public void startBiometricPromptIn23(String title, String negativeText) {
        CancellationSignal cancel = new CancellationSignal();
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setNegativeButton(negativeText, (d, which) -> cancel.cancel())
                .setCancelable(false)
                .show();
        context.getSystemService(FingerprintManager.class).authenticate(null, cancel, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                dialog.dismiss();
                report(true, "指纹验证成功");
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                dialog.dismiss();
                report(false, String.valueOf(errString));
            }
        }, null);
    }

    public void addFingerResultListener(FingerResultListener listener) {
        this.listener = listener;
    }

    private void report(boolean isSuccess, String msg) {
        if (listener != null) listener.onResult(isSuccess, msg);
    }
}
