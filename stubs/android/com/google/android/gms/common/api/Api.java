/* Stand-in for Google Play services (not served here; the real client needs the Play services app): an API key handed to GoogleApiClient.Builder.addApi. */
package com.google.android.gms.common.api;

public final class Api {
}
