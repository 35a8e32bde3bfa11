/*
 * The answer to preLoginCheck; verifyCodeRequired stays null when the reply leaves it out.
 */
package galbedex.lib.entity

data class PreLoginCheckData(var verifyCodeRequired: Boolean? = null)
