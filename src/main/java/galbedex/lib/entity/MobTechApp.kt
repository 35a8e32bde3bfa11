/*
 * appKey, appSecret and tempCode, held in AppConfig.mobTechApp; all three are nullable.
 */
package galbedex.lib.entity

data class MobTechApp(var appKey: String? = null, var appSecret: String? = null, var tempCode: String? = null)
