/*
 * Posts voucher requests as JSON to an HTTP service, forming each URL from PropBean.getJsonURL()
 * plus an operation name. Before each post, the request gets an uppercase MD5 token built from the
 * configured JSON key and the request's identifiers. Gson serializes the request and parses the
 * reply. PINs are encrypted with EncryptUtil before an add and decrypted in each lookup reply. Any
 * failure is rethrown as a plain Exception whose message holds the method name and the cause's
 * class and text.
 */
package com.obletec.service;

import com.google.gson.Gson;
import com.obletec.bean.MemberRequestBean;
import com.obletec.bean.MemberResponseBean;
import com.obletec.bean.PropBean;
import com.obletec.bean.RequestBean;
import com.obletec.bean.ResponseBean;
import com.obletec.bean.VoucherBean;
import com.obletec.bean.VoucherRequestBean;
import com.obletec.bean.VoucherTransactionBean;
import com.obletec.util.EncryptUtil;
import com.obletec.util.HttpManager;

import java.security.NoSuchAlgorithmException;
import java.util.HashSet;
import java.util.Set;

public class VoucherService {

	/**
	 * Each operation name is appended directly to the base URL, so the base URL must already end
	 * where the method name begins.
	 */
	private static final String URL_METHOD_ADD = "AddVoucher";
	private static final String URL_METHOD_VOUCHER_BY_MEMBER = "GetMemberVoucher";
	private static final String URL_METHOD_ACTIVE_UTILIZE_VOUCHER_BY_MEMBER = "GetMemberVoucherWithUse";
	
	/**
	 * Mutates the caller's beans in place, setting each voucher's token and replacing a non-null
	 * PIN with its Base64 ciphertext. A null voucher set fails in the loop and is reported through
	 * the wrapped Exception.
	 */
	public ResponseBean addVoucher(VoucherTransactionBean request) throws Exception {
		ResponseBean responseBean = null;

		Gson gson = new Gson();

		try {
			for (VoucherBean voucherBean : request.getVoucherSet()) {
				voucherBean.setToken(getAddVoucherToken(request, voucherBean));
				
				if (voucherBean.getPin() != null) {
					voucherBean.setPin(EncryptUtil.encryptPKCS7(voucherBean.getPin()));
				}
			}

			System.out.println("addVoucher request["+gson.toJson(request)+"]");

			// The body is the request after the token and PIN changes above, so the service
			// receives encrypted PINs.
			responseBean = gson.fromJson(new HttpManager().httpPost(PropBean.getJsonURL()+URL_METHOD_ADD, gson.toJson(request)), ResponseBean.class);

			System.out.println("addVoucher response["+gson.toJson(responseBean)+"]");
		} catch (Exception e) {
			// Checked crypto and HTTP failures all reach the caller as this single type, with the
			// original exception only in the message text.
			throw new Exception("addVoucher : Error :" + e);
		}

		return responseBean;
	}

	public MemberResponseBean getVoucherByMember(MemberRequestBean request) throws Exception {
		MemberResponseBean responseBean = null;

		Gson gson = new Gson();

		try {
			// The token depends only on stockist, member and country ids, so it is set once on the
			// request itself.
			request.setToken(getMemberVoucherToken(request));

			System.out.println("getVoucherByMember request["+gson.toJson(request)+"]");

			responseBean = gson.fromJson(new HttpManager().httpPost(PropBean.getJsonURL()+URL_METHOD_VOUCHER_BY_MEMBER, gson.toJson(request)), MemberResponseBean.class);

			System.out.println("getVoucherByMember response["+gson.toJson(responseBean)+"]");

			// A reply with no vouchers is returned as is; a null reply makes this line throw, and
			// that is wrapped like any other failure.
			if (responseBean.getVoucherSet() != null) {
				for (VoucherBean voucherBean : responseBean.getVoucherSet()) {
					// A PIN that cannot be decrypted is blanked to an empty string, so one bad
					// voucher does not fail the whole lookup.
					try {
						voucherBean.setPin(EncryptUtil.decryptPKCS7(voucherBean.getPin()));
					} catch (Exception e) {
						System.out.println("Invalid PIN["+voucherBean.getPin()+"]. error["+e.getMessage()+"]");
						voucherBean.setPin("");
					}
				}
			}
		} catch (Exception e) {
			throw new Exception("getVoucherByMember : Error :" + e);
		}

		return responseBean;
	}

