// Stand-in for the Mapbox Maps SDK v10 (source extension functions): not the real library.
package com.mapbox.maps.extension.style.sources

import com.mapbox.maps.Style

fun Style.addSource(source: Source) = addSourceObject(source)

fun Style.getSource(sourceId: String): Source? = sourceObject(sourceId)

inline fun <reified T : Source> Style.getSourceAs(sourceId: String): T? = sourceObject(sourceId) as? T
