/*
 * Reads a named asset as UTF-8 and returns its lines joined with no separator, which keeps JSON
 * valid. On an IOException it prints the trace and returns what was read so far, possibly empty,
 * and try-with-resources closes the reader in either case.
 */
package com.example.hotel_lxy.toll;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a text file from the app's assets (the province/city/district list).
 */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder builder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }
}
