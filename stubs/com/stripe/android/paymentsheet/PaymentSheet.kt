// Stand-in for Stripe PaymentSheet: not the real library. Billing is not available here, so no
// payment is ever taken: presenting a payment answers Failed (unpaid) through the callback, on the
// main thread after the call returns, as the real sheet answers later.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity

class PaymentSheet(
    activity: ComponentActivity,
    private val callback: (PaymentSheetResult) -> Unit
) {
    class Configuration(val merchantDisplayName: String)

    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        Handler(Looper.getMainLooper()).post {
            callback(PaymentSheetResult.Failed(IllegalStateException("Payment not available: unpaid")))
        }
    }
}
