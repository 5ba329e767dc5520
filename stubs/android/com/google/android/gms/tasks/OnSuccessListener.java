/* Stand-in for Google Play services (not served here; the real client needs the Play services app): called with a task's result. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
