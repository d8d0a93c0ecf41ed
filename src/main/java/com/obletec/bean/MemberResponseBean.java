package com.obletec.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Set;

/**
 * Sample response JSON
 * {
 *    "ErrorMsg": "success",
 *    "ErrorCode": "0",
 *    "MemberID": "10826"
 *    "Vouchers": [
 *       {
 *          "VoucherID": "3105",
 *          "PromoID": "2206",
 *          "EffectiveDate": "2018-08-29T14:56:16.183",
 *          "ExpiryDate": "2018-08-29T14:56:16.183",
 *          "Amount": 0,
 *          "Point": 0,
 *          "Pin": "XXXX-XXXX",
 *          "VouStatusID": "1",
 *          "VouStatusMsg": "The status of the voucher is unused."
 *       },
 *       {
 *          "VoucherID": "3106",
 *          "PromoID": "2206",
 *          "EffectiveDate": "2018-08-29T14:56:16.183",
 *          "ExpiryDate": "2018-08-29T14:56:16.183",
 *          "Amount": 0,
 *          "Point": 0,
 *          "Pin": "XXXX-XXXX",
 *          "VouStatusID": "1",
 *          "VouStatusMsg": "The status of the voucher is unused."
 *       }
 *    ]
* }
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MemberResponseBean extends ResponseBean {
	/**
	 * Vouchers are held in a Set, so the equals and hashCode that Lombok generates on VoucherBean
	 * decide which entries count as duplicates; two vouchers equal in every field collapse into
	 * one.
	 */
	@SerializedName("Vouchers")
	private Set<VoucherBean> voucherSet;
}
