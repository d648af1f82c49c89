/*
 * Inherits the paging and type fields and setters of PaymentTransactionsApi, and replaces only the
 * path.
 */
package com.syvonor.liveApp.http.api.payment

class PaymentPointsDetailsApi : PaymentTransactionsApi() {
    override fun getPath() = "payment/points/details"
}
