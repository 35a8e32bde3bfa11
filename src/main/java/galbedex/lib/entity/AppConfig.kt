/*
 * App settings from the server: payment switches, refund, ad timing and MobTechApp keys; every
 * field is nullable and stays null when absent.
 */
package galbedex.lib.entity

data class AppConfig(
    var charge: Boolean? = null,
    var supportWxPay: Boolean? = null,
    var supportAlipay: Boolean? = null,
    var recommendedPayMethod: Int? = null,
    var userAgreementCheckedRequiredWhenPaying: Boolean? = null,
    var refundConfig: RefundConfig? = null,
    var adCtrl: AdCtrl? = null,
    var mobTechApp: MobTechApp? = null,
)
