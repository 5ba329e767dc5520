package com.jalrera.greentech.model;

import android.graphics.Bitmap;

/**
 * One tile of a claim's photo list: a picked bill photo with its base64 text, or the add-photo tile.
 */
public class ClaimTravelImageModel {
    private final String b64String;
    private final Bitmap bitmap;
    private final boolean isAddImageButton;

    public ClaimTravelImageModel(String b64String, Bitmap bitmap, boolean isAddImageButton) {
        this.b64String = b64String;
        this.bitmap = bitmap;
        this.isAddImageButton = isAddImageButton;
    }

    public String get_b64String() {
        return b64String;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isAddImageButton() {
        return isAddImageButton;
    }
}
