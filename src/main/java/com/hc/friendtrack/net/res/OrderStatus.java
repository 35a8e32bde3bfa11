/*
 * Gives one order's status code; a missing status reads as 0, outside the codes 1 to 4.
 */
package com.hc.friendtrack.net.res;

/** An order and its status (1 unpaid, 2 paid, 3 refunded, 4 closed). */
public class OrderStatus {
    private Order order;

    public Order getOrder() {
        return order;
    }

    public static class Order {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
