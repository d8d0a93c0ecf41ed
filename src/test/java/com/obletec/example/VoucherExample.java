/*
 * Builds a transaction of two vouchers for a member ID taken from the clock and sends it with
 * addVoucher. It then lists that member's vouchers twice: once unfiltered with getVoucherByMember,
 * and once by promo code with getActiveUtilizeVoucherByMember. For each reply it prints the error
 * code and the vouchers, and it needs a voucher server listening to receive the calls.
 */
package com.obletec.example;

import com.obletec.bean.MemberRequestBean;
import com.obletec.bean.MemberResponseBean;
import com.obletec.bean.ResponseBean;
import com.obletec.bean.VoucherBean;
import com.obletec.bean.VoucherRequestBean;
import com.obletec.bean.VoucherTransactionBean;
import com.obletec.service.VoucherService;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

/**
 * A caller's part: adds two vouchers for a member, then lists them, against the server at json.url.
 */
public class VoucherExample {

	public static void main(String[] args) throws Exception {
		// The member ID below keeps the last eight digits of the clock in milliseconds, dropping
		// leading zeros; for example, 1700000012345 gives "12345".
		VoucherService voucherService = new VoucherService();
		// Each run takes a new member, since the server keeps what was added before.
		String memberId = String.valueOf(System.currentTimeMillis() % 100000000);

		// Carries a PIN, a whole Amount, and start and expiry dates of today and one year on.
		VoucherBean pinVoucher = new VoucherBean();
		pinVoucher.setVoucherCode("p999");
		pinVoucher.setPromoCode("online123");
		pinVoucher.setAmount(500);
		pinVoucher.setPoint(100);
		pinVoucher.setPin("G5H92D");
		pinVoucher.setStartDate(LocalDate.now());
		pinVoucher.setExpiryDate(LocalDate.now().plusYears(1));

		// Sets no PIN and no dates, and has a fractional Amount, as a contrast to the voucher
		// above.
		VoucherBean amountVoucher = new VoucherBean();
		amountVoucher.setVoucherCode("p101");
		amountVoucher.setPromoCode("store456");
		amountVoucher.setAmount(12.5);
		amountVoucher.setPoint(5);

		// HashSet keeps no fixed order, so the two vouchers may be sent in either order.
		Set<VoucherBean> voucherSet = new HashSet<>();
		voucherSet.add(pinVoucher);
		voucherSet.add(amountVoucher);

		VoucherTransactionBean transaction = new VoucherTransactionBean();
		transaction.setStockistId("2324");
		transaction.setMemberId(memberId);
		transaction.setCountryId("103");
		transaction.setOrderId("04-28889132");
		transaction.setOrderDate(LocalDate.now());
		transaction.setVoucherSet(voucherSet);

		ResponseBean added = voucherService.addVoucher(transaction);
		System.out.println("AddVoucher: ErrorCode[" + added.getErrorCode() + "] ErrorMsg[" + added.getErrorMsg() + "]");

		MemberRequestBean memberRequest = new MemberRequestBean();
		memberRequest.setStockistId("2324");
		memberRequest.setMemberId(memberId);
		memberRequest.setCountryId("103");
		print("GetMemberVoucher", voucherService.getVoucherByMember(memberRequest));

		VoucherRequestBean voucherRequest = new VoucherRequestBean();
		voucherRequest.setStockistId("2324");
		voucherRequest.setMemberId(memberId);
		voucherRequest.setCountryId("103");
		// online123 is pinVoucher's promo code.
		voucherRequest.setVoucherPromoId("online123");
		print("GetMemberVoucherWithUse", voucherService.getActiveUtilizeVoucherByMember(voucherRequest));
	}

	/**
	 * Prints the method name, the error code and the voucher count, then one line per returned
	 * voucher.
	 */
	private static void print(String method, MemberResponseBean response) {
		System.out.println(method + ": ErrorCode[" + response.getErrorCode() + "] " + response.getVoucherSet().size() + " voucher(s)");
		for (VoucherBean voucher : response.getVoucherSet()) {
			System.out.println("  VoucherID[" + voucher.getVoucherCode() + "] PromoID[" + voucher.getPromoCode()
					+ "] Amount[" + voucher.getAmount() + "] Pin[" + voucher.getPin() + "]");
		}
	}
}
