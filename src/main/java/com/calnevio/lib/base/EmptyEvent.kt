package com.calnevio.lib.base

/**
 * Event type of the bases' @Subscribe method; EventBus needs one to register a subscriber.
 */
class EmptyEvent
