/*
 * Mutable holder for a single isStart flag used as an event.
 */
package com.calnevio.lib.bean

class ScrollEvent(var isStart: Boolean)
