/*
 * Stand-in for Luban (top.zibin:Luban, not served), the image compressor: with(context).load(path
 * or file).get() decodes each image scaled down so its longer side is at most MAX_SIDE pixels,
 * turns it upright as its EXIF orientation says, and writes it as a JPEG into the app's cache,
 * returning the compressed files in the order loaded.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builder collects the files in load order, and get() runs compress on each in turn, so the first
 * file that is not an image, cannot be decoded or cannot be written stops the batch with an
 * IOException.
 */
public final class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    public static final class Builder {
        private final Context context;
        private final List<File> sources = new ArrayList<>();

        private Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            return load(new File(path));
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        /** Compresses every loaded image now, on the calling thread. */
        public List<File> get() throws IOException {
            List<File> out = new ArrayList<>();
            for (File source : sources) {
                out.add(compress(source));
            }
            return out;
        }

        /**
         * Every image is recompressed here, however small, unlike Luban, which by default returns
         * images under 100 KB unchanged.
         */
        private File compress(File source) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                throw new IOException("not an image: " + source);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + source);
            }
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Matrix matrix = new Matrix();
            if (scale < 1) {
                matrix.postScale(scale, scale);
            }
            int degrees = rotation(source);
            if (degrees != 0) {
                matrix.postRotate(degrees);
            }
            if (!matrix.isIdentity()) {
                Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (turned != bitmap) {
                    bitmap.recycle();
                    bitmap = turned;
                }
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File target = File.createTempFile("luban_", ".jpg", dir);
            try (OutputStream os = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    throw new IOException("cannot write " + target);
                }
            } finally {
                bitmap.recycle();
            }
            return target;
        }

        private static int rotation(File source) {
            try {
                switch (new ExifInterface(source.getPath()).getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
