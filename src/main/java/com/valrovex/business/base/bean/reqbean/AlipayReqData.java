/*
 * Holds a result with a message, a status string and one order body, the body describing an
 * order's identity, goods, payment, timing and refund details. Many body fields are typed Object,
 * so whatever fills them decides their runtime type and readers must check it before casting.
 * Values are stored and returned as given, with no validation or conversion.
 */
package com.valrovex.business.base.bean.reqbean;

public class AlipayReqData {

    /**
     * msg and status are plain strings; the class attaches no meaning to particular status values.
     */
    private String msg;
    /**
     * Null until set, so callers should check it before reading order fields.
     */
    private BodyBean body;
    private String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested class, so it can be created without an outer AlipayReqData instance.
     */
    public static class BodyBean {

        /**
         * Order id and order number are both strings and are kept separately; nothing links them.
         */
        private String orderId;
        private String orderNum;
        /**
         * Typed Object, so the stored value may be a string, a number or another structure
         * depending on the source; its getter returns it uncast.
         */
        private Object tradeNum;
        private Object receiptAmount;
        private Object sign;
        /**
         * Order status is an int, so when never set it reads as 0, which cannot be told apart from
         * an explicit 0 code.
         */
        private int orderStatus;
        /**
         * The creation, payment and refund times appear twice, once as gmtCreate, gmtPayment and
         * gmtRefund and again with a Second suffix, all as Object with no conversion between them.
         */
        private Object gmtCreate;
        private Object gmtPayment;
        /**
         * Even the fund bill list is held as a single Object rather than a typed list, so
         * iterating it needs a cast.
         */
        private Object fundBillList;
        private Object buyerPayAmount;
        private Object gmtCreateSecond;
        private Object gmtPaymentSecond;
        private Object gmtRefundSecond;
        /**
         * Goods title, detail and amount are strings; the amount is not parsed, so arithmetic on
         * it needs an explicit conversion.
         */
        private String goodsTitle;
        private String goodsDetail;
        private String goodsAmount;
        /**
         * Seller and buyer ids and accounts are four separate Object fields.
         */
        private Object sellerId;
        private Object sellerAccount;
        private Object buyerId;
        private Object buyerAccount;
        /**
         * Like orderStatus, refundStatus reads 0 when never set.
         */
        private int refundStatus;
        private Object gmtRefund;
        /**
         * Refund fee, like the receipt and buyer pay amounts, is an Object, so a numeric amount
         * must be converted by the reader.
         */
        private Object refundFee;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public Object getTradeNum() {
            return tradeNum;
        }

        public void setTradeNum(Object tradeNum) {
            this.tradeNum = tradeNum;
        }

        public Object getReceiptAmount() {
            return receiptAmount;
        }

        public void setReceiptAmount(Object receiptAmount) {
            this.receiptAmount = receiptAmount;
        }

        public Object getSign() {
            return sign;
        }

        public void setSign(Object sign) {
            this.sign = sign;
        }

        /**
         * Returns the raw int with no mapping to named states.
         */
        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public Object getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(Object gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public Object getGmtPayment() {
            return gmtPayment;
        }

        public void setGmtPayment(Object gmtPayment) {
            this.gmtPayment = gmtPayment;
        }

        public Object getFundBillList() {
            return fundBillList;
        }

        public void setFundBillList(Object fundBillList) {
            this.fundBillList = fundBillList;
        }

        public Object getBuyerPayAmount() {
            return buyerPayAmount;
        }

        public void setBuyerPayAmount(Object buyerPayAmount) {
            this.buyerPayAmount = buyerPayAmount;
        }

        public Object getGmtCreateSecond() {
            return gmtCreateSecond;
        }

        public void setGmtCreateSecond(Object gmtCreateSecond) {
            this.gmtCreateSecond = gmtCreateSecond;
        }

        public Object getGmtPaymentSecond() {
            return gmtPaymentSecond;
        }

        public void setGmtPaymentSecond(Object gmtPaymentSecond) {
            this.gmtPaymentSecond = gmtPaymentSecond;
        }

        public Object getGmtRefundSecond() {
            return gmtRefundSecond;
        }

        public void setGmtRefundSecond(Object gmtRefundSecond) {
            this.gmtRefundSecond = gmtRefundSecond;
        }

        public String getGoodsTitle() {
            return goodsTitle;
        }

        public void setGoodsTitle(String goodsTitle) {
            this.goodsTitle = goodsTitle;
        }

        public String getGoodsDetail() {
            return goodsDetail;
        }

        public void setGoodsDetail(String goodsDetail) {
            this.goodsDetail = goodsDetail;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public void setGoodsAmount(String goodsAmount) {
            this.goodsAmount = goodsAmount;
        }

        public Object getSellerId() {
            return sellerId;
        }

        public void setSellerId(Object sellerId) {
            this.sellerId = sellerId;
        }

        public Object getSellerAccount() {
            return sellerAccount;
        }

        public void setSellerAccount(Object sellerAccount) {
            this.sellerAccount = sellerAccount;
        }

        public Object getBuyerId() {
            return buyerId;
        }

        public void setBuyerId(Object buyerId) {
            this.buyerId = buyerId;
        }

        public Object getBuyerAccount() {
            return buyerAccount;
        }

        public void setBuyerAccount(Object buyerAccount) {
            this.buyerAccount = buyerAccount;
        }

        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
            this.refundStatus = refundStatus;
        }

        public Object getGmtRefund() {
            return gmtRefund;
        }

        public void setGmtRefund(Object gmtRefund) {
            this.gmtRefund = gmtRefund;
        }

        public Object getRefundFee() {
            return refundFee;
        }

        public void setRefundFee(Object refundFee) {
            this.refundFee = refundFee;
        }
    }
}
