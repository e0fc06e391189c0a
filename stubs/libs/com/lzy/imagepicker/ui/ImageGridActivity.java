/*
 * Stand-in for the ImageGridActivity of jeasonlzy's ImagePicker (com.lzy.widget:imagepicker, not
 * served). It shows no grid of its own: it asks the system's content picker (ACTION_GET_CONTENT)
 * for up to ImagePicker's select limit of images, or, with EXTRAS_TAKE_PICKERS, the camera
 * (ACTION_IMAGE_CAPTURE into a file of its own, shared through the app's FileProvider). Each
 * picked content Uri is copied into a file of the app, and the files come back as ImageItems under
 * ImagePicker.EXTRA_RESULT_ITEMS with ImagePicker.RESULT_CODE_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity {

    /** Boolean extra: take a photo with the camera instead of choosing from the gallery. */
    public static final String EXTRAS_TAKE_PICKERS = "TAKE";

    private static final String TAG = "ImageGridActivity";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAPTURE = 2;
    private static final String STATE_PHOTO = "photo";

    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String photo = savedInstanceState.getString(STATE_PHOTO);
            photoFile = photo == null ? null : new File(photo);
            return;
        }
        try {
            if (getIntent().getBooleanExtra(EXTRAS_TAKE_PICKERS, false)) {
                takePhoto();
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
                pick.setType("image/*");
                pick.addCategory(Intent.CATEGORY_OPENABLE);
                // The system picker only takes a yes or no for multiple choice, so the user may
                // choose more images than the limit; pickedUris then keeps the first ones and
                // drops the rest without telling the user, whereas the library's own grid refuses
                // any choice past the limit.
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, ImagePicker.getInstance().getSelectLimit() > 1);
                startActivityForResult(pick, REQUEST_PICK);
            }
        } catch (ActivityNotFoundException | IOException e) {
            Log.w(TAG, "no picture source", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void takePhoto() throws IOException {
        photoFile = newImageFile();
        Uri output = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker", photoFile);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.putExtra(MediaStore.EXTRA_OUTPUT, output);
        capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(capture, REQUEST_CAPTURE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE) {
                if (photoFile != null && photoFile.length() > 0) {
                    items.add(item(photoFile));
                }
            } else if (requestCode == REQUEST_PICK && data != null) {
                for (Uri uri : pickedUris(data)) {
                    try {
                        items.add(item(copy(uri)));
                    } catch (IOException e) {
                        Log.w(TAG, "cannot read " + uri, e);
                    }
                }
            }
        }
        if (items.isEmpty()) {
            if (photoFile != null) {
                photoFile.delete();
            }
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    /** The chosen Uris, at most the select limit of them. */
    private List<Uri> pickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        int limit = Math.max(1, ImagePicker.getInstance().getSelectLimit());
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount() && uris.size() < limit; i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File copy(Uri uri) throws IOException {
        File file = newImageFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    /** A new empty file in the directory the app's FileProvider shares as "imagepicker". */
    private File newImageFile() throws IOException {
        File dir = new File(getFilesDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    private static ImageItem item(File file) {
        ImageItem item = new ImageItem();
        // The path names the app's own file under files/imagepicker (the copy of a picked image,
        // or the camera's photo), not the image's file in the device's gallery as the library's
        // ImageItem gives it, so it stays readable even if the source is later removed.
        item.path = file.getAbsolutePath();
        return item;
    }
}
