/*
 * Adds an order number, an order date and a voucher set to the request ids. The date is sent as
 * orderDateString, which setOrderDate keeps in step, while the LocalDate is transient. Without
 * Lombok here, equals and hashCode come from RequestBean and compare only the three ids.
 */
package com.obletec.bean;

import com.google.gson.annotations.SerializedName;
import com.obletec.constant.CommonConstant;

import java.time.LocalDate;
import java.util.Set;

public class VoucherTransactionBean extends RequestBean {
    @SerializedName("InvNo")
    private String orderId;
    @SerializedName("InvDate")
    private String orderDateString;
    private transient LocalDate orderDate;
    @SerializedName("Vouchers")
    private Set<VoucherBean> voucherSet;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderDateString() {
        return orderDateString;
    }

    private void setOrderDateString(String orderDateString) {
        this.orderDateString = orderDateString;
    }

    public LocalDate getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(LocalDate orderDate) {
        // Has no null check, unlike VoucherBean, so a null date throws NullPointerException before
        // either field is set.
        this.setOrderDateString(orderDate.format(CommonConstant.DATETIME_FORMATTER));
        this.orderDate = orderDate;
    }

    public Set<VoucherBean> getVoucherSet() {
        return voucherSet;
    }

    public void setVoucherSet(Set<VoucherBean> voucherSet) {
        this.voucherSet = voucherSet;
    }
}
