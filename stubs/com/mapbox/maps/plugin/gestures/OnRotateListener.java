// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; told when the map is rotated.
package com.mapbox.maps.plugin.gestures;

import com.mapbox.android.gestures.RotateGestureDetector;

public interface OnRotateListener {
    void onRotateBegin(RotateGestureDetector detector);
    void onRotate(RotateGestureDetector detector);
    void onRotateEnd(RotateGestureDetector detector);
}
