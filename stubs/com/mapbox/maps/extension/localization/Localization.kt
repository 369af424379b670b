// Stand-in for the Mapbox Maps SDK v10 (label localization): not the real library; records the label locale.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
    setLocale(locale)
}
