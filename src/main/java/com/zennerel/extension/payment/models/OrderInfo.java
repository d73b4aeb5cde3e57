/*
 * Carries one purchase order from the game's request through payment. Identity, product, server
 * and role data are fixed at creation. Payment data such as order ids, the chosen channel, the pay
 * URL and the pay data is filled in later through setters. The nested Builder turns missing values
 * into empty strings before calling the constructor, and it is the only way to set the in-app
 * recharge flag, which has no setter. toString lists every field and is what PayStrategyContext
 * logs before dispatch.
 */
package com.zennerel.extension.payment.models;

import com.sdk.pay.models.PayChannel;

import java.util.List;

/**
 * Fields given at construction are final (except uid and userName), while the payment fields below are set afterwards
 * through setters and start out null. Fields are package-private, so classes in this package can
 * read them directly.
 */
public class OrderInfo {

    /**
     * uid and userName are the only non-final constructor fields and can be replaced later through
     * setUid and setUserName. The Builder gives them no empty-string default, so they may stay
     * null.
     */
    String uid;
    String userName;
    /**
     * No numeric or format check happens here, so price is kept exactly as passed, for example
     * "6.00" or "".
     */
    final String price;
    final String productId;
    final String productName;
    final String serverId;
    final String serverName;
    final String roleId;
    final String roleName;
    final String roleLevel;
    final String currencyType;
    final String cpOrderId;
    final String notifyURL;
    final String extension;

    /**
     * Order id from the payment platform, held apart from orderId and the game's cpOrderId. None
     * of the three is derived from another in this class.
     */
    private String paymentPlatformOrderId;
    /**
     * payType, payChannelList and payChannel are independent: setting one never updates the
     * others.
     */
    private PayChannel payType;
    private List<PayChannel> payChannelList;

    private String orderId;

    /**
     * PayStrategyContext reports this channel's name when no strategy accepts the order, and
     * prints null when it is unset.
     */
    private PayChannel payChannel;
    private String payUrl;
    /**
     * payData and payDataType are stored as opaque strings; nothing here parses or checks them
     * against each other.
     */
    private String payData;
    private String payDataType;
    /**
     * The only payment field that does not start as null: it begins as an empty string, so
     * getPayCooperation returns "" until it is set.
     */
    private String payCooperation = "";
    private String referrer;
    /**
     * 内购充值：为 true 时不回调游戏的支付结果，也不做实名校验
     */
    private boolean insideRecharge;

    /**
     * Stores every argument as given, with no null checks or defaults; only the Builder normalises
     * them. insideRecharge stays false unless the Builder sets it afterwards.
     */
    public OrderInfo(String uid, String userName, String price, String productId,
                     String productName, String serverId, String serverName, String roleId,
                     String roleName, String roleLevel, String currencyType, String cpOrderId,
                     String notifyURL, String extension) {
        this.uid = uid;
        this.userName = userName;
        this.price = price;
        this.productId = productId;
        this.productName = productName;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.currencyType = currencyType;
        this.cpOrderId = cpOrderId;
        this.notifyURL = notifyURL;
        this.extension = extension;
    }

    public String getPaymentPlatformOrderId() {
        return paymentPlatformOrderId;
    }

