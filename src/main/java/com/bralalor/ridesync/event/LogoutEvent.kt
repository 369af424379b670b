package com.bralalor.ridesync.event

/**
 * 退出登录消息推送到界面
 */
class LogoutEvent
