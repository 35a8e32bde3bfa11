/*
 * A type with no members, sent by addMockMarker and updateMockMarker and listed per map.
 */
package galbedex.lib.entity

class MockMarker
