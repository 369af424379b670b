/* Stand-in for Google Play services Tasks (not served): not the real library; only the members this app calls. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> { void onSuccess(T result); }
