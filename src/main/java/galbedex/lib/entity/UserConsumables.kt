/*
 * A type with no members that queryUserConsumables returns for a goodsId.
 */
package galbedex.lib.entity

class UserConsumables
