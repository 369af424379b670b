// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; how to build a point annotation.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;
import java.util.List;

/**
 * Chainable with-calls collect point, icon and data settings; PointAnnotation's constructor reads
 * these package-private fields directly, and only the point has a getter.
 */
public final class PointAnnotationOptions {
    Point point;
    String iconImage;
    Bitmap iconImageBitmap;
    List<Double> iconOffset;
    Double iconRotate, iconSize;
    JsonElement data;

    public PointAnnotationOptions withPoint(Point point) { this.point = point; return this; }
    public PointAnnotationOptions withIconImage(String iconImage) { this.iconImage = iconImage; return this; }
    public PointAnnotationOptions withIconImage(Bitmap bitmap) { this.iconImageBitmap = bitmap; return this; }
    public PointAnnotationOptions withIconOffset(List<Double> offset) { this.iconOffset = offset; return this; }
    public PointAnnotationOptions withIconRotate(double rotate) { this.iconRotate = rotate; return this; }
    public PointAnnotationOptions withIconSize(double size) { this.iconSize = size; return this; }
    public PointAnnotationOptions withData(JsonElement data) { this.data = data; return this; }

    public Point getPoint() { return point; }
}
