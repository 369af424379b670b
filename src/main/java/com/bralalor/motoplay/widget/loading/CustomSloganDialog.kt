package com.bralalor.motoplay.widget.loading

import android.content.Context

/**
 * The loading dialog of the map screens: the shared slogan dialog of com.calnevio.lib.
 */
class CustomSloganDialog(context: Context) : com.calnevio.lib.dialog.CustomSloganDialog(context)
