/*
 * Loads a picture file at a reduced sampling, turns it by the given angle, and saves bitmaps in a
 * chosen compression format. Reading decodes the bounds first, then picks the largest power-of-two
 * sample size that keeps the longest side at or above maxSize, then decodes and rotates.
 */
package com.calvoto.fyardage.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Reads a picture file scaled down to a longest side and turned upright, and writes a bitmap to
 * a file.
 */
public class UtilImage {

    public static Bitmap bitmapReadFromFile(String path, int maxSize, int degrees) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // A 4000 px side with maxSize 1000: sample 2 gives 2000, sample 4 gives 1000, and sample 8
        // would give 500, so 4 is used.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A failed decode returns null, and 0 degrees skips the rotated copy.
        if (bitmap == null || degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static void bitmapWriteToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality) throws IOException {
        // try-with-resources closes the stream even if compress throws.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format, quality, out);
        }
    }
}
