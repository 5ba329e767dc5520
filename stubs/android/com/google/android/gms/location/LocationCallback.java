/* Stand-in for Google Play services (not served here; the real client needs the Play services app): receives location updates. */
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }
}
