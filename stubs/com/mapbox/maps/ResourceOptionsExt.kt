// Stand-in for the Mapbox Maps SDK v10 offline API (com.mapbox.maps): not the real library; fills the access token from the app's mapbox_access_token string.
package com.mapbox.maps

import android.content.Context

fun ResourceOptions.Builder.applyDefaultParams(context: Context): ResourceOptions.Builder {
    val id = context.resources.getIdentifier("mapbox_access_token", "string", context.packageName)
    return if (id != 0) accessToken(context.getString(id)) else this
}
