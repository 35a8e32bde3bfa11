/*
 * A type with no members that the mock-map calls create, fetch and list.
 */
package galbedex.lib.entity

class MockMap
