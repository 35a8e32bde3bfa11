package com.hc.friendtrack.net.res;

/** An answer of the old server that no caller reads. */
public class IsCityFreeRes {
}
