/*
 * Declares string constants whose value is always the constant's own name. They cover connection
 * state, map and place calls, navigation steps and screen size, so callers can pass any of them
 * where a plain key string is expected.
 */
package com.bralalor.motoplay.utils

/**
 * Connect fail
 */
const val ConnectFailed = "ConnectFailed"

/**
 * Connect success
 */
const val ConnectSuccess = "ConnectSuccess"

/**
 * Disconnect
 */
const val DisConnected = "DisConnected"

const val PlaceApi = "PlaceApi"

const val GoogleMapNavi = "GoogleMapNavi"

const val GoogleMapRoute = "GoogleMapRoute"

const val GoogleGeoCoding = "GoogleGeoCoding"

const val GoogleRouteNavi = "GoogleRouteNavi"

const val GoogleShowRoute = "GoogleShowRoute"

const val GoogleExitNavi = "GoogleExitNavi"
const val MPGoogleMapConnect = "MPGoogleMapConnect"
const val MPGoogleMapDisconnect = "MPGoogleMapDisconnect"
const val MPGoogleMapSearch = "MPGoogleMapSearch"
const val MPGoogleMapSelect = "MPGoogleMapSelect"

const val ScreenSize = "ScreenSize"
