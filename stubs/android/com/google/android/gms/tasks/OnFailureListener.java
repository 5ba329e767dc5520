/* Stand-in for Google Play services (not served here; the real client needs the Play services app): called with a task's failure. */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
