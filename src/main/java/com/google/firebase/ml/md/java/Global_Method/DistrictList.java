/*
 * Filters string-array resources by parent name to feed the registration pickers: districts by
 * division, upazilas by district and unions by upazila. Every result starts with its prompt, so
 * index 0 is never a place, and an unknown parent gives an array of length one.
 */
package com.google.firebase.ml.md.java.Global_Method;

import android.content.Context;

import com.google.firebase.ml.md.R;

import java.util.ArrayList;
import java.util.List;

/** The registration lists: the places under a chosen one, after the list's prompt. */
public class DistrictList {

    public static String[] Find_District(Context context, String division) {
        return find(context, R.array.district, "জেলা নির্বাচন করুন", division);
    }

    public static String[] Find_Upazela(Context context, String district) {
        return find(context, R.array.upazila, "উপজেলা নির্বাচন করুন", district);
    }

    public static String[] Find_Union(Context context, String upazila) {
        return find(context, R.array.union, "\u0987\u0989\u09a8\u09bf\u09df\u09a8 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8", upazila);
    }

    // Each item of the array is "parent|name".
    private static String[] find(Context context, int array, String prompt, String parent) {
        List<String> list = new ArrayList<>();
        list.add(prompt);
        for (String item : context.getResources().getStringArray(array)) {
            // split takes a regex, so the pipe is escaped. For an item "A|B" and parent "A", B is
            // added; the match is exact and case-sensitive.
            String[] place = item.split("\\|");
            if (place[0].equals(parent)) {
                list.add(place[1]);
            }
        }
        return list.toArray(new String[0]);
    }
}
