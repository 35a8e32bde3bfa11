/*
 * A type with no members; getCallRecords pages it through MyPage in CallRecordResp.
 */
package galbedex.lib.entity

class CallRecord
