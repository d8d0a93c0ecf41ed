/*
 * Request body for member voucher lookups: the RequestBean fields plus the VoucherToken, with
 * equals and hashCode also comparing the inherited fields.
 */
package com.obletec.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Sample request JSON
 * {
 *   "StockistID": 2324,
 *   "MemberID": "10826",
 *   "CountryID": 103,
 *   "VoucherToken": "..."
 * }
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MemberRequestBean extends RequestBean {
	@SerializedName("VoucherToken")
	private String token;
}
