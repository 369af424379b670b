// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; one icon on the map.
package com.mapbox.maps.plugin.annotation.generated;

import android.graphics.Bitmap;
import com.google.gson.JsonElement;
import com.mapbox.geojson.Point;
import java.util.List;

/**
 * Holds one icon's point, image name or bitmap, offset, rotation, size and data, copied from the
 * options at construction; each setter only stores its value.
 */
public final class PointAnnotation {
    private final long id;
    private Point point;
    private String iconImage;
    private Bitmap iconImageBitmap;
    private List<Double> iconOffset;
    private Double iconRotate, iconSize;
    private JsonElement data;

    PointAnnotation(long id, PointAnnotationOptions o) {
        this.id = id; point = o.point; iconImage = o.iconImage; iconImageBitmap = o.iconImageBitmap;
        iconOffset = o.iconOffset; iconRotate = o.iconRotate; iconSize = o.iconSize; data = o.data;
    }

    public long getId() { return id; }
    public Point getPoint() { return point; }
    public void setPoint(Point point) { this.point = point; }
    public String getIconImage() { return iconImage; }
    public void setIconImage(String iconImage) { this.iconImage = iconImage; }
    public Bitmap getIconImageBitmap() { return iconImageBitmap; }
    public void setIconImageBitmap(Bitmap bitmap) { this.iconImageBitmap = bitmap; }
    public List<Double> getIconOffset() { return iconOffset; }
    public void setIconOffset(List<Double> iconOffset) { this.iconOffset = iconOffset; }
    public Double getIconRotate() { return iconRotate; }
    public void setIconRotate(Double iconRotate) { this.iconRotate = iconRotate; }
    public Double getIconSize() { return iconSize; }
    public void setIconSize(Double iconSize) { this.iconSize = iconSize; }
    public JsonElement getData() { return data; }
    public void setData(JsonElement data) { this.data = data; }
}
