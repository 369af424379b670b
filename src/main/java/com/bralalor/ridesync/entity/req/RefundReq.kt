/*
 * Wraps one nullable SIM order id for a refund request.
 */
package com.bralalor.ridesync.entity.req

class RefundReq(
    var simOrderId: String?
)
