package com.hc.friendtrack.event;

/** Posted on EventBus once a friend has been deleted, so that the friend list reloads. */
public class DeleteFriendEvent {
}
