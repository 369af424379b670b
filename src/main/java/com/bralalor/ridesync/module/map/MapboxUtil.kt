/*
 * Translates Mapbox maneuver icon names into integer icon codes, and turns a compact coordinate
 * string into a Mapbox GeoJSON route. The two icon functions are independent lookups over the same
 * family of direction_* names. Each returns a fixed code per name and switches to a separate code
 * for roundabout, rotary and most u-turn names when the driving side is "left". Any name it does
 * not list returns 0. The route builder shares no state with the lookups: it assembles a
 * one-feature LineString FeatureCollection as a Gson tree and hands the JSON text to
 * FeatureCollection.fromJson.
 */
package com.bralalor.ridesync.module.map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.mapbox.geojson.FeatureCollection

/**
 * Stateless object, so its functions are called directly as MapboxUtil.name(...).
 */
object MapboxUtil {


    /**
     * Returns a distinct code for nearly every listed name, so most maneuvers keep their own icon;
     * for example "direction_turn_sharp_left" gives 130 and "direction_merge_straight" gives 86.
     * drivingSide matters only in the branches that test it, and that test is an exact,
     * case-sensitive match on "left", so null, "right" or "Left" all take the else value. No
     * listed name maps to 0, so 0 is returned only for names not listed here.
     */
    fun mapboxIcon2AmapIcon(mapboxType:String, drivingSide: String?):Int {
      return  when (mapboxType) {
            "direction_arrive" -> 50
            "direction_arrive_left" -> 51
            "direction_arrive_right" -> 52
            "direction_continue" -> 55
            "direction_continue_left" -> 56
            "direction_continue_right" -> 57
            "direction_continue_slight_left" -> 58
            "direction_continue_slight_right" -> 59
            "direction_continue_straight" -> 60
            "direction_continue_uturn" -> {
                // On the left-hand side the continuing u-turn gives 19, the same code that
                // direction_invalid_uturn and direction_uturn give on that side.
                if ("left" == drivingSide) {
                    19
                } else {
                    61
                }
            }
            "direction_depart" -> 62
            "direction_depart_left" -> 63
            "direction_depart_right" -> 64
            "direction_depart_straight" -> 65
            "direction_end_of_road_left" -> 66
            "direction_end_of_road_right" -> 67
            "direction_flag" -> 68
            "direction_fork" -> 69
            "direction_fork_left" -> 70
            "direction_fork_right" -> 71
            "direction_fork_slight_left" -> 72
            "direction_fork_slight_right" -> 73
            "direction_fork_straight" -> 74
            "direction_invalid" -> 75
            "direction_invalid_left" -> 76
            "direction_invalid_right" -> 77
            "direction_invalid_slight_left" -> 78
            "direction_invalid_slight_right" -> 79
            "direction_invalid_straight" -> 80
            "direction_invalid_uturn" -> {
                if ("left" == drivingSide) {
                    19
                } else {
                    81
                }
            }
            "direction_merge_left" -> 82
            "direction_merge_right" -> 83
            "direction_merge_slight_left" -> 84
            "direction_merge_slight_right" -> 85
            "direction_merge_straight" -> 86
            "direction_new_name_left" -> 87
            "direction_new_name_right" -> 88
            "direction_new_name_sharp_left" -> 89
            "direction_new_name_sharp_right" -> 90
            "direction_new_name_slight_left" -> 91
            "direction_new_name_slight_right" -> 92
            "direction_new_name_straight" -> 93
            "direction_notification_left" -> 94
            "direction_notification_right" -> 95
            "direction_notification_sharp_left" -> 96
            "direction_notification_sharp_right" -> 97
            "direction_notification_slight_left" -> 98
            "direction_notification_slight_right" -> 99
            "direction_notification_straight" -> 100
            "direction_off_ramp_left" -> 101
            "direction_off_ramp_right" -> 102
            "direction_off_ramp_slight_left" -> 103
            "direction_off_ramp_slight_right" -> 104
            "direction_on_ramp_left" -> 105
            "direction_on_ramp_right" -> 106
            "direction_on_ramp_sharp_left" -> 107
            "direction_on_ramp_sharp_right" -> 108
            "direction_on_ramp_slight_left" -> 109
            "direction_on_ramp_slight_right" -> 110
            "direction_on_ramp_straight" -> 111
            "direction_roundabout" -> {
                // On the left-hand side the roundabout and rotary branches collapse onto a few
                // codes. Plain roundabout, plain rotary and rotary_straight give 17, and
                // roundabout_straight gives 18. Every left, sharp_left or slight_left variant
                // gives 25, and every right variant gives 26. Any other side keeps one code per
                // name, 112 to 127, so a left-side result cannot be traced back to a single name.
                if ("left" == drivingSide) {
                    17
                } else {
                    112
                }
            }
            "direction_roundabout_left" -> {
                if ("left" == drivingSide) {
                    25
                } else {
                    121
                }
            }
            "direction_roundabout_right" -> {
                if ("left" == drivingSide) {
                    26
                } else {
                    122
                }
            }
            "direction_roundabout_sharp_left" -> {
                if ("left" == drivingSide) {
                    25
                } else {
                    123
                }
            }
            "direction_roundabout_sharp_right" -> {
                if ("left" == drivingSide) {
                    26
                } else {
                    124
                }
            }
            "direction_roundabout_slight_left" -> {
                if ("left" == drivingSide) {
                    25
                } else {
                    125
                }
            }
            "direction_roundabout_slight_right" -> {
                if ("left" == drivingSide) {
                    26
                } else {
                    126
                }
            }
            "direction_roundabout_straight" -> {
                if ("left" == drivingSide) {
                    18
                } else {
                    127
                }
            }
            "direction_rotary" -> {
                // Rotary numbering on the non-left side does not follow the roundabout pattern:
                // plain rotary is 120 while its variants run from 113 to 119.
                if ("left" == drivingSide) {
                    17
                } else {
                    120
                }
            }
            "direction_rotary_left" -> {
                if ("left" == drivingSide) {
                    25
                } else {
                    113
                }
            }
            "direction_rotary_right" -> {
                if ("left" == drivingSide) {
                    26
                } else {
                    114
                }
            }
            "direction_rotary_sharp_left" -> {
                if ("left" == drivingSide) {
                    25
                } else {
                    115
                }
            }
            "direction_rotary_sharp_right" -> {
                if ("left" == drivingSide) {
                    26
                } else {
                    116
                }
            }
            "direction_rotary_slight_left" -> {
                if ("left" == drivingSide) {
                    25
                } else {
                    117
                }
            }
            "direction_rotary_slight_right" -> {
                if ("left" == drivingSide) {
                    26
                } else {
                    118
                }
            }
            "direction_rotary_straight" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    119
                }
            }
            "direction_turn_left" -> 128
            "direction_turn_right" -> 129
            "direction_turn_sharp_left" -> 130
            "direction_turn_sharp_right" -> 131
            "direction_turn_slight_left" -> 132
            "direction_turn_slight_right" -> 133
            "direction_turn_straight" -> 134
            "direction_uturn" -> {
                if ("left" == drivingSide) {
                    19
                } else {
                    136
                }
            }
            "direction_updown" -> 135
          "direction_close" -> 54
          else -> 0
        }
    }



    /**
     * Coarser lookup in which turn-like maneuvers collapse by direction whatever their kind: left
     * variants give 2, right 3, slight left 4, slight right 5, sharp left 6, sharp right 7, and
     * straight, continue and depart give 9. For example both "direction_fork_slight_left" and
     * "direction_turn_slight_left" give 4. Names such as direction_rotary, direction_fork,
     * direction_fork_straight, direction_flag, direction_updown and direction_close are not listed
     * here and return 0.
     */
    fun mapboxIcon2AmapIconOld(mapboxType:String, drivingSide: String?):Int {
        return  when (mapboxType) {
            "direction_arrive" -> 15
            "direction_arrive_left" -> 2
            "direction_arrive_right" -> 3
            "direction_continue" -> 9
            "direction_continue_left" -> 2
            "direction_continue_right" -> 3
            "direction_continue_slight_left" -> 4
            "direction_continue_slight_right" -> 5
            "direction_continue_straight" -> 9
            "direction_continue_uturn" -> 8
            "direction_depart" -> 9
            "direction_depart_left" -> 2
            "direction_depart_right" -> 3
            "direction_depart_straight" -> 9
            "direction_end_of_road_left" -> 2
            "direction_end_of_road_right" -> 3
            "direction_fork_left" -> 2
            "direction_fork_right" -> 3
            "direction_fork_slight_left" -> 4
            "direction_fork_slight_right" -> 5
            "direction_invalid_left" -> 2
            "direction_invalid_right" -> 3
            "direction_invalid_slight_left" -> 4
            "direction_invalid_slight_right" -> 5
            "direction_invalid_uturn" -> {
                // U-turns give 18 on the left-hand side and 8 otherwise; direction_continue_uturn
                // is matched above with a fixed 8.
                if ("left" == drivingSide) {
                    18
                } else {
                    8
                }
            }
            "direction_merge_left" -> 2
            "direction_merge_right" -> 3
            "direction_merge_slight_left" -> 4
            "direction_merge_slight_right" -> 5
            "direction_merge_straight" -> 9
            "direction_new_name_left" -> 2
            "direction_new_name_right" -> 3
            "direction_new_name_sharp_left" -> 6
            "direction_new_name_sharp_right" -> 7
            "direction_new_name_slight_left" -> 4
            "direction_new_name_slight_right" -> 5
            "direction_new_name_straight" -> 9
            "direction_notification_left" -> 2
            "direction_notification_right" -> 3
            "direction_notification_sharp_left" -> 6
            "direction_notification_sharp_right" -> 7
            "direction_notification_slight_left" -> 4
            "direction_notification_slight_right" -> 5
            "direction_notification_straight" -> 9
            "direction_off_ramp_left" -> 2
            "direction_off_ramp_right" -> 3
            "direction_off_ramp_slight_left" -> 4
            "direction_off_ramp_slight_right" -> 5
            "direction_on_ramp_left" -> 2
            "direction_on_ramp_right" -> 3
            "direction_on_ramp_sharp_left" -> 6
            "direction_on_ramp_sharp_right" -> 7
            "direction_on_ramp_slight_left" -> 4
            "direction_on_ramp_slight_right" -> 5
            "direction_on_ramp_straight" -> 9
            "direction_roundabout" -> {
                // Every roundabout and listed rotary name returns the same pair, 17 for left-hand
                // traffic and 11 otherwise, so this lookup keeps only the side and drops the exit
                // direction.
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_roundabout_left" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_roundabout_right" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_roundabout_sharp_left" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_roundabout_sharp_right" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_roundabout_slight_left" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_roundabout_slight_right" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_roundabout_straight" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_rotary_left" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_rotary_right" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_rotary_sharp_left" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_rotary_sharp_right" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_rotary_slight_left" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_rotary_slight_right" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_rotary_straight" -> {
                if ("left" == drivingSide) {
                    17
                } else {
                    11
                }
            }
            "direction_turn_left" -> 2
            "direction_turn_right" -> 3
            "direction_turn_sharp_left" -> 6
            "direction_turn_sharp_right" -> 7
            "direction_turn_slight_left" -> 4
            "direction_turn_slight_right" -> 5
            "direction_turn_straight" -> 9
            "direction_uturn" -> {
                if ("left" == drivingSide) {
                    18
                } else {
                    8
                }
            }
            else -> 0
        }
    }



    /**
     * parameter format: "lng,lat&lng,lat&lng,lat..."
     */
    fun t2MapboxRoute(string: String?): FeatureCollection? {
        // A null input returns null without building anything. Any exception while building or
        // parsing, such as a segment with no comma, is caught and also yields null, so callers
        // cannot tell a null input from a malformed one.
        return string?.let {
            try {
                // The tree is built top-down, and each child is attached to its parent before it
                // is filled. This works because Gson JsonObject and JsonArray hold their children
                // by reference, so later additions appear when the root is serialized.
                val jsonObject = JsonObject().apply {
                    addProperty("type", "FeatureCollection")
                }
                val jsonArray = JsonArray().also {
                    jsonObject.add("features", it)
                }
                // Exactly one Feature is created, with an empty properties object, so the whole
                // string becomes one LineString rather than separate segments.
                val childJsonObject = JsonObject().apply {
                    jsonArray.add(this)
                    addProperty("type", "Feature")
                    add("properties", JsonObject())
                }
                val geometryJsonObject = JsonObject().apply {
                    childJsonObject.add("geometry", this)
                    addProperty("type", "LineString")
                }
                val coordinatesJsonArray = JsonArray().also {
                    geometryJsonObject.add("coordinates", it)
                }
                // Each &-separated segment becomes one [lng, lat] pair, in input order; for
                // "116.3,39.9&116.4,40.0" the coordinates become
                // [["116.3","39.9"],["116.4","40.0"]].
                string.split("&").forEach {
                    val splitArray = JsonArray().apply {
                        coordinatesJsonArray.add(this)
                    }
                    // Only the first two values of a segment are read, and any further values are
                    // dropped. A segment without a comma, including the empty one left by a
                    // trailing "&", makes coordinates[1] throw, and the whole call returns null.
                    val coordinates = it.split(",")
                    // Values are added as JSON strings, not numbers, and are not range-checked, so
                    // a segment like "abc,1" still reaches FeatureCollection.fromJson.
                    splitArray.add(coordinates[0])
                    splitArray.add(coordinates[1])
                }
                // Prints the full GeoJSON text to standard output on every call, which grows with
                // the number of points.
                println(jsonObject.toString())
                // Serializes the tree and lets the Mapbox GeoJSON parser build the
                // FeatureCollection, so a parse failure there also lands in the catch below.
                FeatureCollection.fromJson(jsonObject.toString())
            } catch (e: Exception) {
                // The stack trace is printed, and the caller sees the failure only as a null
                // result.
                e.printStackTrace()
                null
            }
        }
    }

}
