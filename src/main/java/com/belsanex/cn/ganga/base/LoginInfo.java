/*
 * An immutable record of one login's three identifiers, set once in the constructor and read
 * through getters; unlike SFOnlineUser it carries no token.
 */
package com.belsanex.cn.ganga.base;

/**
 * The account of one successful login, as handed to LoginInfoHandler.
 */
public class LoginInfo {

	private final String productCode;
	private final String channelId;
	private final String channelUserId;

	/**
	 * No value is checked: a null is stored as given and appears as the text null in
	 * LoginInfoHandler's log line.
	 */
	public LoginInfo(String productCode, String channelId, String channelUserId) {
		this.productCode = productCode;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getChannelId() {
		return channelId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}
}
