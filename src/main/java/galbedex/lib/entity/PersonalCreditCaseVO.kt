/*
 * A type with no members that queryPersonalCredit returns through PersonalCreditCaseResp.
 */
package galbedex.lib.entity

class PersonalCreditCaseVO
