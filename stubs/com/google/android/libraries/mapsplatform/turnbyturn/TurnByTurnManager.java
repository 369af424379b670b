/* Stand-in for the Google Navigation SDK turn-by-turn manager (not served): not the real library; only the members this app calls. */
package com.google.android.libraries.mapsplatform.turnbyturn;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.android.libraries.mapsplatform.turnbyturn.model.NavInfo;
import com.google.android.libraries.mapsplatform.turnbyturn.model.StepInfo;

/** Reads the guidance update that the navigator (stand-in) puts in a Message's data bundle under these keys. */
public class TurnByTurnManager {
    public static final String KEY_ROAD = "navinfo.step.road";
    public static final String KEY_SIMPLE_ROAD = "navinfo.step.simpleRoad";
    public static final String KEY_STEP_LENGTH = "navinfo.step.length";
    public static final String KEY_MANEUVER = "navinfo.step.maneuver";
    public static final String KEY_MANEUVER_BITMAP = "navinfo.step.bitmap";
    public static final String KEY_TO_STEP = "navinfo.toStep";
    public static final String KEY_TO_DESTINATION = "navinfo.toDestination";
    public static final String KEY_SECONDS_TO_DESTINATION = "navinfo.secondsToDestination";

    public static TurnByTurnManager createInstance() {
        return new TurnByTurnManager();
    }

    /** The NavInfo in bundle, or null when it holds none. */
    public NavInfo readNavInfoFromBundle(Bundle bundle) {
        if (bundle == null || !bundle.containsKey(KEY_TO_STEP)) return null;
        StepInfo step = new StepInfo(bundle.getString(KEY_ROAD), bundle.getString(KEY_SIMPLE_ROAD), bundle.getInt(KEY_STEP_LENGTH),
                bundle.getInt(KEY_MANEUVER), bundle.getParcelable(KEY_MANEUVER_BITMAP, Bitmap.class));
        return new NavInfo(step, bundle.getInt(KEY_TO_STEP), bundle.getInt(KEY_TO_DESTINATION), bundle.getInt(KEY_SECONDS_TO_DESTINATION));
    }
}
