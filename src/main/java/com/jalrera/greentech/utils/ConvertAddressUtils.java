/*
 * Reverse-geocodes one coordinate on the calling thread and gives the callback the first result's
 * address lines joined with line breaks, or "NA" when the Geocoder finds nothing or fails.
 */
package com.jalrera.greentech.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a point into its address with the Geocoder, as the services' reverse geocoding does.
 */
public class ConvertAddressUtils {
    private final Context context;

    public interface OnLastUpdatedAddressResponce {
        void success(String address);
    }

    public ConvertAddressUtils(Context context) {
        this.context = context;
    }

    /** Reports the address lines joined, or "NA" when there is none. */
    public void getAddressFromLatLng(double latitude, double longitude, OnLastUpdatedAddressResponce responce) {
        List<Address> addresses = null;
        try {
            // Geocoder.getFromLocation blocks until it answers, so callers should stay off the
            // main thread; one result is asked for.
            addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            // An IOException leaves addresses null, which leads to the "NA" answer below.
            e.printStackTrace();
        }
        if (addresses == null || addresses.isEmpty()) {
            responce.success("NA");
            return;
        }
        Address address = addresses.get(0);
        List<String> lines = new ArrayList<>();
        // getMaxAddressLineIndex is inclusive, and it is -1 when there are no lines, so the loop
        // is skipped.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.add(address.getAddressLine(i));
        }
        responce.success(TextUtils.join(System.getProperty("line.separator"), lines));
    }
}
