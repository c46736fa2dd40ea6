package com.calvoto.fyardage.util;

import com.calvoto.fyardage.yardageutil.SecurityKeyCreater;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the session token handed to the web pages of a round as the session header is
 * (MapDownloadTask.getEncryptGfsSessionId): AES/CBC with the key library's session key, hex text.
 */
public class GfsEncTokenEncryptor {

    public static String aesEncrypt(String text) {
        try {
            SecurityKeyCreater keys = new SecurityKeyCreater();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys.getSecretKey(), "AES"), new IvParameterSpec(keys.getIvParameger()));
            StringBuilder hex = new StringBuilder();
            for (byte b : cipher.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
