package com.bralalor.ridesync.teamride.bean

/*
* 离团请求
* */
class QuitTeamReq(val teamId: Long)
