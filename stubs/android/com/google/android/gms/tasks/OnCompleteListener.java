/* Stand-in for Google Play services (not served here; the real client needs the Play services app): called when a task finishes. */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
