/*
 * Immutable account the channel returns on sign-in; the manager keeps it in UserSession, and the
 * test expects its channel user id and a URL-encoded token to reach the game's native side.
 */
package com.belsanex.cn.ganga.helper;

/**
 * The account that the channel signed in.
 */
public class SFOnlineUser {

	private final String productCode;
	private final String channelId;
	private final String channelUserId;
	private final String token;

	public SFOnlineUser(String productCode, String channelId, String channelUserId, String token) {
		this.productCode = productCode;
		this.channelId = channelId;
		this.channelUserId = channelUserId;
		this.token = token;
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

	public String getToken() {
		return token;
	}
}
