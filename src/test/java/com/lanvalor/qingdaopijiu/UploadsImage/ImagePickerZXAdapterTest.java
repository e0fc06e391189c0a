/*
 * Checks how ImagePickerZXAdapter draws and reports its slots, first with no images and then with
 * a picked photo. The adapter starts with two fixed empty slots and an add slot. Each slot is
 * bound into a fresh view holder and clicked. The positions the click listener receives are
 * recorded in lists and then compared with the expected ones.
 */
package com.lanvalor.qingdaopijiu.UploadsImage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvalor.qingdaopijiu.R;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerZXAdapterTest {

    @Test
    public void emptyFixedSlotsAskForTheirKindOfPhotoAndAPickedOneCanBeDeleted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> clicks = new ArrayList<>();
        List<Integer> deletes = new ArrayList<>();
        // The adapter is built from an empty list, so the three items it reports can only be the
        // two fixed slots and the add slot.
        ImagePickerZXAdapter adapter = new ImagePickerZXAdapter(activity, new ArrayList<>(), 9, "0");
        // Both callbacks only record the position they are given, so the asserts below see exactly
        // what the adapter passed.
        adapter.setOnItemClickListener(new ImagePickerZXAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add(position);
            }

            @Override
            public void onItemDeleteClick(View view, int position) {
                deletes.add(position);
            }
        });
        FrameLayout parent = new FrameLayout(activity);

        String[] labels = {"人车货合照", "装货交接单", "添加图片"};
        assertEquals(3, adapter.getItemCount());
        for (int i = 0; i < 3; i++) {
            View item = bind(adapter, parent, i);
            assertEquals(labels[i], ((TextView) item.findViewById(R.id.tv_imgNumber)).getText().toString());
            assertEquals(View.VISIBLE, item.findViewById(R.id.lay_add).getVisibility());
            assertEquals(View.GONE, item.findViewById(R.id.iv_delete).getVisibility());
            item.performClick();
        }
        // Empty slots do not report their own index. The first fixed slot reports -2, the second
        // -3, and the add slot -1.
        assertEquals(Arrays.asList(-2, -3, -1), clicks);

        // A real JPEG is written to the cache directory so the adapter has an image file it can
        // load from the item's path.
        File file = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        ImageItem photo = new ImageItem();
        photo.path = file.getPath();
        // The second ImageItem has no path. Its slot still reports -3 further down, so the adapter
        // treats an item without a path as an empty slot.
        adapter.setImages(Arrays.asList(photo, new ImageItem()));
        clicks.clear();
        View first = bind(adapter, parent, 0);
        assertEquals(View.GONE, first.findViewById(R.id.lay_add).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_delete).getVisibility());
        first.performClick();
        first.findViewById(R.id.iv_delete).performClick();
        bind(adapter, parent, 1).performClick();
        bind(adapter, parent, 2).performClick();
        // Only the slot holding the photo reports its own index (0). Its delete button reports 0
        // through the separate delete callback.
        assertEquals(Arrays.asList(0, -3, -1), clicks);
        assertEquals(Arrays.asList(0), deletes);
    }

    /**
     * Creates a new holder for every call, always with view type 0, so each check reads a freshly
     * bound view and never a reused one.
     */
    private static View bind(ImagePickerZXAdapter adapter, FrameLayout parent, int position) {
        ImagePickerZXAdapter.SelectedPicViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }
}
