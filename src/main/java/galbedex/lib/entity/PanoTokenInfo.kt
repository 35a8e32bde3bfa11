/*
 * A type with no members that getPanoTokenInfo returns for a channelId.
 */
package galbedex.lib.entity

class PanoTokenInfo
