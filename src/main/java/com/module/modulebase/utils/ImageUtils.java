/*
 * Image helpers for Uris: load a downsampled Bitmap, JPEG-compress a Bitmap toward a size limit,
 * and map a Uri to a file path. The loader reads the Uri twice, once for the dimensions only and
 * once to decode with the chosen sample size.
 */
package com.module.modulebase.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片读取与压缩
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * 读取 Uri 指向的图片，长边缩小到 1280 像素以内；打不开或不是图片时抛出 IOException
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws FileNotFoundException, IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // The first pass reads only the header into bounds, so no pixels are allocated. Each pass
        // opens its own stream because the first stream has already been consumed.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size until the long side fits. A 4000×3000 image gives 4000/2 = 2000,
        // then 4000/4 = 1000, so inSampleSize is 4 and the result is about 1000×750. If the header
        // couldn't be read, the bounds stay -1 and the loop ends at once.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null for data it can't decode, and that null is turned into an
            // IOException here.
            if (bitmap == null) {
                throw new IOException("not an image: " + uri);
            }
            return bitmap;
        }
    }

    /**
     * JPEG 压缩到不超过 maxKb（最低质量 10）
     */
    public static byte[] compressImage(Bitmap bitmap, int maxKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps the quality down by 10 from 100 and stops at 10 even if the output is still
        // larger. maxKb 200 compares against 204800 bytes.
        while (out.size() > maxKb * 1024 && quality > 10) {
            quality -= 10;
            // reset discards the previous attempt, so the stream holds only the latest encoding.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }

    /**
     * Uri 对应的文件路径；查不到时返回 Uri 本身的文本
     */
    public static String getPath(Context context, Uri uri) {
        // file Uris already carry the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Queries the DATA column. try-with-resources closes the cursor and accepts a null cursor.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Requires a row, a present column and a non-null value before reading. Any other
            // outcome falls through to the Uri text.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0
                    && cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)) != null) {
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            // not a media store item
        }
        return uri.toString();
    }
}
