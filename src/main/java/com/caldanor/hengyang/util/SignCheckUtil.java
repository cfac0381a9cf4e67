/*
 * Computes a digest fingerprint of the app's own signing certificate and compares it with a
 * hard-coded expected string. The constructor fixes the context and the digest name. Then check
 * calls getCertificateSHA1Fingerprint, which reads the first signer from the package manager and
 * hashes the encoded X.509 certificate with the algorithm named by type. It formats the result
 * through byte2HexFormatted as colon-separated uppercase hex. The same type value also picks which
 * expected string check compares against.
 */
package com.caldanor.hengyang.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class SignCheckUtil {
    private Context context;
    private String cer = null;

    /**
     * Serves as the MessageDigest algorithm name and as the selector in check; only SHA1 and MD5
     * have expected values.
     */
    private String type = "MD5";

    private String sha1RealCer = " 5F:D5:A3:C0:8E:E2:03:75:A4:35:B7:3F:F0:DD:54:B6:4A:81:C9:63";

    private String md5RealCer = "7F:37:58:1D:E5:48:25:63:54:10:47:D5:21:4C:74:D3";

    private static final String TAG = "sign";

    public SignCheckUtil(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    public String getCertificateSHA1Fingerprint() {
        PackageManager pm = context.getPackageManager();
        String packageName = context.getPackageName();
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        String finger = "";
        try {
            Signature[] signatures;
            // API levels above 28 read signers through signingInfo and older ones through the
            // signatures field; either way only the first signer is fingerprinted.
            if (Build.VERSION.SDK_INT > 28) {
                packageInfo = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                packageInfo = pm.getPackageInfo(packageName, flags);
                signatures = packageInfo.signatures;
            }
            byte[] cert = signatures[0].toByteArray();
            InputStream input = new ByteArrayInputStream(cert);
            CertificateFactory cf = CertificateFactory.getInstance("X509");
            X509Certificate c = (X509Certificate) cf.generateCertificate(input);
            finger = byte2HexFormatted(MessageDigest.getInstance(type).digest(c.getEncoded()));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return finger.trim();
    }

    private String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // toHexString sign-extends negative bytes, so -1 gives ffffffff and only the last two
            // characters are kept, giving FF. Single digits are padded, so 10 gives a and then 0A.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1)) str.append(':');
        }
        return str.toString();
    }

    public boolean check() {
        // When neither expected value is set there is nothing to compare against, so the result is
        // false without reading the certificate.
        boolean isPass = sha1RealCer == null;
        boolean mdPass = md5RealCer == null;
        if (isPass && mdPass) {
            return false;
        }
        cer = getCertificateSHA1Fingerprint();

        // Any type other than SHA1 or MD5 yields false even when the digest was computed.
        if (TextUtils.equals(type, "SHA1")) {
            return cer.equals(sha1RealCer);
        } else if (TextUtils.equals(type, "MD5")) {
            return cer.equals(md5RealCer);
        } else {
            return false;
        }
    }

}
