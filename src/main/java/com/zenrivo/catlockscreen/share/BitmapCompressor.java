/*
 * Encodes a Bitmap as PNG into a byte array, optionally recycling the bitmap afterwards.
 */
package com.zenrivo.catlockscreen.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static byte[] compressToPng(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress has written the encoded bytes, so the result is
        // unaffected; callers passing true must not use the bitmap afterwards.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so the bytes are returned even if close
        // throws.
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
