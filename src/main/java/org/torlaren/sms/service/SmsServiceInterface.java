/*
 * Remote contract reached through a Hessian proxy; each method takes the app id, a timestamp
 * string in seconds and a token, and returns an int result code.
 */
package org.torlaren.sms.service;

/**
 * 短信服务接口
 */
public interface SmsServiceInterface {

	/**
	 * SmsClient calls only the schedule variants, never this one or sendMassSms.
	 */
	public int sendSms( String appId, String timeMillis, String token, String destNumber, String smsContent, String reqUser );
	public int scheduleSendSms( String appId, String timeMillis, String token, String destNumber, String smsContent, int priorityAdjust, long schduleSendTime, String reqUser );
	
	public int sendMassSms( String appId, String timeMillis, String token, String destNumber, String smsContent, String reqUser );
	public int scheduleSendMassSms( String appId, String timeMillis, String token, String destNumber, String smsContent, int priorityAdjust, long schduleSendTime, String reqUser );
	
}
