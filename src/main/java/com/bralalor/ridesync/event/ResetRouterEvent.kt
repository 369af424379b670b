package com.bralalor.ridesync.event

/**
 * 删除路由器之后的事件
 * 1. 需要刷新配网是否可用的变量
 */
class ResetRouterEvent
