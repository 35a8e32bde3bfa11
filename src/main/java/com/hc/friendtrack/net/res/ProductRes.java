/*
 * Lists products for sale, each with id, name, type, description, current price and previous
 * price.
 */
package com.hc.friendtrack.net.res;

/** The products for sale. */
public class ProductRes {
    private java.util.List<ListBean> list;

    public java.util.List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id, productName, productType, productDesc;
        /**
         * Prices are doubles as sent, so 19.9 stays 19.9; a missing price reads as 0.0, and so
         * does a missing oldPrice.
         */
        private double price, oldPrice;

        public String getId() {
            return id;
        }

        public String getProductName() {
            return productName;
        }

        public double getPrice() {
            return price;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductDesc() {
            return productDesc;
        }
    }
}
