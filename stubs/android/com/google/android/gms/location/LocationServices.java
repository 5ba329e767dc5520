/* Stand-in for Google Play services (not served here; the real client needs the Play services app): entry points of the location API. */
package com.google.android.gms.location;

import android.content.Context;
import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api API = new Api();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
