/*
 * Holds a fence's center coordinates, its radius in kilometers as text, and a map zoom level.
 */
package com.bralalor.map_module.bean

data class FencePanelBean(
    //中心点经度
    var centerLongitude: Double,

    //中心点纬度
    var centerlatitude: Double,

    //中心点围栏半径
    var radiusKm: String,

    //地图显示水平
    var zoom: Double,
)
