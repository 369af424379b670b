package com.bralalor.ridesync.event

/**
 * 登录成功消息推送到界面
 */
class LoginEvent
