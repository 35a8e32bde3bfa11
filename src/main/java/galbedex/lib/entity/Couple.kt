/*
 * A type with no members that getCouple hands back, carried by CoupleResp.
 */
package galbedex.lib.entity

class Couple
