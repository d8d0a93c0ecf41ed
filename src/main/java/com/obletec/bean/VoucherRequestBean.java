package com.obletec.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Set;

/**
 * {
 * 	"StockistID": 2324,
 * 	"VouPromoID": online123,
 * 	"Vouchers": [{
 * 		"VoucherID": "p999",
 * 		"Amount": 500,
 * 		"Point": 100,
 * 		"EffectiveDate": "2018-08-29T14:56:16.183",
 * 		"ExpiryDate": "2024-12-20T23:59:00.183"
 *     	},
 * 		{
 * 		"VoucherID": "p101",
 * 		"Amount": 1000,
 * 		"Point": 500,
* 		"EffectiveDate": "2018-08-29T14:56:16.183",
 * 	    "ExpiryDate": "2024-12-20T23:59:00.183"
 * 	}
 * }
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VoucherRequestBean extends RequestBean {
	@SerializedName("VouPromoID")
	private String voucherPromoId;
	/**
	 * As a Set, duplicate vouchers in a request are merged by VoucherBean equality before they are
	 * sent.
	 */
	@SerializedName("Vouchers")
	private Set<VoucherBean> voucherSet;
}
