/*
 * Reads an asset file as UTF-8 text and maps JSON text onto a given class with Gson.
 */
package com.evsaren.kuaiji.utils;

import android.content.Context;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads JSON files shipped in the app's assets.
 */
public class LocalJsonUtils {

    public static String getJson(Context context, String fileName) {
        // try-with-resources closes the asset stream. The file is copied in 4096-byte chunks until
        // read returns -1, and it is decoded only once at the end, so a multi-byte character split
        // across two chunks stays intact.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset becomes an unchecked RuntimeException.
            throw new RuntimeException(e);
        }
    }

    public static <T> T JsonToObject(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
