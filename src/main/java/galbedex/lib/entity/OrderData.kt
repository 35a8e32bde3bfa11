package galbedex.lib.entity

/** A placed order; h5PayUrl is its payment page when H5 payment was asked for. */
data class OrderData(var orderId: String? = null, var h5PayUrl: String? = null)
