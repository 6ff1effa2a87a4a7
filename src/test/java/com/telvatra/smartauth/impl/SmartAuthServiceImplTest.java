/*
 * Runs the service client against a JDK HttpServer on a free loopback port, made anew for each
 * test; its handler records the path and body of the latest request and answers with whatever
 * reply and replyCode the test set. Most tests fix the reply, make one call and check the request
 * path, the exact JSON body and the parsed result. Others drive transport failures, use a raw
 * socket to see the connection closed, and check a bad URL at construction.
 */
package com.telvatra.smartauth.impl;

import com.epam.sono.business.util.exception.ExceptionKeyHolder;
import com.epam.sono.business.util.exception.business.SmartAuthException;
import com.sun.net.httpserver.HttpServer;
import com.telvatra.smartauth.api.SmartAuthService;
import com.telvatra.smartauth.model.json.common.HardwareTokenBlock;
import com.telvatra.smartauth.model.json.common.UinInfo;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Scanner;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import smartauth.rpc.SmartauthTypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class SmartAuthServiceImplTest {

    private static final UinInfo UIN = new UinInfo("880101300123", UinInfo.Type.IIN_BIN);
    /**
     * The five strings appear in request bodies, in this order, as id, hash, parentId, parentHash
     * and hardwareId.
     */
    private static final HardwareTokenBlock BLOCK = new HardwareTokenBlock("1", "h", "0", "ph", "hw-1");

    private HttpServer server;
    private SmartAuthService service;
    private String path;
    private String body;
    private int replyCode;
    private String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; the real one is read back when the client is
        // built below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            path = exchange.getRequestURI().getPath();
            // The \A delimiter makes next() return the whole body as one token; it needs a body
            // that is not empty, which holds here since even the no-argument call sends "{}".
            body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            // reply is not reset between tests, so each test must set it before its first call;
            // the handler serves whatever the field holds when the request arrives.
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(replyCode, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        service = new SmartAuthServiceImpl("http://127.0.0.1:" + server.getAddress().getPort(), 2000, 0);
        // Default for every test; transportFailuresAreServerErrors changes it.
        replyCode = 200;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getUserStatus() throws Exception {
        reply = "{\"status\":0,\"userStatus\":1}";
        SmartauthTypes.GetUserStatusResult result = service.getUserStatus(UIN).getProtoResult();
        assertEquals("/SmartAuthService/getUserStatus", path);
        // IIN_BIN goes out as enum number 0, and that zero is still written.
        assertEquals("{\"uinInfo\":{\"uin\":\"880101300123\",\"type\":0}}", body);
        assertEquals(SmartauthTypes.UserStatus.REGISTERED, result.getUserStatus());
    }

    @Test
    public void getAvailableConfirmationMethods() throws Exception {
        // Array order is kept: 1 then 0 must read back as EMAIL then PHONE.
        reply = "{\"status\":0,\"confirmationMethods\":[1,0]}";
        SmartauthTypes.GetAvailableConfirmationMethodsResult result = service.getAvailableConfirmationMethods().getProtoResult();
        assertEquals("/SmartAuthService/getAvailableConfirmationMethods", path);
        assertEquals("{}", body);
        assertEquals(Arrays.asList(SmartauthTypes.ConfirmationMethod.EMAIL, SmartauthTypes.ConfirmationMethod.PHONE),
                result.getConfirmationMethodsList());
    }

    @Test
    public void checkAuth() throws Exception {
        reply = "{\"status\":0}";
        SmartauthTypes.CheckAuthResult result = service.checkAuth(UIN, "secret", BLOCK, "key").getProtoResult();
        assertEquals("/SmartAuthService/checkAuth", path);
        assertEquals("{\"authInfo\":{\"uinInfo\":{\"uin\":\"880101300123\",\"type\":0},\"password\":\"secret\","
                + "\"hardwareTokenBlock\":{\"id\":\"1\",\"hash\":\"h\",\"parentId\":\"0\",\"parentHash\":\"ph\",\"hardwareId\":\"hw-1\"},"
                + "\"hardwareKey\":\"key\"}}", body);
        assertEquals(SmartauthTypes.ResultStatus.OK, result.getStatus());
    }

    @Test
    public void getSignedSignAgreementXml() throws Exception {
        reply = "{\"status\":0,\"operationId\":\"op-7\"}";
        SmartauthTypes.GetSignedSignAgreementXmlResult result =
                service.getSignedSignAgreementXml(UIN, BLOCK, "key", "ru").getProtoResult();
        assertEquals("/SmartAuthService/getSignedSignAgreementXml", path);
        // Only the tail is pinned, with the language following hardwareKey at the end; the body
        // itself is the failure message.
        assertTrue(body, body.endsWith("\"hardwareKey\":\"key\",\"confirmationLanguage\":\"ru\"}"));
        assertEquals("op-7", result.getOperationId());
    }

    @Test
    public void getSignedSignAgreementXmlConfirmationReadsTheXmlAsUtf8() throws Exception {
        // Cyrillic text in the reply makes the test fail if the client decodes the bytes with a
        // charset other than UTF-8.
        reply = "{\"status\":0,\"signedSignAgreementXml\":\"<a>Согласие</a>\"}";
        String xml = service.getSignedSignAgreementXmlConfirmation("op-7", "123456");
        assertEquals("/SmartAuthService/getSignedSignAgreementXmlConfirmation", path);
        assertEquals("{\"confirmationData\":{\"operationId\":\"op-7\",\"code\":\"123456\"}}", body);
        assertEquals("<a>Согласие</a>", xml);
    }

    @Test
    public void checkSignedAgreementXmlReturnsOrThrows() throws Exception {
        reply = "{\"status\":0}";
        service.checkSignedAgreementXml("signed");
        assertEquals("/SmartAuthService/checkSignedAgreementXml", path);
        assertEquals("{\"signedAgreementXml\":\"signed\"}", body);

        // Second call in the same test: an error status with signedXmlValidationError set must
        // throw the invalid-signature id instead of returning.
        reply = "{\"status\":1,\"signedXmlValidationError\":7}";
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_USER_AGREEMENT_INVALID_SIGNATURE,
                () -> service.checkSignedAgreementXml("signed"));
    }

    @Test
    public void transportFailuresAreServerErrors() throws Exception {
        // A valid body under status 500 must still fail, with the code named in the first arg.
        replyCode = 500;
        reply = "{\"status\":0}";
        SmartAuthException e = assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR,
                () -> service.getUserStatus(UIN));
        assertTrue(e.getArgs()[0], e.getArgs()[0].contains("500"));

        replyCode = 200;
        reply = "<html>not json</html>";
        assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, () -> service.getUserStatus(UIN));

        // With nothing listening the call fails before any reply; the first arg is then a time in
        // DateUtil's dd.MM.yyyy HH:mm:ss form.
        server.stop(0);
        e = assertMessageId(ExceptionKeyHolder.MESSAGE_ID_SMART_AUTH_SERVER_ERROR, () -> service.getUserStatus(UIN));
        assertTrue(e.getArgs()[0].matches("\\d\\d\\.\\d\\d\\.\\d{4} \\d\\d:\\d\\d:\\d\\d"));
    }

    @Test
    public void eachCallClosesItsConnection() throws Exception {
        // A raw socket instead of HttpServer lets the test write the reply bytes itself and see
        // whether the client closes its end.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            SmartAuthService client = new SmartAuthServiceImpl("http://127.0.0.1:" + listener.getLocalPort(), 2000, 0);
            // The call runs on its own thread because accept blocks until the client connects.
            FutureTask<?> call = new FutureTask<>(() -> client.getUserStatus(UIN));
            new Thread(call).start();
            try (Socket socket = listener.accept()) {
                socket.setSoTimeout(2000);
                // Content-Length 12 is the byte count of {"status":0}, so the client has the whole
                // reply and nothing keeps it waiting for more.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 12\r\n\r\n{\"status\":0}"
                        .getBytes(StandardCharsets.UTF_8));
                // read gives -1 only after the client closes its end; the 2000 ms socket timeout
                // set above bounds the wait.
                InputStream in = socket.getInputStream();
                // Times out if the client keeps the connection open after the call.
                while (in.read() != -1) {
                }
            }
            // get rethrows any failure of the call wrapped in ExecutionException, so a client
            // error fails the test too.
            call.get();
        }
    }

    @Test
    public void malformedUrlFailsAtConstruction() {
        // A URL without a scheme is rejected by the constructor itself, before any request.
        assertThrows(MalformedURLException.class, () -> new SmartAuthServiceImpl("no-scheme", 1000, 0));
    }

    /**
     * Returns the exception so callers can also check its args.
     */
    private static SmartAuthException assertMessageId(String messageId, ThrowingRunnable call) {
        SmartAuthException e = assertThrows(SmartAuthException.class, call);
        assertEquals(messageId, e.getMessage());
        return e;
    }
}
