// Stand-in for the Mapbox Maps SDK v10 (style expressions): not the real library; an expression is kept as an
// operator and its arguments, and can be evaluated against a feature's properties.
package com.mapbox.maps.extension.style.expressions.generated

import com.mapbox.geojson.Feature

class Expression(val operator: String, val arguments: List<Any?> = emptyList()) {

    /** Evaluates literal, get, image and subtract against the feature; other operators give null. */
    fun evaluate(feature: Feature?): Any? = when (operator) {
        "literal" -> arguments.firstOrNull()
        "get" -> arguments.firstOrNull()?.let { key ->
            val name = (key as? Expression)?.evaluate(feature) ?: key
            feature?.getProperty(name.toString())?.let { if (it.isJsonPrimitive) it.asJsonPrimitive.let { p -> if (p.isNumber) p.asDouble else p.asString } else it.toString() }
        }
        "image", "string", "to-string" -> (arguments.firstOrNull() as? Expression)?.evaluate(feature)?.toString()
        "-" -> {
            val a = ((arguments.getOrNull(0) as? Expression)?.evaluate(feature) as? Number)?.toDouble() ?: 0.0
            val b = ((arguments.getOrNull(1) as? Expression)?.evaluate(feature) as? Number)?.toDouble() ?: 0.0
            a - b
        }
        else -> null
    }

    override fun toString(): String = "[\"$operator\"" + arguments.joinToString("") { ", $it" } + "]"

    class ExpressionBuilder(private val operator: String) {
        private val arguments = ArrayList<Any?>()

        fun literal(value: String) { arguments.add(Expression.literal(value)) }
        fun literal(value: Double) { arguments.add(Expression.literal(value)) }
        fun literal(value: Boolean) { arguments.add(Expression.literal(value)) }
        fun get(key: String) { arguments.add(Expression.get(key)) }
        fun get(block: ExpressionBuilder.() -> Unit) { arguments.add(ExpressionBuilder("get").apply(block).build()) }
        fun build(): Expression = Expression(operator, arguments)
    }

    companion object {
        @JvmStatic fun literal(value: Any?): Expression = Expression("literal", listOf(value))
        @JvmStatic fun get(key: String): Expression = Expression("get", listOf(key))
        @JvmStatic fun image(input: Expression): Expression = Expression("image", listOf(input))
        @JvmStatic fun subtract(a: Expression, b: Expression): Expression = Expression("-", listOf(a, b))
    }
}
