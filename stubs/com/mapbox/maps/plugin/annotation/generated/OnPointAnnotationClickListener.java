// Stand-in for the Mapbox Maps SDK v10 plugins: not the real library; told when a point annotation is tapped; true consumes the tap.
package com.mapbox.maps.plugin.annotation.generated;

public interface OnPointAnnotationClickListener { boolean onAnnotationClick(PointAnnotation annotation); }
