package com.bralalor.ridesync.event

/**
 * Posted when the messages of one type ("1001", "1003") were marked read, so the tab drops its dot.
 */
class MakeReadTabEvent(val type: String)
