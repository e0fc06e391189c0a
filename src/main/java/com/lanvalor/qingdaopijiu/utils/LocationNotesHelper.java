package com.lanvalor.qingdaopijiu.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The shipping notes of LocationReportingUtils matched by their numbers: picking some out of a
 * list, removing some from a list, and deleting some from the notes stored on the device (the
 * "shippingNotes" preference).
 */
public class LocationNotesHelper {

    private static final String KEY = "shippingNotes";

    /** The notes of the list with that number. */
    public static List<ShippingNoteInfo> get(List<ShippingNoteInfo> notes, String shippingNoteNumber) {
        List<ShippingNoteInfo> found = new ArrayList<>();
        for (ShippingNoteInfo note : notes) {
            if (note.getShippingNoteNumber() != null && note.getShippingNoteNumber().equals(shippingNoteNumber)) {
                found.add(note);
            }
        }
        return found;
    }

    /** Removes from `notes` every note whose number is one of `removed`. */
    public static void removeAll(List<ShippingNoteInfo> notes, List<ShippingNoteInfo> removed) {
        for (ShippingNoteInfo gone : removed) {
            Iterator<ShippingNoteInfo> it = notes.iterator();
            while (it.hasNext()) {
                String number = it.next().getShippingNoteNumber();
                if (number != null && number.equals(gone.getShippingNoteNumber())) {
                    it.remove();
                }
            }
        }
    }

    /** Deletes the notes from those stored on the device. */
    public static void cacheAllDelete(Context context, List<ShippingNoteInfo> removed) {
        String json = MyPreferenceManager.getString(KEY, "");
        if (json.isEmpty()) {
            return;
        }
        List<ShippingNoteInfo> stored = new Gson().fromJson(json, new TypeToken<List<ShippingNoteInfo>>() {
        }.getType());
        removeAll(stored, removed);
        MyPreferenceManager.commitString(KEY, new Gson().toJson(stored));
    }
}
