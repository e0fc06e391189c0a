/*
 * Prepares photos for upload. It decodes them scaled down to about 1280 px on the long side,
 * optionally stamps three lines of text on them, and writes each result as a new JPEG in the app's
 * cache folder. It also converts a file to Base64 text and Base64 text back to a bitmap.
 * saveBitmap and saveBitmapShuiYIN both decode through decodeScaled and save through
 * saveBitmapInPath.
 */
package com.lanvalor.qingdaopijiu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo files: shrink and save, save a bitmap, stamp a watermark, Base64 both ways.
 */
public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    /** Saves a shrunken JPEG copy of the image at path and returns the copy's path. */
    public static String saveBitmap(Context context, String path) {
        Bitmap bitmap = decodeScaled(path);
        // When the image cannot be decoded, the original path is returned instead of a copy.
        return bitmap == null ? path : saveBitmapInPath(context, bitmap);
    }

    /** Saves the bitmap as a JPEG in the app's cache and returns its path; a file not written whole is removed. */
    public static String saveBitmapInPath(Context context, Bitmap bitmap) {
        // Uses the external cache when it exists, otherwise the internal one; a nanoTime file name
        // keeps successive saves apart.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "img_" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                // compress reports failure by returning false, so it is turned into an IOException
                // to reach the catch that deletes the partial file.
                throw new IOException("JPEG encoding failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file.getPath();
    }

    /** Saves a shrunken copy with the time, place and position written in its lower left. */
    public static String saveBitmapShuiYIN(Context context, String path, String time, String address, String position) {
        Bitmap source = decodeScaled(path);
        if (source == null) {
            return path;
        }
        // Bitmaps decoded from a file are immutable, so a mutable copy is needed for Canvas to
        // draw on.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        // Text scales with the width, with a floor of 16 px: a 1000 px wide image gets about 33 px
        // text and 43 px between lines.
        paint.setTextSize(Math.max(16, bitmap.getWidth() / 30f));
        float line = paint.getTextSize() * 1.3f;
        // Starts two lines above the last baseline, so the third line sits 8 px above the bottom
        // edge.
        float y = bitmap.getHeight() - line * 2 - 8;
        for (String text : new String[]{time, address, position}) {
            // A null field still takes its line, so the other two keep their places.
            canvas.drawText(text == null ? "" : text, 8, y, paint);
            y += line;
        }
        return saveBitmapInPath(context, bitmap);
    }

    public static String imageToBase64(String path) {
        if (path == null) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            // NO_WRAP gives a single line with no line breaks; null is returned if the file cannot
            // be read.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap base64ToBitmap(String base64) {
        // DEFAULT decoding also accepts input that contains line breaks.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only reads the image's size; for a missing or unreadable file outWidth
        // is -1, the loop ends at once and the final decode returns null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until the long side fits: 4000 px goes to a sample of 2 (2000, still too big),
        // then 4 (1000), so 4000x3000 decodes at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
