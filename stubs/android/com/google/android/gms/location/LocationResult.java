/* Stand-in for Google Play services (not served here; the real client needs the Play services app): the fixes of one location update. */
package com.google.android.gms.location;

import android.location.Location;
import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
