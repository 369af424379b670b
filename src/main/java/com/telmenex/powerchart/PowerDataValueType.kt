package com.telmenex.powerchart

/**
 * How a PowerData value is stepped while animating: whole numbers, or decimals.
 */
enum class PowerDataValueType {
    INT,
    FLOAT,
    DOUBLE
}