    public void setPaymentPlatformOrderId(String paymentPlatformOrderId) {
        this.paymentPlatformOrderId = paymentPlatformOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayChannelList(List<PayChannel> payChannels) {
        this.payChannelList = payChannels;
    }

    public List<PayChannel> getPayChannelList() {
        return payChannelList;
    }

    public void setPayType(PayChannel payType) {
        this.payType = payType;
    }

    public PayChannel getPayType() {
        return payType;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayData(String payData) {
        this.payData = payData;
    }

    public String getPayData() {
        return payData;
    }

    public void setPayDataType(String payDataType) {
        this.payDataType = payDataType;
    }

    public String getPayDataType() {
        return payDataType;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getPayCooperation() {
        return payCooperation;
    }

    public void setPayCooperation(String payCooperation) {
        this.payCooperation = payCooperation;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Defaults to false; only Builder.build can make it true, by writing the field directly.
     */
    public boolean isInsideRecharge() {
        return insideRecharge;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public String getNotifyURL() {
        return notifyURL;
    }

    public String getExtension() {
        return extension;
    }

    @Override
    public String toString() {
        // Meant for logging, so it includes both constructor and payment fields; null values print
        // as the text null, e.g. referrer='null'.
        return "OrderInfo{" +
                "uid='" + uid + '\'' +
                ", userName='" + userName + '\'' +
                ", price='" + price + '\'' +
                ", productId='" + productId + '\'' +
                ", productName='" + productName + '\'' +
                ", serverId='" + serverId + '\'' +
                ", serverName='" + serverName + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", currencyType='" + currencyType + '\'' +
                ", cpOrderId='" + cpOrderId + '\'' +
                ", notifyURL='" + notifyURL + '\'' +
                ", extension='" + extension + '\'' +
                ", orderId='" + orderId + '\'' +
                ", paymentPlatformOrderId='" + paymentPlatformOrderId + '\'' +
                ", payType=" + payType +
                ", payChannelList=" + payChannelList +
                ", payChannel=" + payChannel +
                ", referrer='" + referrer + '\'' +
                ", payUrl='" + payUrl + '\'' +
                ", payData='" + payData + '\'' +
                ", payDataType='" + payDataType + '\'' +
                ", payCooperation='" + payCooperation + '\'' +
                ", insideRecharge=" + insideRecharge +
                '}';
    }

    /**
     * Mutable collector for the constructor values plus the inside-recharge flag. Each with-method
     * stores one value and returns the same builder so calls chain, and a later call for the same
     * field overwrites the earlier one.
     */
    public static final class Builder {

        /**
         * Fields start null, and the flag starts false, so anything not set reaches build as null.
         */
        String nestedUid;
        String nestedUserName;
        String nestedPrice;
        String nestedProductId;
        String nestedProductName;
        String nestedServerId;
        String nestedServerName;
        String nestedRoleId;
        String nestedRoleName;
        String nestedRoleLevel;
        String nestedCurrencyType;
        String nestedCpOrderId;
        String nestedNotifyURL;
        String nestedExtension;
        boolean nestedInsideRecharge;

        public Builder withUid(String uid) {
            this.nestedUid = uid;
            return this;
        }

        public Builder withUserName(String userName) {
            this.nestedUserName = userName;
            return this;
        }

        public Builder withPrice(String price) {
            this.nestedPrice = price;
            return this;
        }

        public Builder withProductId(String productId) {
            this.nestedProductId = productId;
            return this;
        }

        public Builder withProductName(String productName) {
            this.nestedProductName = productName;
            return this;
        }

        public Builder withServerId(String serverId) {
            this.nestedServerId = serverId;
            return this;
        }

        public Builder withServerName(String serverName) {
            this.nestedServerName = serverName;
            return this;
        }

        public Builder withRoleId(String roleId) {
            this.nestedRoleId = roleId;
            return this;
        }

        public Builder withRoleName(String roleName) {
            this.nestedRoleName = roleName;
            return this;
        }

        public Builder withRoleLevel(String roleLevel) {
            this.nestedRoleLevel = roleLevel;
            return this;
        }

        public Builder withCurrencyType(String currencyType) {
            this.nestedCurrencyType = currencyType;
            return this;
        }

        public Builder withCpOrderId(String cpOrderId) {
            this.nestedCpOrderId = cpOrderId;
            return this;
        }

        public Builder withNotifyURL(String notifyURL) {
            this.nestedNotifyURL = notifyURL;
            return this;
        }

        public Builder withExtension(String extension) {
            this.nestedExtension = extension;
            return this;
        }

        public Builder withInsideRecharge(boolean insideRecharge) {
            this.nestedInsideRecharge = insideRecharge;
            return this;
        }

        /**
         * build normalises the builder's own fields in place, so a builder reused after build
         * keeps the empty strings it substituted.
         */
        public OrderInfo build() {

            // For these nine fields the net effect is that null becomes "" and any other value,
            // including "", passes through unchanged.
            if (nestedPrice == null || nestedPrice.isEmpty()) nestedPrice = "";
            if (nestedProductId == null || nestedProductId.isEmpty()) nestedProductId = "";
            if (nestedProductName == null || nestedProductName.isEmpty()) nestedProductName = "";
            if (nestedServerId == null || nestedServerId.isEmpty()) nestedServerId = "";
            if (nestedServerName == null || nestedServerName.isEmpty()) nestedServerName = "";
            if (nestedRoleId == null || nestedRoleId.isEmpty()) nestedRoleId = "";
            if (nestedRoleName == null || nestedRoleName.isEmpty()) nestedRoleName = "";
            if (nestedRoleLevel == null || nestedRoleLevel.isEmpty()) nestedRoleLevel = "";
            if (nestedCurrencyType == null || nestedCurrencyType.isEmpty()) nestedCurrencyType = "";
            // cpOrderId, notifyURL and extension are checked for null only, with the same result.
            // uid and userName get no default, e.g. a builder given only withPrice("6") yields
            // price "6", productId "" and uid null.
            if (nestedCpOrderId == null) nestedCpOrderId = "";
            if (nestedNotifyURL == null) nestedNotifyURL = "";
            if (nestedExtension == null) nestedExtension = "";

            // The argument order must match the constructor's parameters exactly; all of them are
            // Strings, so a swapped pair would still compile and mix up fields.
            OrderInfo orderInfo = new OrderInfo(nestedUid
                    , nestedUserName
                    , nestedPrice
                    , nestedProductId
                    , nestedProductName
                    , nestedServerId
                    , nestedServerName
                    , nestedRoleId
                    , nestedRoleName
                    , nestedRoleLevel
                    , nestedCurrencyType
                    , nestedCpOrderId
                    , nestedNotifyURL
                    , nestedExtension);
            // The constructor has no parameter for this flag, so build writes it straight to the
            // field, which the nested Builder can reach.
            orderInfo.insideRecharge = nestedInsideRecharge;
            return orderInfo;
        }
    }
}
