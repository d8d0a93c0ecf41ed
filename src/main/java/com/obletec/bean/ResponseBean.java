/*
 * Status part of a server reply; Gson maps the JSON names ErrorCode and ErrorMsg onto these
 * fields.
 */
package com.obletec.bean;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * Sample response JSON
 * {
 *    "ErrorMsg": "success",
 *    "ErrorCode": "0"
 * }
 */
@Data
public class ResponseBean {
	@SerializedName("ErrorCode")
	private String errorCode;
	@SerializedName("ErrorMsg")
	private String errorMsg;
}
