/*
 * Encrypts and decrypts strings with AES, carrying the cipher text as lowercase hex. The key is
 * derived once from the app's first signing certificate and kept in a static field. encrypt and
 * decrypt both return null when any cryptographic exception is thrown. Text is encoded and decoded
 * with the platform default charset, so a string round-trips through encrypt then decrypt.
 */
package com.calvoto.socialauth.crypt;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptManger {

    /**
     * Built on the first call to getKeySpec and shared by all later calls.
     */
    private static SecretKeySpec keySpecInstance = null;

    public static String decrypt(Context context, String encrypt) {
        SecretKeySpec sks = getKeySpec(context);
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            // The hex input is turned back into bytes before decryption.
            return new String(cipher.doFinal(CryptManger.hexToByteArray(encrypt)));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
        }
        // Reached only when a cipher exception was caught.
        return null;
    }

    public static String encrypt(Context context, String encryptObject) {
        SecretKeySpec sks = getKeySpec(context);
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, sks);
            return CryptManger.byteArrayToHex(cipher.doFinal(encryptObject.getBytes()));
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {

        }
        return null;
    }

    private static byte[] hexToByteArray(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        // Two hex characters make one byte, so an odd trailing character is dropped. For example,
        // "0aff" gives the bytes 10 and -1.
        byte[] ba = new byte[hex.length() / 2];
        for (int i = 0; i < ba.length; i++) {
            ba[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return ba;
    }

    private static String byteArrayToHex(byte[] ba) {
        if (ba == null || ba.length == 0) {
            return null;
        }
        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;
        for (int x = 0; x < ba.length; x++) {
            // The zero prefix and the last-two-characters cut pad every byte to two digits. For
            // example, byte 10 gives "a", then "0a". Byte 0xF3 gives "0f3", then "f3".
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
            sb.append(hexNumber.substring(hexNumber.length() - 2));

        }
        return sb.toString();
    }

    // 앱 서명 값으로 AES 키 생성
    private static SecretKeySpec getKeySpec(Context context) {
        // Checked again inside the lock, so concurrent first calls build the key only once.
        if (keySpecInstance == null) {
            synchronized (CryptManger.class) {
                if (keySpecInstance == null) {
                    try {
                        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                        // The first 16 hex characters of the signature become 16 ASCII bytes,
                        // which is a 128-bit AES key.
                        keySpecInstance = new SecretKeySpec(CryptManger.byteArrayToHex(pInfo.signatures[0].toByteArray()).substring(0, 16).getBytes(), "AES");
                    } catch (PackageManager.NameNotFoundException e) {
                        // package name not found
                    }
                }
            }
        }
        // Stays null if the package lookup failed, and the next call tries the lookup again.
        return keySpecInstance;
    }
}
