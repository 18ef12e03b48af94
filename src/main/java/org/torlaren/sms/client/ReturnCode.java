/*
 * Integer result codes; SmsClient itself returns 10, 901 and 902, and zero signals success.
 */
package org.torlaren.sms.client;

public class ReturnCode {

	public static final String version = "1.0.0";
	
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_BAD_PARAM = 10;
	public static final int CODE_APP_AUTH_FAILED = 20;
	public static final int CODE_SYSTEM_ERROR_DB = 900;
	public static final int CODE_NO_SERVICE_URL = 901;
	public static final int CODE_BAD_SERVICE = 902;
	
}
