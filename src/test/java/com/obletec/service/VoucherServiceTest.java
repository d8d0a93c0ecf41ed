/*
 * Tests VoucherService against the in-process VoucherServer, which is started once before all
 * tests and stopped after them. Each test adds the same two vouchers under its own member ID,
 * because one server instance is shared by every test. System.out is swapped for a buffer around
 * each test, so the lookups can be checked for never printing the clear PIN.
 */
package com.obletec.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.obletec.bean.MemberRequestBean;
import com.obletec.bean.MemberResponseBean;
import com.obletec.bean.VoucherBean;
import com.obletec.bean.VoucherRequestBean;
import com.obletec.bean.VoucherTransactionBean;
import com.obletec.constant.CommonConstant;
import com.obletec.stub.VoucherServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class VoucherServiceTest {

	private static final VoucherServer server = new VoucherServer();
	private final VoucherService voucherService = new VoucherService();
	/**
	 * JUnit creates a new instance for each test by default, so this buffer starts empty for every
	 * test.
	 */
	private final PrintStream standardOut = System.out;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeAll
	static void startServer() throws Exception {
		server.start();
	}

	@AfterAll
	static void stopServer() {
		server.stop();
	}

	@BeforeEach
	void capturePrinted() {
		System.setOut(new PrintStream(printed, true));
	}

	@AfterEach
	void restorePrinted() {
		System.setOut(standardOut);
	}

	/**
	 * Every voucher gets Point 10 and no start, expiry or order date.
	 */
	private static VoucherBean voucher(String code, String promo, double amount, String pin) {
		VoucherBean voucher = new VoucherBean();
		voucher.setVoucherCode(code);
		voucher.setPromoCode(promo);
		voucher.setAmount(amount);
		voucher.setPoint(10);
		voucher.setPin(pin);
		return voucher;
	}

	/** Adds a voucher with a PIN and a whole Amount, and one with no PIN and Amount 12.5. */
	private void addTwoVouchers(String memberId) throws Exception {
		VoucherTransactionBean request = new VoucherTransactionBean();
		request.setStockistId("2324");
		request.setMemberId(memberId);
		request.setCountryId("103");
		request.setOrderId("04-28889132");
		// Set.of throws on equal elements, so the two vouchers must stay unequal.
		request.setVoucherSet(Set.of(voucher("p999", "online123", 500, "G5H92D"), voucher("p101", "store456", 12.5, null)));

		// The lookups in each test rely on this add succeeding.
		assertEquals(CommonConstant.STATUS_CODE_SUCCESS, voucherService.addVoucher(request).getErrorCode());
	}

	private static Map<String, VoucherBean> byCode(MemberResponseBean response) {
		// toMap throws on a repeated voucher code, so a voucher returned twice fails the test.
		return response.getVoucherSet().stream().collect(Collectors.toMap(VoucherBean::getVoucherCode, Function.identity()));
	}

	@Test
	void addVoucherIsAcceptedWithAnEncryptedPin() throws Exception {
		addTwoVouchers("1001");

		// Reads the server's stored copy directly, not through VoucherService; p999 is the only
		// voucher with a PIN.
		VoucherBean stored = server.getVouchers("1001").stream().filter(v -> v.getPin() != null).findFirst().orElseThrow();
		// A stored PIN that differs from the clear text shows the client changed it before
		// sending.
		assertNotEquals("G5H92D", stored.getPin());
	}

	@Test
	void getVoucherByMemberDecryptsThePins() throws Exception {
		addTwoVouchers("1002");
		MemberRequestBean request = new MemberRequestBean();
		request.setStockistId("2324");
		request.setMemberId("1002");
		request.setCountryId("103");

		Map<String, VoucherBean> vouchers = byCode(voucherService.getVoucherByMember(request));

		assertEquals(Set.of("p999", "p101"), vouchers.keySet());
		assertEquals("G5H92D", vouchers.get("p999").getPin());
		// p101 was sent with a null PIN, and it comes back as an empty string.
		assertEquals("", vouchers.get("p101").getPin());
		assertFalse(printed.toString().contains("G5H92D"));

		// No vouchers were added for member 1009, yet the lookup must still report success.
		request.setMemberId("1009");
		assertEquals(CommonConstant.STATUS_CODE_SUCCESS, voucherService.getVoucherByMember(request).getErrorCode());
	}

	@Test
	void getActiveUtilizeVoucherByMemberKeepsThePromo() throws Exception {
		addTwoVouchers("1003");
		VoucherRequestBean request = new VoucherRequestBean();
		request.setStockistId("2324");
		request.setMemberId("1003");
		request.setCountryId("103");
		request.setVoucherPromoId("online123");

		MemberResponseBean response = voucherService.getActiveUtilizeVoucherByMember(request);
		Map<String, VoucherBean> vouchers = byCode(response);

		assertEquals(CommonConstant.STATUS_CODE_SUCCESS, response.getErrorCode());
		// Only p999 carries the promo online123.
		assertEquals(Set.of("p999"), vouchers.keySet());
		assertEquals("G5H92D", vouchers.get("p999").getPin());
		assertFalse(printed.toString().contains("G5H92D"));

		// store789 matches neither voucher, and the call must still succeed.
		request.setVoucherPromoId("store789");
		assertEquals(CommonConstant.STATUS_CODE_SUCCESS, voucherService.getActiveUtilizeVoucherByMember(request).getErrorCode());
	}
}
