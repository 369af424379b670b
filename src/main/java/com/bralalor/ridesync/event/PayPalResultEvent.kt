/*
 * Holds a nullable token and payer ID, both set in the constructor and both mutable.
 */
package com.bralalor.ridesync.event

class PayPalResultEvent(var token: String?, var payerID: String?)
