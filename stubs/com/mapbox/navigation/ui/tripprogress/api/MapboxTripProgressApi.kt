// Stand-in for the Mapbox Navigation SDK v2 UI (com.mapbox.navigation.ui): not the real library; holds the trip progress formatter.
package com.mapbox.navigation.ui.tripprogress.api

import com.mapbox.navigation.ui.tripprogress.model.TripProgressUpdateFormatter

class MapboxTripProgressApi(val formatter: TripProgressUpdateFormatter)
