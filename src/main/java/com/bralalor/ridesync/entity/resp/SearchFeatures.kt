/*
 * Wraps one search feature's nullable properties, whose type also implements Serializable.
 */
package com.bralalor.ridesync.entity.resp

import java.io.Serializable

data class SearchFeatures(val properties:SearchProperties?) :Serializable
