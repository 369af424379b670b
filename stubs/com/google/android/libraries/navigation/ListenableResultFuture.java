/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

import android.os.Handler;
import android.os.Looper;

/** A result that arrives later; the listener is called on the main thread once it is known. */
public class ListenableResultFuture<T> {
    public interface OnResultListener<T> { void onResult(T result); }

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean done;
    private T result;
    private OnResultListener<T> listener;

    public synchronized void setOnResultListener(OnResultListener<T> l) {
        listener = l;
        if (done && l != null) { T r = result; main.post(() -> l.onResult(r)); }
    }

    synchronized void complete(T value) {
        if (done) return;
        done = true;
        result = value;
        OnResultListener<T> l = listener;
        if (l != null) main.post(() -> l.onResult(value));
    }

    public synchronized boolean isDone() { return done; }
    public synchronized T get() { return result; }
}
