/* Stand-in for the Google Navigation SDK (not served; it builds on play-services-maps, whose classes only hand the work to Google Play services on the phone, absent here): not the real library; only the members this app calls. */
package com.google.android.libraries.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Terms of use and the one Navigator of the process. The terms are asked once in a dialog and
 * remembered; no navigator is handed out before they are accepted.
 */
public final class NavigationApi {
    public @interface ErrorCode {
        int NOT_AUTHORIZED = 1;
        int TERMS_NOT_ACCEPTED = 2;
        int NETWORK_ERROR = 3;
        int LOCATION_PERMISSION_MISSING = 4;
    }

    public interface NavigatorListener {
        void onNavigatorReady(Navigator navigator);
        void onError(@ErrorCode int errorCode);
    }

    public interface OnTermsResponseListener {
        void onTermsResponse(boolean accepted);
    }

    private static final String PREFS = "google_navigation_terms";
    private static final String KEY_ACCEPTED = "accepted";
    private static Navigator sNavigator;
    private static Application sApplication;

    private NavigationApi() {}

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean areTermsAccepted(Application application) {
        return prefs(application).getBoolean(KEY_ACCEPTED, false);
    }

    public static void showTermsAndConditionsDialog(Activity activity, String companyName, OnTermsResponseListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Terms and Conditions")
                .setMessage(companyName + " uses Google Maps navigation. By continuing you accept the Google Maps Terms of Service.")
                .setCancelable(false)
                .setPositiveButton("Accept", (d, w) -> {
                    prefs(activity).edit().putBoolean(KEY_ACCEPTED, true).apply();
                    if (listener != null) listener.onTermsResponse(true);
                })
                .setNegativeButton("Decline", (d, w) -> {
                    if (listener != null) listener.onTermsResponse(false);
                })
                .show();
    }

    public static void getNavigator(Activity activity, NavigatorListener listener) {
        getNavigator(activity.getApplication(), listener);
    }

    public static void getNavigator(Application application, NavigatorListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!areTermsAccepted(application)) {
                listener.onError(ErrorCode.TERMS_NOT_ACCEPTED);
                return;
            }
            synchronized (NavigationApi.class) {
                // one navigator per application (a new application, as each test has, gets its own)
                if (sNavigator == null || sApplication != application) {
                    sNavigator = new Navigator(application);
                    sApplication = application;
                }
            }
            listener.onNavigatorReady(sNavigator);
        });
    }

    /** The navigator if one was handed out (used by NavigationView to draw the route). */
    static synchronized Navigator current() { return sNavigator; }
}
