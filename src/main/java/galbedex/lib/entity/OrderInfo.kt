/*
 * A type with no members that queryOrder returns through OrderInfoResp.
 */
package galbedex.lib.entity

class OrderInfo
