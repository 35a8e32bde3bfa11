/*
 * A type with no members that getCallRemainingDuration delivers through RemainingDurationResp.
 */
package galbedex.lib.entity

class RemainingDuration