	public MemberResponseBean getActiveUtilizeVoucherByMember(VoucherRequestBean request) throws Exception {
		MemberResponseBean responseBean = null;

		Gson gson = new Gson();

		try {
			// With no vouchers given, one empty VoucherBean is added so the request still carries
			// a voucher entry holding the token.
			if (request.getVoucherSet() == null || request.getVoucherSet().size() == 0) {
				VoucherBean voucher = new VoucherBean();
				Set<VoucherBean> voucherSet = new HashSet<>();
				voucherSet.add(voucher);
				request.setVoucherSet(voucherSet);
			}

			for (VoucherBean voucherBean : request.getVoucherSet()) {
				// Every voucher gets the same member-level token, since it depends only on the
				// request's ids.
				voucherBean.setToken(getMemberVoucherToken(request));
			}

			System.out.println("getActiveUtilizeVoucherByMember request["+gson.toJson(request)+"]");

			responseBean = gson.fromJson(new HttpManager().httpPost(PropBean.getJsonURL()+URL_METHOD_ACTIVE_UTILIZE_VOUCHER_BY_MEMBER, gson.toJson(request)), MemberResponseBean.class);

			System.out.println("getActiveUtilizeVoucherByMember response["+gson.toJson(responseBean)+"]");

			if (responseBean.getVoucherSet() != null) {
				for (VoucherBean voucherBean : responseBean.getVoucherSet()) {
					try {
						voucherBean.setPin(EncryptUtil.decryptPKCS7(voucherBean.getPin()));
					} catch (Exception e) {
						System.out.println("Invalid PIN["+voucherBean.getPin()+"]. error["+e.getMessage()+"]");
						voucherBean.setPin("");
					}
				}
			}
		} catch (Exception e) {
			throw new Exception("getActiveUtilizeVoucherByMember : Error :" + e);
		}

		return responseBean;
	}
	
	/**
	 * Concatenates the JSON key, request ids, voucher code, promo code, amount and point with no
	 * separators, then digests the result. Whole amounts are appended as int so the text matches:
	 * 50.0 becomes "50" rather than "50.0", while 12.5 gives (int)12.5 - 12.5 = -0.5, takes the
	 * first branch and stays "12.5".
	 */
	private String getAddVoucherToken(VoucherTransactionBean request, VoucherBean voucherBean) throws Exception {
		if ((int)voucherBean.getAmount() - voucherBean.getAmount() != 0) {
			return EncryptUtil.md5(
					getJsonKeyBuilder()
					.append(request.getStockistId())
					.append(request.getMemberId())
					.append(request.getCountryId())
					.append(voucherBean.getVoucherCode())
					.append(voucherBean.getPromoCode())
					.append(voucherBean.getAmount())
					.append(voucherBean.getPoint())
					.toString());
		} else {
			return EncryptUtil.md5(
					getJsonKeyBuilder()
					.append(request.getStockistId())
					.append(request.getMemberId())
					.append(request.getCountryId())
					.append(voucherBean.getVoucherCode())
					.append(voucherBean.getPromoCode())
					.append((int)voucherBean.getAmount())
					.append(voucherBean.getPoint())
					.toString());
		}
	}
	
	private String getMemberVoucherToken(RequestBean request) throws NoSuchAlgorithmException, Exception {
		return EncryptUtil.md5(
				getJsonKeyBuilder()
				.append(request.getStockistId())
				.append(request.getMemberId())
				.append(request.getCountryId())
				.toString());
	}
	
	/**
	 * A fresh builder per token, seeded with the configured key, keeps that key as the prefix of
	 * every digest input.
	 */
	private StringBuilder getJsonKeyBuilder() throws Exception {
		return new StringBuilder(PropBean.getJsonKey());
	}
	
}
