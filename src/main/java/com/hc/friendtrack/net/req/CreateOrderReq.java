/*
 * Describes one order to create: how it is paid, which product, its amount, a phone and a
 * description, plus whatever BaseReq adds. The constructor sets every value, yet each also has a
 * setter, so a request can be changed before it is sent; the JSON reflects the values at the
 * moment it is serialized.
 */
package com.hc.friendtrack.net.req;

import com.hc.friendtrack.net.BaseReq;

/**
 * Gson serializes fields by name, so these field names plus the inherited BaseReq fields become
 * the JSON keys. Renaming a field changes the request. There is no no-arg constructor; all six
 * values come in through the constructor below.
 */
public class CreateOrderReq extends BaseReq {
    /** 支付方式 */
    private int payType;
    /** 支付产品id */
    private String productId;
    /** 支付产品名称 */
    private String productName;
    /** 金额 */
    private double rice;
    /** 电话 */
    private String phone;
    /** 支付描述 */
    private String payDesc;

    public int getPayType() {
        return payType;
    }

    /**
     * No range check: any int is accepted and sent as it stands.
     */
    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * The amount travels as a double under the key rice, so 9.9 is sent as 9.9 and 0 when never
     * given another value.
     */
    public double getRice() {
        return rice;
    }

    public void setRice(double rice) {
        this.rice = rice;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayDesc() {
        return payDesc;
    }

    public void setPayDesc(String payDesc) {
        this.payDesc = payDesc;
    }

    /**
     * Arguments are stored as given, with no checks; null strings are allowed.
     */
    public CreateOrderReq(int payType, String productId, String productName, double rice, String phone, String payDesc) {
        this.payType = payType;
        this.productId = productId;
        this.productName = productName;
        this.rice = rice;
        this.phone = phone;
        this.payDesc = payDesc;
    }
}
