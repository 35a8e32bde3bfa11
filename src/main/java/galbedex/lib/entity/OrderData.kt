package galbedex.lib.entity

data class OrderData(var orderId: String? = null)
