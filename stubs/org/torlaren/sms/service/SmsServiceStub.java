/*
 * Stand-in for the remote SMS service: serves it with Hessian on localhost, checks each call's token and
 * prints each message in place of sending it. Start: SmsServiceStub PORT APPID=PASSWORD ...
 */
package org.torlaren.sms.service;

import com.caucho.hessian.server.HessianSkeleton;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.torlaren.sms.client.AppAuth;
import org.torlaren.sms.client.ReturnCode;

public class SmsServiceStub implements SmsServiceInterface {

	public final Map<String, String> apps = new HashMap<String, String>();
	public final List<String> received = new ArrayList<String>();

	public static void main( String[] args ) throws IOException {
		SmsServiceStub stub = new SmsServiceStub();
		for ( int i = 1; i < args.length; i++ ) {
			String[] app = args[i].split("=", 2);
			stub.apps.put(app[0], app[1]);
		}
		stub.start(Integer.parseInt(args[0]));
		System.out.println("SMS service stand-in on http://localhost:" + args[0] + "/service/sendsms");
	}

	public HttpServer start( int port ) throws IOException {
		HessianSkeleton skeleton = new HessianSkeleton(this, SmsServiceInterface.class);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/service/sendsms", exchange -> {
			try {
				exchange.sendResponseHeaders(200, 0);
				skeleton.invoke(exchange.getRequestBody(), exchange.getResponseBody());
			} catch ( Exception e ) {
				e.printStackTrace();
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	public int sendSms( String appId, String timeMillis, String token, String destNumber, String smsContent, String reqUser ) {
		return scheduleSendSms(appId, timeMillis, token, destNumber, smsContent, 0, -1, reqUser);
	}

	public int scheduleSendSms( String appId, String timeMillis, String token, String destNumber, String smsContent, int priorityAdjust, long schduleSendTime, String reqUser ) {
		return deliver(appId, timeMillis, token, new String[] { destNumber }, smsContent, priorityAdjust, schduleSendTime, reqUser);
	}

	public int sendMassSms( String appId, String timeMillis, String token, String destNumber, String smsContent, String reqUser ) {
		return scheduleSendMassSms(appId, timeMillis, token, destNumber, smsContent, 0, -1, reqUser);
	}

	public int scheduleSendMassSms( String appId, String timeMillis, String token, String destNumber, String smsContent, int priorityAdjust, long schduleSendTime, String reqUser ) {
		return deliver(appId, timeMillis, token, destNumber.split(","), smsContent, priorityAdjust, schduleSendTime, reqUser);
	}

	private int deliver( String appId, String timeMillis, String token, String[] numbers, String smsContent, int priorityAdjust, long schduleSendTime, String reqUser ) {
		String pwd = apps.get(appId);
		if ( pwd == null || !AppAuth.buildAuthToken(appId, pwd, Long.parseLong(timeMillis)).equals(token) ) {
			return ReturnCode.CODE_APP_AUTH_FAILED;
		}
		String message = decode(smsContent) + " " + decode(reqUser) + " " + priorityAdjust + " " + schduleSendTime;
		for ( String number : numbers ) {
			String line = appId + " " + number + " " + message;
			System.out.println(line);
			received.add(line);
		}
		return ReturnCode.CODE_SUCCESS;
	}

	private static String decode( String base64 ) {
		return base64 == null ? null : new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
	}

}
