package com.lanvalor.qingdaopijiu.task;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.lanvalor.qingdaopijiu.R;
import com.lanvalor.qingdaopijiu.testing.Screens;
import com.lanvalor.qingdaopijiu.testing.TestApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the forward-task tests share: the tab hosted in an activity, the rows of a list, a started
 * screen brought up, and the position fix the AMap client would deliver.
 */
public final class TaskScreens {

    /** The seeded pickup warehouse, a customer of S1004 (group G1401), and a place far from both. */
    public static final double[] WAREHOUSE = {36.0671, 120.3826};
    public static final double[] CUSTOMER_G1401 = {36.0652, 120.3203};
    public static final double[] FAR_AWAY = {36.3000, 120.9000};

    private TaskScreens() {
    }

    /** The app agrees to the AMap privacy terms once the driver accepted them (as its screens do). */
    public static void locationAllowed() {
        AMapLocationClient.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        AMapLocationClient.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
    }

    public static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * A fix as the AMap SDK hands it over: to each listener registered on the screen's client
     * (the fields of type AMapLocationClient of the screen or fragment).
     */
    public static void fix(Object screen, double[] latLng, String address) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setLatitude(latLng[0]);
        location.setLongitude(latLng[1]);
        location.setAddress(address);
        handOver(screen, location);
    }

    /** A locate that fails as the AMap SDK reports it (12: no location permission or service). */
    public static void failedFix(Object screen, int errorCode) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(errorCode);
        handOver(screen, location);
    }

    private static void handOver(Object screen, AMapLocation location) {
        // The SDK may register the listener a moment after the client is made.
        List<AMapLocationListener> listeners = new ArrayList<>();
        TestApp.await("a location listener on " + screen, () -> {
            listeners.clear();
            listeners.addAll(listenersOn(screen));
            return !listeners.isEmpty();
        });
        for (AMapLocationListener listener : listeners) {
            listener.onLocationChanged(location);
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static List<AMapLocationListener> listenersOn(Object screen) {
        List<AMapLocationListener> listeners = new ArrayList<>();
        try {
            for (Class<?> c = screen.getClass(); c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getType() == AMapLocationClient.class) {
                        f.setAccessible(true);
                        Object client = f.get(screen);
                        if (client != null) {
                            listeners.addAll(listenersOf(client));
                        }
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return listeners;
    }

    /** The listeners the SDK's location manager (the client's only field of its own kind) keeps. */
    @SuppressWarnings("unchecked")
    private static List<AMapLocationListener> listenersOf(Object client) throws ReflectiveOperationException {
        for (Field f : AMapLocationClient.class.getDeclaredFields()) {
            if (f.getType().getName().startsWith("com.loc.")) {
                f.setAccessible(true);
                Object manager = f.get(client);
                for (Field g : f.getType().getDeclaredFields()) {
                    if (g.getType() == ArrayList.class) {
                        g.setAccessible(true);
                        List<Object> list = (List<Object>) g.get(manager);
                        List<AMapLocationListener> out = new ArrayList<>();
                        for (Object o : list == null ? List.of() : list) {
                            if (o instanceof AMapLocationListener) {
                                out.add((AMapLocationListener) o);
                            }
                        }
                        if (!out.isEmpty()) {
                            return out;
                        }
                    }
                }
            }
        }
        return List.of();
    }

    /** The row of the list at that position, laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** The first row whose view of that id shows the text. */
    public static View rowWith(RecyclerView list, int id, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            View v = row.findViewById(id);
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row showing " + text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks after the app's one-second guard against double taps (AppUtils.isFastClick). */
    public static void tap(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Clicks the task's button in the tab's list, hands the fix to the tab and waits for the row to show the next button. */
    public static void operate(Object tab, RecyclerView list, String shipperNo, double[] where, String nextButton) {
        tap(rowWith(list, R.id.task_number, shipperNo).findViewById(R.id.btn_operate));
        fix(tab, where, "");
        await(nextButton, () -> nextButton.equals(text(rowWith(list, R.id.task_number, shipperNo), R.id.btn_operate)));
    }

    /** The screen started last from anywhere in the app, built and shown. */
    public static <A extends Activity> A started(Class<A> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a started screen", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest dialog's view with that id. */
    public static View dialogView(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("a dialog", dialog);
        return dialog.findViewById(id);
    }

    /** The view showing that text in the latest dialog. */
    public static View dialogText(String text) {
        View found = Screens.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, found);
        return found;
    }

    /** Chooses 相册 in the photo choice and answers the picker with a photo, as the user would. */
    public static void pickPhoto(Activity screen) {
        android.widget.ListView choices = Screens.find(
                org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.ListView.class, null);
        choices.performItemClick(null, 1, 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent asked = shadowOf(screen).getNextStartedActivity();
        assertNotNull("the image picker", asked);
        java.io.File photo = new java.io.File(screen.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = photo.getPath();
        ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(screen).receiveResult(asked, 1004, new Intent().putExtra("extra_result_items", items));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The actions of a waybill's track as its web page lists them (StubBackend.webPage). */
    public static List<String> actions(com.google.gson.JsonObject track) {
        List<String> actions = new ArrayList<>();
        for (com.google.gson.JsonElement point : track.getAsJsonArray("positions")) {
            actions.add(point.getAsJsonObject().get("action").getAsString());
        }
        return actions;
    }

    public static void await(String what, java.util.function.BooleanSupplier condition) {
        TestApp.await(what, condition);
    }
}
