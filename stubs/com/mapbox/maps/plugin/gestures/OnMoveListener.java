// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; told when the map is dragged.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.MoveGestureDetector;

public interface OnMoveListener {
    void onMoveBegin(MoveGestureDetector detector);
    boolean onMove(MoveGestureDetector detector);
    void onMoveEnd(MoveGestureDetector detector);
}
