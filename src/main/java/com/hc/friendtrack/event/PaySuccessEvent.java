package com.hc.friendtrack.event;

/** Posted on EventBus when WeChat answers a payment as paid; PayActivity then asks the server. */
public class PaySuccessEvent {
}
