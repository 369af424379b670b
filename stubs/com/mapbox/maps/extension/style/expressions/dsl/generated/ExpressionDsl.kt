// Stand-in for the Mapbox Maps SDK v10 (expression DSL): not the real library.
package com.mapbox.maps.extension.style.expressions.dsl.generated

import com.mapbox.maps.extension.style.expressions.generated.Expression

fun string(block: Expression.ExpressionBuilder.() -> Unit): Expression =
    Expression.ExpressionBuilder("string").apply(block).build()

fun literal(value: Boolean): Expression = Expression.literal(value)

fun literal(value: String): Expression = Expression.literal(value)

fun literal(value: Double): Expression = Expression.literal(value)
