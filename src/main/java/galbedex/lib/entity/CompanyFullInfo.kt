/*
 * A type with no members, returned by queryCompanyFullInfo through CompanyFullInfoResp.
 */
package galbedex.lib.entity

class CompanyFullInfo
