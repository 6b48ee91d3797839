/*
 * Reads, writes and lists files in the app's private directory as UTF-8 text. Failures are printed
 * and swallowed, so callers never see an exception; readStr returns null instead.
 */
package com.zenvovel.asdk.core.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Text files in the app's private files directory.
 */
public class InternalStorageUtils {

    public static void writeStr(Context context, String content, String fileName) {
        // MODE_PRIVATE replaces any earlier content rather than appending, so each write leaves
        // exactly the given text.
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the file's text, or null when it cannot be read.
     */
    public static String readStr(Context context, String fileName) {
        try (FileInputStream in = context.openFileInput(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies in 4096-byte chunks until read returns -1, so a file of any length is read
            // whole. An empty file gives an empty string, not null.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Names of the private files that start with the prefix.
     */
    public static ArrayList<String> getFileList(Context context, String prefix) {
        ArrayList<String> list = new ArrayList<>();
        for (String name : context.fileList()) {
            if (name.startsWith(prefix)) {
                list.add(name);
            }
        }
        return list;
    }
}
