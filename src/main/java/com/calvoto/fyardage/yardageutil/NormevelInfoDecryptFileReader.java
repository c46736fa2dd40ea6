/*
 * Decrypts a file with AES, using a key from the native key source, and returns its contents as
 * UTF-8 text; a second method also parses that text as JSON into a given class. Any failure in
 * opening, decrypting or parsing is turned into a NormevelInfoReadException, so callers handle one
 * exception type.
 */
package com.calvoto.fyardage.yardageutil;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class NormevelInfoDecryptFileReader {

    public static String readDecryptFile(File file) throws MapDownloadTask.NormevelInfoReadException {
        byte[] b = new byte[2048];
        int inLen = 0;
        FileInputStream fis = null;
        CipherInputStream cis = null;
        ByteArrayOutputStream ous = null;
        String info = null;

        try {
            fis = new FileInputStream(file);
            ous = new ByteArrayOutputStream();

            SecurityKeyCreater keyCreater = new SecurityKeyCreater();
            // "AES" with no mode or padding takes the provider's default transformation; the
            // writer class uses the same key and transformation string, which is what lets files
            // it writes be read back here.
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyCreater.getMapInfoSecretKey(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);

            cis = new CipherInputStream(fis, cipher);

            // Reading the cipher stream yields plaintext in chunks of up to 2048 bytes until no
            // more bytes come back, and the output buffer holds the whole decrypted file in memory
            // before it is decoded.
            while ((inLen = cis.read(b)) > 0) {
                ous.write(b, 0, inLen);
                ous.flush();
            }
            info = ous.toString("UTF-8");

        } catch (Exception e) {

            e.printStackTrace();
            throw new MapDownloadTask.NormevelInfoReadException();

        } finally {
            if (ous != null) {
                try { ous.close(); } catch (IOException e) {}
            }

            if (fis != null) {
                try { fis.close(); } catch (IOException e) {}
            }
        }

        return info;
    }

    /**
     * Decrypt errors come out of the single-argument overload unchanged, and Gson parse errors are
     * mapped to the same exception type.
     */
    public static <T> T readDecryptFile(File file, Class<T> clazz) throws MapDownloadTask.NormevelInfoReadException {
        String normevelInfo = NormevelInfoDecryptFileReader.readDecryptFile(file);
        T parsingTempInfo = null;
        try {
            parsingTempInfo = new Gson().fromJson(normevelInfo, clazz);
        } catch(Exception e) {
            throw new MapDownloadTask.NormevelInfoReadException();
        }
        return parsingTempInfo;
    }
}
