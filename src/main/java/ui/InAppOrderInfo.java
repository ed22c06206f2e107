package ui;

/** A stored one-time purchase order ("pro_inapp_order_info"): product, order id and purchase token. */
public class InAppOrderInfo {
    public String productItemId;
    public String orderId;
    public String paymentId;
}
