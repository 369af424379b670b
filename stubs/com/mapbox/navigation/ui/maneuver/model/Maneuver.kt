// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; maneuver and road shield data.
package com.mapbox.navigation.ui.maneuver.model

class Maneuver(val type: String?, val modifier: String?, val text: String)

class RoadShield(val url: String, val byteArray: ByteArray)

class RoadShieldError(val url: String, val errorMessage: String)
