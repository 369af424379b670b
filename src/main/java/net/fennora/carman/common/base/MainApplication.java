package net.fennora.carman.common.base;

import android.app.Application;

/**
 * The application the SDK runs in, handed over by EcSdkManager.preInit.
 */
public final class MainApplication {
    private static volatile Application sApplication;

    private MainApplication() {
    }

    public static Application getInstance() {
        return sApplication;
    }

    public static void init(Application application) {
        sApplication = application;
    }
}
