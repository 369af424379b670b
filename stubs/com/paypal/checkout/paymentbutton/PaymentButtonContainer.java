// Stand-in for the PayPal Checkout SDK: not the real library. The app pays with PayPal through its
// web page (WebActivity), not this button, so the container is an empty view that starts no
// checkout.
package com.paypal.checkout.paymentbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PaymentButtonContainer extends FrameLayout {
    public PaymentButtonContainer(Context context) {
        super(context);
    }

    public PaymentButtonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
