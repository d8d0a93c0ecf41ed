/*
 * Carries the stockist, member and country ids under their Gson JSON names, with Lombok-generated
 * accessors, equals, hashCode and toString.
 */
package com.obletec.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Sample request JSON
 * {
 *   "StockistID": 2324,
 *   "MemberID": "10826",
 *   "CountryID": 103
 * }
 */
@Data
public class RequestBean {
	@SerializedName("StockistID")
	private String stockistId;
	@SerializedName("MemberID")
	private String memberId;
	@SerializedName("CountryID")
	private String countryId;
}
