package com.calvoto.fyardage.view.normevel.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a hole's map image to the size of the round screen's map area (the rect it is made with),
 * so that every page of the map pager shows its hole at the same scale.
 */
public class MapCropTransformation extends BitmapTransformation {
    private final int width;
    private final int height;

    public MapCropTransformation(Rect rect) {
        this.width = rect.width();
        this.height = rect.height();
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, width, height);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(("MapCropTransformation" + width + "x" + height).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MapCropTransformation && ((MapCropTransformation) o).width == width && ((MapCropTransformation) o).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }
}
