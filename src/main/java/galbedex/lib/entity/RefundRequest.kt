package galbedex.lib.entity

/** A refund request for an order; status as the server keeps it. */
data class RefundRequest(
    var id: Int? = null,
    var orderId: String? = null,
    var reason: String? = null,
    var userPhone: String? = null,
    var status: Int? = null,
    var createTime: Long? = null,
)
