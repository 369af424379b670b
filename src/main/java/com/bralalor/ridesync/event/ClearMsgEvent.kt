package com.bralalor.ridesync.event

/**
 * Posted when the messages of one type were cleared; type is the message tab's type.
 */
class ClearMsgEvent(val type: String)
