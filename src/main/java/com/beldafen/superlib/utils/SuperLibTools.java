/*
 * Static helpers over the app's assets and resources. Both asset readers open the named file and,
 * on failure, log a warning and return null or an empty map instead of throwing; readText is also
 * used by Http.
 */
package com.beldafen.superlib.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the SDK's assets and resources by name.
 */
public class SuperLibTools {
    private static final String TAG = "SuperLibTools";

    /**
     * The asset's text (UTF-8), or null when the asset is missing.
     */
    public static String getAssetsConfig(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return readText(in);
        } catch (IOException e) {
            Log.w(TAG, "asset not found: " + name);
            return null;
        }
    }

    /**
     * The stream's whole text (UTF-8).
     */
    static String readText(InputStream in) throws IOException {
        // The stream is left open; closing it is the caller's job, done here and in Http with
        // try-with-resources.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        // Decoding once at the end, not per chunk, keeps a multi-byte UTF-8 character intact when
        // it is split across two 4096-byte reads.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * The .properties asset as a map; empty when the asset is missing.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String name) {
        Map<String, String> config = new HashMap<>();
        try (InputStream in = context.getAssets().open(name)) {
            Properties properties = new Properties();
            // The reader fixes the charset at UTF-8; loading the raw stream would read it as
            // ISO-8859-1.
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String key : properties.stringPropertyNames()) {
                config.put(key, properties.getProperty(key));
            }
        } catch (IOException e) {
            Log.w(TAG, "asset not found: " + name);
        }
        // If load throws, nothing has been copied yet, so the map comes back empty rather than
        // partly filled.
        return config;
    }

    /**
     * The id of the drawable of that name, 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static boolean isOnMainThread() {
        // myLooper is null on a thread without a looper, which never equals the main looper, so
        // the result is false.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
