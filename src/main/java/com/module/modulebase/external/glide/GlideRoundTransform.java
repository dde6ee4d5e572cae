/*
 * Glide bitmap transformation that redraws the source into a same-size ARGB_8888 bitmap taken from
 * Glide's pool. It paints only a rounded rectangle, inset by margin on each side and filled by a
 * clamped shader of the source. equals, hashCode and the disk cache key are all derived from
 * radius and margin, so two instances with equal settings share cache entries.
 */
package com.module.modulebase.external.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide 圆角：radius 为圆角半径，margin 为四周留白（像素）
 */
public class GlideRoundTransform extends BitmapTransformation {
    private final int radius;
    private final int margin;

    public GlideRoundTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result is sized from the source bitmap itself.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Example: a 200×100 source with margin 10 gets a shape from (10,10) to (190,90), with the
        // same corner radius on both axes.
        new Canvas(result).drawRoundRect(new RectF(margin, margin, toTransform.getWidth() - margin,
                toTransform.getHeight() - margin), radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text holds both values; for example, radius 8 and margin 2 give
        // "GlideRoundTransform8,2". A change to either value therefore leads to a different cached
        // result.
        messageDigest.update(("GlideRoundTransform" + radius + "," + margin).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius
                && ((GlideRoundTransform) o).margin == margin;
    }

    @Override
    public int hashCode() {
        return 31 * radius + margin;
    }
}
