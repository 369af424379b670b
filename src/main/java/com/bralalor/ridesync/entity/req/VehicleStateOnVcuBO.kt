package com.bralalor.ridesync.entity.req

/**
 * Every field is nullable, so any of them may be left unset.
 */
data class VehicleStateOnVcuBO(
    // 区号
   var areaCode:String?,
    // 鉴权码
   var authCode:String?,
    // 操作类型
   var enable:Boolean?,
    // 身份证/警官证
   var idcard:String?,
    // 证件类型
   var idcardType:String?,
    // 车辆id
   var vehicleId:String?
)
