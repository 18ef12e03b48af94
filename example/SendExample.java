/*
 * Points the client at a service on localhost port 8080 and prints the codes returned by a single,
 * a mass and a scheduled send.
 */
import org.torlaren.sms.client.AppAuth;
import org.torlaren.sms.client.SmsClient;

/**
 * 示例: 向本机的短信服务发送, 打印返回码
 */
public class SendExample {

	public static void main( String[] args ) {
		SmsClient.setServiceUrl("http://localhost:8080/service/sendsms");
		System.out.println("send: " + SmsClient.send("demo", "secret", "13800000000", "你好", "张三"));
		System.out.println("sendMass: " + SmsClient.sendMass("demo", "secret", "13800000000,13900000000", "hello"));
		// The schedule time is AppAuth's current time in seconds plus 60, and no user is given.
		System.out.println("sendSchdule: " + SmsClient.sendSchdule("demo", "secret", "13800000000", "later", 1, AppAuth.getTimeMillis() + 60, null));
	}

}
