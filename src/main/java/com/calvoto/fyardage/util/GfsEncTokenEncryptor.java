package com.calvoto.fyardage.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the session token handed to the statistics web page (AES, key shared with that page's
 * server, Base64 text for the URL).
 */
public class GfsEncTokenEncryptor {
    private static final byte[] KEY = "fyardage-statsweb".substring(0, 16).getBytes(StandardCharsets.UTF_8);

    public static String aesEncrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
