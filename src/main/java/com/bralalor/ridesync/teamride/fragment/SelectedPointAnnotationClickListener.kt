/*
 * Point-annotation click listener for the map whose onClick ignores every click.
 */
package com.bralalor.ridesync.teamride.fragment

import com.bralalor.ridesync.teamride.map.Utils
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class SelectedPointAnnotationClickListener : Utils.OnClickListener {
  override fun onClick(annotation: PointAnnotation) {

  }
}
