// Stand-in for Google Play services (not served here): the listener of a Task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
