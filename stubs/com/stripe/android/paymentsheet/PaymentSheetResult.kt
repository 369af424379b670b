// Stand-in for Stripe PaymentSheet: not the real library; how a payment attempt ended.
package com.stripe.android.paymentsheet

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()
    object Canceled : PaymentSheetResult()
    class Failed(val error: Throwable) : PaymentSheetResult()
}
