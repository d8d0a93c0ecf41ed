/*
 * Holds one voucher, mapped by Gson to the JSON names in the annotations. Each of the three dates
 * has a string field that Gson serializes and a transient LocalDate that it skips. The LocalDate
 * setters format the date with CommonConstant.DATETIME_FORMATTER into the string so both stay in
 * step, while deserialized input fills only the strings. Lombok generates the remaining accessors,
 * equals, hashCode and toString.
 */
package com.obletec.bean;

import com.google.gson.annotations.SerializedName;
import com.obletec.constant.CommonConstant;

import lombok.Data;

import java.text.ParseException;
import java.time.LocalDate;

/**
 * Sample response JSON
 * {
 * "Vouchers": [{
 * "VoucherID": "3105",
 * "PromoID": "2206",
 * "EffectiveDate": "2018-08-29T14:56:16.183",
 * "ExpiryDate": "2018-08-29T14:56:16.183",
 * "Amount": 0,
 * "Point": 0,
 * "Pin": "XXXX-XXXX",
 * "InvNo": "04-28889132",
 * "InvNoUse": "04-88889888",
 * "InvDateUse": "2018-08-29T14:56:16.183",
 * "VouStatusID": "2",
 * "VouStatusMsg": "The status of the voucher is used.",
 * "StockistID": "1235",
 * "StockistIDUse": "1235",
 * }, {
 * "VoucherID": "3106",
 * "PromoID": "2206",
 * "EffectiveDate": "2018-08-29T14:56:16.183",
 * "ExpiryDate": "2018-08-29T14:56:16.183",
 * "Amount": 0,
 * "Point": 0,
 * "Pin": "XXXX-XXXX",
 * "VouStatusID": "1",
 * "VouStatusMsg": "Unused"
 * }
 * ]
 * }
 */
@Data
public class VoucherBean {

	@SerializedName("VoucherID")
	private String voucherCode;
	@SerializedName("PromoID")
	private String promoCode;
	@SerializedName("EffectiveDate")
	private String startDateString;
	/**
	 * Transient, so Gson neither writes nor reads it; after deserialization it stays null because
	 * no code here parses startDateString back into a date.
	 */
	private transient LocalDate startDate;
	@SerializedName("ExpiryDate")
	private String expiryDateString;
	private transient LocalDate expiryDate;
	@SerializedName("InvDateUse")
	private String orderDateUseString;
	private transient LocalDate orderDateUse;
	@SerializedName("Amount")
	private double amount;
	@SerializedName("Point")
	private int point;
	@SerializedName("VoucherName")
	private String voucherName;
	@SerializedName("Pin")
	private String pin;
	@SerializedName("InvNo")
	private String orderId;
	@SerializedName("InvNoUse")
	private String orderIdUse;
	@SerializedName("StockistID")
	private String stockistId;
	@SerializedName("StockistIDUse")
	private String stockistIdUse;
	@SerializedName("VoucherToken")
	private String token;
	@SerializedName("VouStatusID")
	private String status;
	@SerializedName("VouStatusMsg")
	private String statusMsg;

	public String getStartDateString() {
		return startDateString;
	}

	/**
	 * Private, so outside code changes the date string only through setStartDate; Gson still
	 * writes the field directly.
	 */
	private void setStartDateString(String startDateString) throws ParseException {
		this.startDateString = startDateString;
	}

	public LocalDate getStartDate() {
		return startDate;
	}

	public void setStartDate(LocalDate startDate) throws ParseException {
		// A null argument is ignored, leaving both the previous string and the previous date in
		// place.
		if (startDate != null) {
			// Formatting happens before either assignment, so if it throws, neither field changes.
			this.setStartDateString(startDate.format(CommonConstant.DATETIME_FORMATTER));
			this.startDate = startDate;
		}
	}

	public String getExpiryDateString() {
		return expiryDateString;
	}

	private void setExpiryDateString(String expiryDateString) throws ParseException {
		this.expiryDateString = expiryDateString;
	}

	public LocalDate getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(LocalDate expiryDate) throws ParseException {
		// Same null rule and ordering as setStartDate, applied to the expiry pair.
		if (expiryDate != null) {
			this.setExpiryDateString(expiryDate.format(CommonConstant.DATETIME_FORMATTER));
			this.expiryDate = expiryDate;
		}
	}

	public String getOrderDateUseString() {
		return orderDateUseString;
	}

	private void setOrderDateUseString(String orderDateUseString) throws ParseException {
		this.orderDateUseString = orderDateUseString;
	}

	public LocalDate getOrderDateUse() {
		return orderDateUse;
	}

	/**
	 * Same null rule and ordering as setStartDate, applied to the InvDateUse pair.
	 */
	public void setOrderDateUse(LocalDate orderDateUse) throws ParseException {
		if (orderDateUse != null) {
			this.setOrderDateUseString(orderDateUse.format(CommonConstant.DATETIME_FORMATTER));
			this.orderDateUse = orderDateUse;
		}
	}
}
