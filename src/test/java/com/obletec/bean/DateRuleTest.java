/*
 * Checks that the date setters of VoucherBean and VoucherTransactionBean keep both the LocalDate
 * and a string form with a midnight time and milliseconds.
 */
package com.obletec.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

class DateRuleTest {

	@Test
	void voucherDatesKeepTheirStringFormAndIgnoreNull() throws Exception {
		VoucherBean voucher = new VoucherBean();
		voucher.setExpiryDate(LocalDate.of(2024, 12, 20));
		// The asserts expect this null to be ignored, which leaves the 2024-12-20 date and its
		// string in place.
		voucher.setExpiryDate(null);

		assertEquals(LocalDate.of(2024, 12, 20), voucher.getExpiryDate());
		assertEquals("2024-12-20T00:00:00.000", voucher.getExpiryDateString());
	}

	@Test
	void orderDateKeepsItsStringForm() {
		VoucherTransactionBean transaction = new VoucherTransactionBean();
		transaction.setOrderDate(LocalDate.of(2018, 8, 29));

		assertEquals(LocalDate.of(2018, 8, 29), transaction.getOrderDate());
		assertEquals("2018-08-29T00:00:00.000", transaction.getOrderDateString());
	}
}
