/*
 * Stand-in for the remote voucher JSON server, which can't be had here; not the real server.
 * It serves AddVoucher, GetMemberVoucher and GetMemberVoucherWithUse on localhost, at the port and
 * path of json.url, checks the MD5 tokens against json.key and keeps the vouchers in memory per
 * MemberID. PINs are kept as sent, encrypted. A reply that has no vouchers, or an error, carries no
 * Vouchers list.
 */
package com.obletec.stub;

import com.google.gson.Gson;
import com.obletec.bean.MemberRequestBean;
import com.obletec.bean.MemberResponseBean;
import com.obletec.bean.PropBean;
import com.obletec.bean.RequestBean;
import com.obletec.bean.ResponseBean;
import com.obletec.bean.VoucherBean;
import com.obletec.bean.VoucherRequestBean;
import com.obletec.bean.VoucherTransactionBean;
import com.obletec.constant.CommonConstant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class VoucherServer {

	private static final String STATUS_CODE_INVALID_TOKEN = "10001";
	private static final String STATUS_UNUSED = "1";

	private final Gson gson = new Gson();
	private final Map<String, List<VoucherBean>> memberVouchers = new ConcurrentHashMap<>();
	private HttpServer server;

	public static void main(String[] args) throws Exception {
		new VoucherServer().start();
		System.out.println("Voucher server stand-in listening at " + PropBean.getJsonURL());
	}

	public void start() throws Exception {
		URI uri = URI.create(PropBean.getJsonURL());
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
		server.createContext(uri.getPath() + "AddVoucher", exchange -> handle(exchange, this::addVoucher));
		server.createContext(uri.getPath() + "GetMemberVoucher", exchange -> handle(exchange, this::getMemberVoucher));
		server.createContext(uri.getPath() + "GetMemberVoucherWithUse", exchange -> handle(exchange, this::getMemberVoucherWithUse));
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	/**
	 * The vouchers held for a member, as the server keeps them.
	 */
	public List<VoucherBean> getVouchers(String memberId) {
		return memberVouchers.getOrDefault(memberId, new ArrayList<>());
	}

	private void handle(HttpExchange exchange, Function<String, Object> method) {
		try {
			String answer;
			int status = 200;
			try {
				answer = gson.toJson(method.apply(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
			} catch (Exception e) {
				status = 500;
				answer = e.toString();
			}
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(body);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			exchange.close();
		}
	}

	private ResponseBean addVoucher(String json) {
		VoucherTransactionBean request = gson.fromJson(json, VoucherTransactionBean.class);
		ResponseBean response = new ResponseBean();
		String memberTokenText = memberTokenText(request);

		for (VoucherBean voucher : request.getVoucherSet()) {
			String amount = voucher.getAmount() == Math.rint(voucher.getAmount())
					? String.valueOf((long) voucher.getAmount()) : String.valueOf(voucher.getAmount());
			String token = memberTokenText + voucher.getVoucherCode() + voucher.getPromoCode() + amount + voucher.getPoint();
			if (!md5(token).equals(voucher.getToken())) {
				response.setErrorCode(STATUS_CODE_INVALID_TOKEN);
				response.setErrorMsg("Invalid VoucherToken for VoucherID[" + voucher.getVoucherCode() + "]");
				return response;
			}
		}

		for (VoucherBean voucher : request.getVoucherSet()) {
			voucher.setToken(null);
			voucher.setOrderId(request.getOrderId());
			voucher.setStockistId(request.getStockistId());
			voucher.setStatus(STATUS_UNUSED);
			memberVouchers.computeIfAbsent(request.getMemberId(), id -> new ArrayList<>()).add(voucher);
		}
		response.setErrorCode(CommonConstant.STATUS_CODE_SUCCESS);
		response.setErrorMsg("success");
		return response;
	}

	private MemberResponseBean getMemberVoucher(String json) {
		MemberRequestBean request = gson.fromJson(json, MemberRequestBean.class);
		return memberResponse(request, md5(memberTokenText(request)).equals(request.getToken()), null);
	}

	private MemberResponseBean getMemberVoucherWithUse(String json) {
		VoucherRequestBean request = gson.fromJson(json, VoucherRequestBean.class);
		String token = md5(memberTokenText(request));
		boolean valid = request.getVoucherSet() != null && !request.getVoucherSet().isEmpty()
				&& request.getVoucherSet().stream().allMatch(voucher -> token.equals(voucher.getToken()));
		return memberResponse(request, valid, request.getVoucherPromoId());
	}

	private MemberResponseBean memberResponse(RequestBean request, boolean validToken, String promoId) {
		MemberResponseBean response = new MemberResponseBean();
		if (!validToken) {
			response.setErrorCode(STATUS_CODE_INVALID_TOKEN);
			response.setErrorMsg("Invalid VoucherToken");
			return response;
		}

		for (VoucherBean voucher : getVouchers(request.getMemberId())) {
			if (promoId == null || promoId.isEmpty() || promoId.equals(voucher.getPromoCode())) {
				if (response.getVoucherSet() == null) {
					response.setVoucherSet(new LinkedHashSet<>());
				}
				response.getVoucherSet().add(voucher);
			}
		}
		response.setErrorCode(CommonConstant.STATUS_CODE_SUCCESS);
		response.setErrorMsg("success");
		return response;
	}

	private String memberTokenText(RequestBean request) {
		try {
			return PropBean.getJsonKey() + request.getStockistId() + request.getMemberId() + request.getCountryId();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
