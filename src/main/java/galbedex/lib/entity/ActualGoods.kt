/*
 * A type with no members; ActualGoodsResp lists it, and getActualGoodsList delivers those lists.
 */
package galbedex.lib.entity

class ActualGoods
