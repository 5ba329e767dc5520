/* Stand-in for Google Play services (not served here; the real client needs the Play services app): the location requests whose settings are to be checked. */
package com.google.android.gms.location;

public class LocationSettingsRequest {
    public static class Builder {
        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
