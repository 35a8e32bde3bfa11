/*
 * Whether refunds are allowed; null when the server leaves it out.
 */
package galbedex.lib.entity

data class RefundConfig(var refundable: Boolean? = null)
