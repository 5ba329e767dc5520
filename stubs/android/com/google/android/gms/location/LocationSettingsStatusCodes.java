/* Stand-in for Google Play services (not served here; the real client needs the Play services app): status codes of a failed settings check. */
package com.google.android.gms.location;

public class LocationSettingsStatusCodes {
    public static final int RESOLUTION_REQUIRED = 6;
    public static final int SETTINGS_CHANGE_UNAVAILABLE = 8502;
}
