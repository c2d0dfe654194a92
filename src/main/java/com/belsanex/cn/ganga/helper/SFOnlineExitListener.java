package com.belsanex.cn.ganga.helper;

public interface SFOnlineExitListener {

	/**
	 * The channel's own exit dialog was answered; true means the game is to quit.
	 */
	void onSDKExit(boolean exit);

	/**
	 * The channel has no exit dialog, so the game shows its own.
	 */
	void onNoExiterProvide();
}
