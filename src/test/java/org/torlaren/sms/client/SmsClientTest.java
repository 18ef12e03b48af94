/*
 * Tests SmsClient end to end against an in-process Hessian stub service. One stub, known to app
 * demo with password secret, starts for the whole class. Before each test the client's static
 * service URL is pointed at the stub and the stub's record of delivered lines is cleared. Tests
 * then compare the return code and the recorded lines, each of which reads app, number, decoded
 * text, user, priority and schedule time.
 */
package org.torlaren.sms.client;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.torlaren.sms.service.SmsServiceStub;

public class SmsClientTest {

	private static final SmsServiceStub stub = new SmsServiceStub();
	private static HttpServer server;

	@BeforeClass
	public static void startStub() throws Exception {
		stub.apps.put("demo", "secret");
		// Port 0 lets the system pick a free port, which pointAtStub reads back from the server
		// address.
		server = stub.start(0);
	}

	@Before
	public void pointAtStub() {
		// The URL is reset before every test because errorPaths leaves it pointing at unusable
		// addresses.
		SmsClient.setServiceUrl("http://localhost:" + server.getAddress().getPort() + "/service/sendsms");
		stub.received.clear();
	}

	private static void assertReceived( String... lines ) {
		assertEquals(Arrays.asList(lines), stub.received);
	}

	@Test
	public void authTokenIsSha1OfTimePasswordAndAppInSeconds() {
		// printf '1700000000:pwd:app' | sha1sum
		assertEquals("0221a336a06f6a23c502ae17156650e5d360bd01", AppAuth.buildAuthToken("app", "pwd", 1700000000L));
		// The delta of 1 allows a second boundary to pass between the two clock readings, and it
		// confirms that getTimeMillis returns seconds, not milliseconds.
		assertEquals(System.currentTimeMillis() / 1000, AppAuth.getTimeMillis(), 1);
	}

	@Test
	public void sendDeliversDecodedTextAndUser() {
		assertEquals(ReturnCode.CODE_SUCCESS, SmsClient.send("demo", "secret", "111", "你好, 世界", "张三"));
		// The stub records priority 0 and schedule time -1 when a plain send is used.
		assertReceived("demo 111 你好, 世界 张三 0 -1");
	}

	@Test
	public void sendSchduleDeliversPriorityAndTime() {
		assertEquals(ReturnCode.CODE_SUCCESS, SmsClient.sendSchdule("demo", "secret", "111", "hi", 5, 1767225600L, "ops"));
		assertReceived("demo 111 hi ops 5 1767225600");
	}

	@Test
	public void sendMassDeliversToEachNumber() {
		assertEquals(ReturnCode.CODE_SUCCESS, SmsClient.sendMass("demo", "secret", "111,222", "hi"));
		// With no user given, the stub records null, and each comma-separated number yields its
		// own line in order.
		assertReceived("demo 111 hi null 0 -1", "demo 222 hi null 0 -1");
	}

	@Test
	public void sendMassSchduleDeliversToEachNumberAtTime() {
		assertEquals(ReturnCode.CODE_SUCCESS, SmsClient.sendMassSchdule("demo", "secret", "111,222", "hi", 2, 1800000000L, "ops"));
		assertReceived("demo 111 hi ops 2 1800000000", "demo 222 hi ops 2 1800000000");
	}

	@Test
	public void errorPaths() {
		assertEquals(ReturnCode.CODE_APP_AUTH_FAILED, SmsClient.send("demo", "wrong", "111", "hi"));
		// A failed token check delivers nothing.
		assertReceived();
		assertEquals(ReturnCode.CODE_BAD_PARAM, SmsClient.send("demo", "secret", null, "hi"));
		SmsClient.setServiceUrl("");
		// An empty URL is rejected with its own code, whereas an unparsable URL and a port with
		// nothing listening both give CODE_BAD_SERVICE.
		assertEquals(ReturnCode.CODE_NO_SERVICE_URL, SmsClient.send("demo", "secret", "111", "hi"));
		SmsClient.setServiceUrl("not a url");
		assertEquals(ReturnCode.CODE_BAD_SERVICE, SmsClient.send("demo", "secret", "111", "hi"));
		SmsClient.setServiceUrl("http://localhost:1/service/sendsms");
		assertEquals(ReturnCode.CODE_BAD_SERVICE, SmsClient.send("demo", "secret", "111", "hi"));
	}

}
