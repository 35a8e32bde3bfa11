/*
 * Wraps a new order's id and its payment data, which arrives as a JSON string to be parsed
 * separately into the payment fields.
 */
package com.hc.friendtrack.net.res;

/** A new order: its id and the payment data the pay app takes. */
public class CreateOrderRes {
    private OrderVoBean orderVo;

    public OrderVoBean getOrderVo() {
        return orderVo;
    }

    public static class OrderVoBean {
        private String id, paymentData;

        public String getId() {
            return id;
        }

        public String getPaymentData() {
            return paymentData;
        }
    }
}
