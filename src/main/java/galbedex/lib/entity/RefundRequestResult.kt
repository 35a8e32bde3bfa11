/*
 * A type with no members that refundRequest delivers through RefundRequestResultResp.
 */
package galbedex.lib.entity

class RefundRequestResult
