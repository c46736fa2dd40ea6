/*
 * Encrypts a string, or an object first serialized to JSON with Gson, with AES under the native
 * map-info key and writes the ciphertext to a file, creating parent directories and the file when
 * they are missing. The bytes flow from an in-memory stream through a CipherInputStream into the
 * file, and any failure becomes a NormevelInfoWriteException.
 */
package com.calvoto.fyardage.yardageutil;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class NormevelInfoEncryptFileWriter {

    public static void writeEncryptFile(File file, String encryptTarget) throws MapDownloadTask.NormevelInfoWriteException {
        byte[] b = new byte[2048];
        int inLen = 0;
        ByteArrayInputStream bis = null;
        FileOutputStream fos = null;
        CipherInputStream cis = null;

        try {
            bis = new ByteArrayInputStream(encryptTarget.getBytes());
            // Create file if it does not exist
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates any existing contents, so the file ends up holding only
            // the new ciphertext.
            fos = new FileOutputStream(file);

            SecurityKeyCreater keyCreater = new SecurityKeyCreater();
            SecretKeySpec secretKeySpec = new SecretKeySpec(keyCreater.getMapInfoSecretKey(), "AES");
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);

            cis = new CipherInputStream(bis, cipher);

            // Reading from the cipher stream pulls plaintext from bis and returns ciphertext; the
            // final padded block is only produced once the plaintext runs out, so the loop must
            // run to the end of the stream.
            while ((inLen = cis.read(b)) > 0) {
                fos.write(b, 0, inLen);
                fos.flush();
            }
        } catch(Exception e) {
            e.printStackTrace();
            throw new MapDownloadTask.NormevelInfoWriteException();
        } finally {
            if (bis != null) {
                try { bis.close(); } catch (IOException e) {}
            }
            if (fos != null) {
                try { fos.close(); } catch (IOException e) {}
            }
        }
    }

    /**
     * Serializes the object to JSON with Gson, so it can be restored later with the reader's
     * class-typed overload.
     */
    public static void writeEncryptFile(File file, Object encryptedObject) throws MapDownloadTask.NormevelInfoWriteException {
        writeEncryptFile(file, new Gson().toJson(encryptedObject));
    }
}
