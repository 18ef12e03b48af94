/*
 * Builds the authentication token sent with each SMS request from a timestamp in seconds, the app
 * password and the app id.
 */
package org.torlaren.sms.client;

import org.torlaren.crypt.Digest;

public class AppAuth {

	/**
	 * 返回当前的时间(秒)
	 * @return
	 */
	public static long getTimeMillis() {
		return System.currentTimeMillis() / 1000;
	}
	
	public static String buildAuthToken( String appId, String appPwd, long timeMillis ) {
		StringBuffer buf = new StringBuffer(200);
		// Fields are joined as time:password:id, so time 123, password pw and id app give
		// "123:pw:app" before digesting.
		buf.append(Long.toString(timeMillis)).append(":")
			.append(appPwd).append(":").append(appId);
		return Digest.SHA(buf.toString());
	}
	
}
