/*
 * A goods entry from getAppGoodsList; id defaults to 0 and both flags to false.
 */
package galbedex.lib.entity

data class AppGoods(
    var id: Int = 0,
    var name: String? = null,
    var nowPrice: String? = null,
    var originPrice: String? = null,
    var recommend: Boolean = false,
    var checked: Boolean = false,
)
