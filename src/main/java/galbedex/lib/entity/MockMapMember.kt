/*
 * A type with no members, listed by getMockMapMemberList through MockMapMemberResp.
 */
package galbedex.lib.entity

class MockMapMember
