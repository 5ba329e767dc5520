/* Stand-in for Google Play services (not served here; the real client needs the Play services app): the answer of a satisfied settings check. */
package com.google.android.gms.location;

public class LocationSettingsResponse {
}
