/*
 * One page of results; records stays null when the reply carries none.
 */
package galbedex.lib.entity

data class MyPage<T>(var records: List<T>? = null)
