/*
 * Starts a JDK HttpServer on a free loopback port before each test and stops it after. The server
 * records the raw request body and Content-Type, then answers with a fixed UTF-8 JSON reply under
 * a settable status. The tests check HttpNetUtils.sendPost against that server. The fields are
 * volatile because the handler writes them on the server's dispatcher thread and the test thread
 * reads them once sendPost returns.
 */
package com.syvomex.parentschool.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;
import com.syvomex.parentschool.utils.Globe;

public class HttpNetUtilsTest {
	private HttpServer server;
	private String url;
	private volatile String received;
	private volatile String contentType;
	/**
	 * The handler reads this on every request, so setting it before a call changes the status code
	 * of that call's reply; each test starts again at 200 because JUnit makes a new instance per
	 * test.
	 */
	private volatile int status = 200;

	@Before
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			in.transferTo(bos);
			received = bos.toString("UTF-8");
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			// The Chinese text checks that the client decodes the reply as UTF-8: with any other
			// charset the exact-string assert at 56 fails.
			byte[] reply = "{\"t\":100,\"d\":{\"i\":\"家长\"}}".getBytes("UTF-8");
			// The length is the byte count, not the character count; each of the two Chinese
			// characters takes 3 bytes in UTF-8.
			exchange.sendResponseHeaders(status, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/parentschool";
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void replyTextAndFormEncodedBody() throws Exception {
		// The keyword holds +, &, =, a space, a literal %25 and Chinese, and each of these would
		// corrupt a form body unless percent-encoded; decoding the received value must give back
		// this JSON exactly.
		String json = "{\"m\":\"search\",\"d\":{\"k\":\"a+b&c=d %25 家长\"}}";
		String reply = HttpNetUtils.sendPost(url, Globe.REQUEST + "=" + json);

		assertEquals("{\"t\":100,\"d\":{\"i\":\"家长\"}}", reply);
		assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
		assertTrue(received.startsWith(Globe.REQUEST + "="));
		String value = received.substring(Globe.REQUEST.length() + 1);
		// An unescaped & would start a new form field, and the quotes must be encoded as well.
		assertTrue(value.indexOf('&') < 0 && value.indexOf('"') < 0);
		assertEquals(json, URLDecoder.decode(value, "UTF-8"));
	}

	@Test
	public void failuresGiveRequestError() {
		status = 500;
		assertEquals(Globe.REQUEST_ERROR, HttpNetUtils.sendPost(url, Globe.REQUEST + "={}"));
		// Once the server is stopped, the next call meets a refused connection instead of an HTTP
		// error status.
		server.stop(0);
		assertEquals(Globe.REQUEST_ERROR, HttpNetUtils.sendPost(url, Globe.REQUEST + "={}"));
		// An unknown scheme fails before any connection is attempted.
		assertEquals(Globe.REQUEST_ERROR, HttpNetUtils.sendPost("no-such-scheme://x", Globe.REQUEST + "={}"));
	}
}
