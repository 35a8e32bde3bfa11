/*
 * A type with no members, delivered by queryBaiduCloudAppInfo and carried in BaiduCloudAppResp.
 */
package galbedex.lib.entity

class BaiduCloudApp
