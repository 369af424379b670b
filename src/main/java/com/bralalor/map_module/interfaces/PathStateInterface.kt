package com.bralalor.map_module.interfaces

interface PathStateInterface {
    /**
     * Result of a route request: 0 when a route was planned, 1 when planning failed, 2 when
     * there was nothing to plan because the start or the end is missing.
     */
    fun planningState(state: Int)
}
