/*
 * Checks three things using one 100×80 ARGB bitmap: BitmapUtil's capture file under tmpimg, the
 * format its private saveBitmap picks from the file suffix, and GaussBlur's native blur.
 */
package com.zenrivo.catlockscreen.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import com.zenrivo.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import static org.junit.Assert.*;

/** The capture file, the format picked by suffix, the native blur. */
public class BitmapUtilTest extends AppTest {
    /**
     * A new ARGB_8888 bitmap starts fully transparent, with every pixel 0.
     */
    private final Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);

    @Test
    public void captureIsSavedAsJpegUnderTmpimgOrFallsBack() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), "tmpimg");
        String path = BitmapUtil.saveCaptureImage(app, bitmap);
        assertEquals(new File(dir, "capturetmp.jpg").getPath(), new File(path).getPath());
        // Byte 1 of a JPEG file is 0xD8, the second byte of its start marker.
        assertEquals(0xd8, Files.readAllBytes(new File(path).toPath())[1] & 0xff);
        // Replacing the tmpimg directory with a plain file makes that location unusable, so the
        // second save must go elsewhere.
        assertTrue(new File(path).delete() && dir.delete() && dir.createNewFile());
        assertFalse(BitmapUtil.saveCaptureImage(app, bitmap).endsWith("capturetmp.jpg"));
    }

    @Test
    public void saveBitmapPicksTheFormatBySuffix() throws Exception {
        Method save = BitmapUtil.class.getDeclaredMethod("saveBitmap", String.class, String.class, Bitmap.class);
        save.setAccessible(true);
        String dir = Environment.getExternalStorageDirectory() + "/out/";
        String[] names = {"a.PNG", "b.jpg", "c.jpeg", "d.bmp", "e"};
        // 0x50 is the P in the PNG signature.
        int[] magic = {0x50, 0xd8, 0xd8};
        for (int i = 0; i < names.length; i++) {
            save.invoke(null, dir, names[i], bitmap);
            byte[] bytes = Files.readAllBytes(new File(dir + names[i]).toPath());
            // The first three names give PNG, JPEG and JPEG, and a.PNG shows that the suffix match
            // ignores case. Both .bmp and a name with no suffix leave an empty file.
            if (i < 3) assertEquals(names[i], magic[i], bytes[1] & 0xff);
            else assertEquals(names[i], 0, bytes.length);
        }
    }

    @Test
    public void nativeBlurSpreadsAPixelAndKeepsTheSize() {
        bitmap.setPixel(50, 40, Color.WHITE);
        Bitmap blurred = new GaussBlur().blur(bitmap, 10);
        assertEquals(100, blurred.getWidth());
        assertEquals(80, blurred.getHeight());
        assertNotEquals(Color.WHITE, blurred.getPixel(50, 40));
        // Three pixels to the right of the white pixel, the radius-10 blur leaves a non-zero
        // value, while the far corner stays 0.
        assertNotEquals(0, blurred.getPixel(53, 40));
        assertEquals(0, blurred.getPixel(0, 0));
    }
}
