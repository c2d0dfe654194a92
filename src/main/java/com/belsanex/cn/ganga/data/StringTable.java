/*
 * Keeps every fixed name and message as a public byte array rather than a literal; the class has
 * no methods, and a caller gets text only by converting an entry, so each entry's meaning rests on
 * its bytes alone.
 */
package com.belsanex.cn.ganga.data;

/**
 * The SDK's names and log texts as UTF-8 bytes, read through IUtils.bytesToString. CONFIG_CLASS
 * and the four getters name the channel's config class and its static getters; the checker,
 * its methods, its asset and BYPASS_ADAPTER name the packaging tool's licence check, which
 * this project does not hold.
 */
public final class StringTable {

	/**
	 * The bytes must spell the config class's name exactly; a single changed byte names a
	 * different class.
	 */
	public static final byte[] CONFIG_CLASS = {99, 104, 97, 110, 110, 101, 108, 46, 67, 104, 97, 110, 110, 101, 108, 67, 111, 110, 102, 105, 103};
	/**
	 * This and the next three are method names on the class that CONFIG_CLASS names, so they only
	 * mean something together with it.
	 */
	public static final byte[] ADAPTER_GETTER = {103, 101, 116, 65, 100, 97, 112, 116, 101, 114, 70, 97, 99, 116, 111, 114, 121};
	public static final byte[] PAY_EXTEND_GETTER = {103, 101, 116, 80, 97, 121, 69, 120, 116, 101, 110, 100};
	public static final byte[] INIT_LISTENER_GETTER = {103, 101, 116, 73, 110, 105, 116, 76, 105, 115, 116, 101, 110, 101, 114};
	public static final byte[] EXPAND_GETTER = {103, 101, 116, 69, 120, 112, 97, 110, 100};
	public static final byte[] SUPPORT_METHOD = {105, 115, 83, 117, 112, 112, 111, 114, 116, 101, 100};
	/**
	 * In this build the class named here is absent, so its lookup fails with
	 * ClassNotFoundException and that failure is what appears in the warning log.
	 */
	public static final byte[] CHECKER_CLASS = {99, 111, 109, 46, 98, 101, 108, 115, 97, 110, 101, 120, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 108, 105, 99, 101, 110, 99, 101, 46, 80, 97, 99, 107, 97, 103, 101, 67, 104, 101, 99, 107, 101, 114};
	public static final byte[] CHECK_METHOD = {118, 101, 114, 105, 102, 121};
	public static final byte[] INIT_METHOD = {105, 110, 105, 116, 80, 108, 117, 103, 105, 110};
	/**
	 * The checker's asset is named in two parts, a directory and a file, rather than one path.
	 */
	public static final byte[] ASSET_DIR = {108, 105, 99, 101, 110, 99, 101};
	public static final byte[] ASSET_FILE = {108, 105, 99, 101, 110, 99, 101, 46, 107, 101, 121};
	public static final byte[] BYPASS_ADAPTER = {99, 111, 109, 46, 98, 101, 108, 115, 97, 110, 101, 120, 46, 99, 110, 46, 103, 97, 110, 103, 97, 46, 108, 105, 99, 101, 110, 99, 101, 46, 85, 110, 99, 104, 101, 99, 107, 101, 100, 65, 100, 97, 112, 116, 101, 114};
	/**
	 * From here to INIT_METHOD_MISSING are log texts for the check's outcomes; the test finds one
	 * of them in the warning log followed by the exception's class name.
	 */
	public static final byte[] CHECK_PASSED = {112, 97, 99, 107, 97, 103, 101, 32, 99, 104, 101, 99, 107, 32, 112, 97, 115, 115, 101, 100};
	public static final byte[] CHECK_METHOD_MISSING = {112, 97, 99, 107, 97, 103, 101, 32, 99, 104, 101, 99, 107, 32, 109, 101, 116, 104, 111, 100, 32, 109, 105, 115, 115, 105, 110, 103};
	public static final byte[] CHECKER_CLASS_MISSING = {112, 97, 99, 107, 97, 103, 101, 32, 99, 104, 101, 99, 107, 101, 114, 32, 109, 105, 115, 115, 105, 110, 103};
	public static final byte[] ASSET_FILE_MISSING = {108, 105, 99, 101, 110, 99, 101, 32, 102, 105, 108, 101, 32, 109, 105, 115, 115, 105, 110, 103};
	public static final byte[] CHECK_FAILED = {112, 97, 99, 107, 97, 103, 101, 32, 99, 104, 101, 99, 107, 32, 102, 97, 105, 108, 101, 100};
	public static final byte[] INIT_METHOD_MISSING = {112, 108, 117, 103, 105, 110, 32, 105, 110, 105, 116, 32, 109, 101, 116, 104, 111, 100, 32, 109, 105, 115, 115, 105, 110, 103};
	/**
	 * The remaining entries are short tags and texts for the pay, login and data calls; they are
	 * converted only when a caller builds a log line.
	 */
	public static final byte[] PAY_TAG = {112, 97, 121};
	public static final byte[] PAY_WITH_UNIT_TAG = {112, 97, 121, 87, 105, 116, 104, 85, 110, 105, 116};
	public static final byte[] PAY_EXTEND_TAG = {112, 97, 121, 69, 120, 116, 101, 110, 100, 50};
	public static final byte[] PAY_EXTEND_MISSING = {112, 97, 121, 69, 120, 116, 101, 110, 100, 32, 112, 108, 117, 103, 105, 110, 32, 110, 111, 116, 32, 102, 111, 117, 110, 100};
	public static final byte[] PAY_EXTEND_FAILED = {112, 97, 121, 69, 120, 116, 101, 110, 100, 32, 102, 97, 105, 108, 101, 100};
	public static final byte[] SET_LOGIN_LISTENER_TAG = {115, 101, 116, 76, 111, 103, 105, 110, 76, 105, 115, 116, 101, 110, 101, 114};
	public static final byte[] LOGIN_SUCCESS_TAG = {111, 110, 76, 111, 103, 105, 110, 83, 117, 99, 99, 101, 115, 115};
	public static final byte[] LOGIN_FAILED_TAG = {111, 110, 76, 111, 103, 105, 110, 70, 97, 105, 108, 101, 100};
	public static final byte[] LOGOUT_TAG = {111, 110, 76, 111, 103, 111, 117, 116};
	public static final byte[] NO_LISTENER = {32, 40, 110, 111, 32, 108, 105, 115, 116, 101, 110, 101, 114, 41};
	public static final byte[] ROLE_DATA_TAG = {115, 117, 98, 109, 105, 116, 82, 111, 108, 101, 68, 97, 116, 97};
	public static final byte[] SET_DATA_TAG = {115, 101, 116, 68, 97, 116, 97, 50};
}
