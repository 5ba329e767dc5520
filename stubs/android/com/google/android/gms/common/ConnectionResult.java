/* Stand-in for Google Play services (not served here; the real client needs the Play services app): connection result codes. */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
