package com.hikvision.encryptelibrary;

import java.nio.charset.Charset;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the camera maker's unpublished encryptelibrary AESUtils, written from its callers in
 * CalveRelApi. AES for the camera's control channel: AES/ECB/PKCS5Padding with the key's bytes as the raw key
 * (16 characters for AES-128), plaintext as GB2312, ciphertext as Base64 text.
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * @return Base64 ciphertext, or "" when the key is unusable
     */
    public static String AESEncryptGB2312(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(GB2312), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(GB2312)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return the plaintext, or "" when the text is not Base64 or does not decrypt with this key
     */
    public static String AESDecryptGB2312(String cipherText, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(GB2312), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.trim())), GB2312);
        } catch (Exception e) {
            return "";
        }
    }
}
