/*
 * Sends SMS requests through a Hessian proxy to a remote SmsServiceInterface at a shared static
 * URL. Every send variant funnels into realSend. realSend rejects a null destination, builds a
 * token through AppAuth and creates the proxy. It then Base64-encodes the content and requesting
 * user and calls the scheduled mass or single method. Unscheduled variants pass a priority adjust
 * of 0 and a send time of -1.
 */
package org.torlaren.sms.client;

import com.caucho.hessian.client.HessianProxyFactory;

import org.torlaren.crypt.Base64;
import org.torlaren.sms.service.SmsServiceInterface;
import org.torlaren.system.Logger;

public class SmsClient {
	
	/**
	 * Static, so one value is shared by every caller in the JVM, and realSend reads it on each
	 * call.
	 */
	public static String serviceUrl = "http://localhost/service/sendsms";
	
	/**
	 * 设置服务调用的地址
	 * @param serviceurl
	 */
	public static void setServiceUrl( String serviceurl ) {
		serviceUrl = serviceurl;
	}
	
	public static int send( String appId, String appPwd, String destNumber, String smsContent ) {
		return realSend( appId, appPwd, destNumber, smsContent, 0, -1, null );
	}
	
	public static int send( String appId, String appPwd, String destNumber, String smsContent, String reqUser ) {
		return realSend( appId, appPwd, destNumber, smsContent, 0, -1, reqUser );
	}

	public static int sendSchdule( String appId, String appPwd, String destNumber, String smsContent, int priorityAdjust,
			long schduleSendTime, String reqUser ) {
		return realSend(appId, appPwd, destNumber, smsContent, priorityAdjust, schduleSendTime, reqUser);
	}
	
	/**
	 * This does not force a mass send: realSend chooses mass or single by whether destNumber
	 * contains a comma.
	 */
	public static int sendMass( String appId, String appPwd, String destNumber, String smsContent, String reqUser ) {
		return realSend( appId, appPwd, destNumber, smsContent, 0, -1, reqUser );
	}

	public static int sendMass( String appId, String appPwd, String destNumber, String smsContent ) {
		return realSend( appId, appPwd, destNumber, smsContent, 0, -1, null );
	}

	public static int sendMassSchdule( String appId, String appPwd, String destNumber, String smsContent, int priorityAdjust, 
			long schduleSendTime, String reqUser ) {
		return realSend( appId, appPwd, destNumber, smsContent, priorityAdjust, schduleSendTime, reqUser );
	}
	
	public static int realSend( String appId, String appPwd, String destNumber, String smsContent, int priorityAdjust,
			long schduleSendTime, String reqUser ) {
		
		if ( destNumber == null ) {
			return ReturnCode.CODE_BAD_PARAM;
		}
		
		// A comma anywhere marks a batch, so "138,139" goes to scheduleSendMassSms and "138" goes
		// to scheduleSendSms.
		boolean isMass = destNumber.indexOf(",") >= 0; // 是否批量调用
		long timeMillis = AppAuth.getTimeMillis();
		// The same seconds value is used for the token and is also sent as a string, so both come
		// from one reading of the clock.
		String token = AppAuth.buildAuthToken(appId, appPwd, timeMillis);
		
		//================================================
		if ( serviceUrl == null || "".equals(serviceUrl) ) {
			return ReturnCode.CODE_NO_SERVICE_URL;
		}
		//================================================
		HessianProxyFactory factory = new HessianProxyFactory();
		SmsServiceInterface service = null;
		//--------------------------------
		try {
			// A failed proxy creation is logged and reported as CODE_BAD_SERVICE; a new factory
			// and proxy are built on every call.
			service = (SmsServiceInterface) factory.create(SmsServiceInterface.class, serviceUrl);
		} catch ( Exception e ) {
			Logger.LogError(e);
			return ReturnCode.CODE_BAD_SERVICE;
		}
		//================================================
		if ( smsContent != null ) {
			// Null content or a null user is passed on as null, not encoded.
			smsContent = Base64.encode(smsContent); // 短信内容先做 Base64 编码
		}
		if ( reqUser != null ) {
			reqUser = Base64.encode(reqUser); // 接收用户也做 Base64 编码
		}
		//================================================
		try {
			String timeMillisString = Long.toString(timeMillis);
			int code;
			if ( isMass ) {
				code = service.scheduleSendMassSms(appId, timeMillisString, token, destNumber, smsContent, priorityAdjust, schduleSendTime, reqUser);
			} else {
				code = service.scheduleSendSms(appId, timeMillisString, token, destNumber, smsContent, priorityAdjust, schduleSendTime, reqUser);
			}
			return code;
		} catch (Exception e) {
			// Any exception from the remote call maps to CODE_BAD_SERVICE without logging;
			// otherwise the service's own code is returned as is.
			return ReturnCode.CODE_BAD_SERVICE;
		}
	}
	
}
