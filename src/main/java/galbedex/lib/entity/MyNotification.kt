/*
 * A type with no members, paged by queryUnreadNotifications in MyNotificationResp.
 */
package galbedex.lib.entity

class MyNotification
