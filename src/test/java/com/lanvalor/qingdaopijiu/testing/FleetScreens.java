package com.lanvalor.qingdaopijiu.testing;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * What the vehicle, driver and fleet tests do around their lists: read the rows of a list (each
 * row's texts), tap a button of the row showing a text, and read the fleet area's state at the
 * backend stand-in.
 */
public final class FleetScreens {

    private FleetScreens() {
    }

    /** The texts each row of the list shows, joined by "|" (an LRecyclerView's header and footer left out). */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        int count = list.getAdapter().getItemCount();
        boolean wrapped = list instanceof com.github.jdsjlzx.recyclerview.LRecyclerView;
        for (int i = wrapped ? 1 : 0; i < (wrapped ? count - 1 : count); i++) {
            rows.add(texts(at(list, i)));
        }
        return rows;
    }

    /** The row showing the text. */
    public static View row(RecyclerView list, String text) {
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = at(list, i);
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows(list));
    }

    /** Taps the view of that id in the row showing the text, and waits for what it sends. */
    public static void tap(RecyclerView list, String text, int id) {
        View view = row(list, text).findViewById(id);
        assertEquals("the button is shown", View.VISIBLE, view.getVisibility());
        view.performClick();
        Screens.settle();
    }

    /** The row at the adapter position, scrolled into view. */
    private static View at(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return Screens.row(list, position);
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() > 0 ? "|" : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The fleet area's state at the backend stand-in: vehicles, members, drivers, applications, sources. */
    public static JsonObject state() {
        return JsonParser.parseString(StubBackend.get("/__stub/fleet")).getAsJsonObject();
    }

    /** The vehicle with that plate at the backend stand-in, or null. */
    public static JsonObject vehicle(String plate) {
        for (JsonElement v : state().getAsJsonArray("vehicles")) {
            if (plate.equals(v.getAsJsonObject().get("licenseNumber").getAsString())) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }
}
