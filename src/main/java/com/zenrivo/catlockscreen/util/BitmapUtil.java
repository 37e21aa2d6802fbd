/*
 * Helpers that blur, scale, tint and save bitmaps. blurBitmap chains scaleBitmap and GaussBlur: it
 * shrinks the image before the native blur and enlarges it afterwards. saveCaptureImage picks a
 * directory from the storage state and hands the write to saveBitmap, which chooses the encoding
 * from the suffix of the file name.
 */
package com.zenrivo.catlockscreen.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static Bitmap blurBitmap(Bitmap bitmap){
		// Scaling by 1/1.25 = 0.8 first means the blur runs on fewer pixels. A 1000x800 image is
		// blurred at 800x640 and then scaled by 1.25 back to about 1000x800, so the radius of 10
		// acts on the smaller image.
		bitmap = scaleBitmap(bitmap, 1/1.25f, 1/1.25f);
		GaussBlur gaussBlur = new GaussBlur();
		bitmap = gaussBlur.blur(bitmap, 10);
		bitmap = scaleBitmap(bitmap, 1.25f, 1.25f);
		return bitmap;

    }

	public static Bitmap scaleBitmap(Bitmap bitmap, float scaleInX, float scaleInY)
	{
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();

		// 要改变的图片大小尺寸
		Matrix matrix = new Matrix();
		matrix.postScale(scaleInX, scaleInY);
		// Filter true gives bilinear smoothing while resizing. The new size comes from the matrix:
		// for example, 800x640 with a scale of 1.25 gives 1000x800.
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
		return bitmap;
	}

    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // DrawableCompat.wrap lets setTintList take effect on older platform versions. Callers
        // must use the returned drawable, since the tint is set on the wrapper.
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }

    private static void saveBitmap(String path, String name, Bitmap b) throws IOException {
        File dirPath = new File(path);
        if (!dirPath.exists()) {
            dirPath.mkdirs();
        }
        // Path and name are joined as plain strings, so path must end with a separator; the caller
        // here passes directories ending in /tmpimg/.
        File bitmapFile = new File(path + name);
        // Any existing file is deleted first so that the new write replaces it.
        if (bitmapFile.exists()) {
            bitmapFile.delete();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(bitmapFile);
            // The format follows the suffix, ignoring case: .png is written as lossless PNG, and
            // .jpg or .jpeg as JPEG at quality 75. With any other suffix, or none, the file is
            // opened but nothing is compressed into it.
            if (name != null && !"".equals(name)) {
                int dotPos = name.lastIndexOf(".");
                if (dotPos != -1 && (dotPos + 1) < name.length()) {
                    String fileSuffix = name.substring(dotPos + 1).toLowerCase();
                    if ("png".equals(fileSuffix)) {
                        b.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } else if ("jpg".equals(fileSuffix) || "jpeg".equals(fileSuffix)) {
                        b.compress(Bitmap.CompressFormat.JPEG, 75, out);
                    }
                }
            }
        } catch (FileNotFoundException e) {
            throw e;
        } finally {
            // A failure to close is printed and rethrown, so saveCaptureImage treats it as a
            // failed save.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                    throw exception;
                }
            }
        }
    }

    private static boolean isExternalStorageMounted() {
        // Only a read-write mount counts; MEDIA_MOUNTED_READ_ONLY falls through to internal
        // storage.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Writes under /tmpimg/ on external storage when it is mounted, else under getFilesDir().
     * The name is always capturetmp.jpg, so each call overwrites the last capture. On any failure
     * a fixed fallback string is returned instead of a file path.
     */
    public static String saveCaptureImage(Context context, Bitmap bitmap) {
        final String CAPTURE_IMAGE_CATALOG = "/tmpimg/";
        final String CAPTURE_IMAGE_FILE_NAME = "capturetmp.jpg";
        String strTmpFilePath;
        String strFilePath = null;
        if (isExternalStorageMounted()) {
            strFilePath = Environment.getExternalStorageDirectory().toString() + CAPTURE_IMAGE_CATALOG;
        } else {
            strFilePath = context.getFilesDir().toString() + "/tmpimg/";
        }
        try {
            // The .jpg name selects the JPEG branch of saveBitmap. The returned path is set only
            // after both the write and the close succeed.
            BitmapUtil.saveBitmap(strFilePath, CAPTURE_IMAGE_FILE_NAME, bitmap);
            strTmpFilePath = strFilePath + CAPTURE_IMAGE_FILE_NAME;
        } catch (Exception exception) {
            exception.printStackTrace();
            strTmpFilePath = "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif";
        }
        return strTmpFilePath;
    }
}
