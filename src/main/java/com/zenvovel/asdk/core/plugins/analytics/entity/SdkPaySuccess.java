package com.zenvovel.asdk.core.plugins.analytics.entity;

/**
 * One successful SDK payment as the pay result reports it (field names as in that JSON). amount and
 * product_price are in hundredths of the currency unit, so 648 means 6.48.
 */
public class SdkPaySuccess {
    /**
     * Hundredths of currency_code's unit, e.g. 648 is 6.48. As an int it tops out near 21.47
     * million units.
     */
    private int amount;
    private int product_price;
    private String currency_code;
    private int number;
    private String product_id;
    private String product_name;

    public int getAmount() {
        return amount;
    }

    public int getProduct_price() {
        return product_price;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public int getNumber() {
        return number;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }
}
