package com.jalrera.greentech.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Photo helpers: a cache file for the camera to write, resizing, and base64 for upload.
 */
public class ImageUtility {

    /** A content URI of a new cache file "name.jpg", through the app's FileProvider. */
    public static Uri saveImageInCachaFolder(String name, Context context) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return FileProvider.getUriForFile(context, "com.jalrera.greentech.fileprovider", new File(dir, name + ".jpg"));
    }

    /** The bitmap scaled so that its longer side is at most maxSide, keeping its proportions. */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSide) {
        int width = image.getWidth();
        int height = image.getHeight();
        if (width <= maxSide && height <= maxSide) {
            return image;
        }
        float ratio = (float) width / (float) height;
        if (ratio > 1) {
            width = maxSide;
            height = Math.max(1, (int) (maxSide / ratio));
        } else {
            height = maxSide;
            width = Math.max(1, (int) (maxSide * ratio));
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /** JPEG bytes in base64 without line breaks. */
    public static String convertImageToBase64(Bitmap bitmap, Context context) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }
}
