/*
 * Ties a teammate's iotId and map point to its heading-icon and follow-icon Mapbox annotations,
 * either possibly absent.
 */
package com.bralalor.ridesync.teamride.bean

import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

data class TeammatePosition(
    var iotId: String,
    var positionPoint: Point,
    var avatarIconInfo: PointAnnotation?,//车头图标信息
    var followLayout: PointAnnotation?//车跟随图标信息
)
