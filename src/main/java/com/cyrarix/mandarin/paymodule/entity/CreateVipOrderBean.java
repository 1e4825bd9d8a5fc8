/*
 * Order request that PayJS parses with Gson from the payment page's JSON; fields are public and
 * stay null when the JSON omits them.
 */
package com.cyrarix.mandarin.paymodule.entity;

public class CreateVipOrderBean {

    public String payType;
    public String goodsId;
    public String goodsPrice;
    public String goodsType;

    /**
     * Used in log lines; a null field prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "CreateVipOrderBean{" +
                "payType='" + payType + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsPrice='" + goodsPrice + '\'' +
                ", goodsType='" + goodsType + '\'' +
                '}';
    }
}
