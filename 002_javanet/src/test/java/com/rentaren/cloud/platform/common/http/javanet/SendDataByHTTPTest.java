/*
 * Runs SendDataByHTTP against an in-process JDK HttpServer. Its /echo context replies with the
 * request method, a colon and the body, so each call's output shows exactly what was sent. The
 * error cases check that https and other schemes, malformed URLs, unknown methods and error
 * statuses all surface as HttpProcessException.
 */
package com.rentaren.cloud.platform.common.http.javanet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rentaren.cloud.platform.common.http.exception.HttpProcessException;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SendDataByHTTPTest {

    private static HttpServer server;
    private static String base;

    @BeforeAll
    static void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which is read back afterwards to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            byte[] body = (exchange.getRequestMethod() + ":" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getBytes(StandardCharsets.UTF_8);
            // Any query string makes the server answer with status 500, which drives the
            // error-reply case.
            exchange.sendResponseHeaders(exchange.getRequestURI().getQuery() == null ? 200 : 500, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterAll
    static void stopServer() {
        server.stop(0);
    }

    @Test
    void sendsTheBodyAndReturnsTheReply() throws Exception {
        assertEquals("POST:<房间>101</房间>", new SendDataByHTTP().sendData(base + "/echo", "POST", "<房间>101</房间>"));
        // A null body means no request body is sent, so the echo shows only the method.
        assertEquals("GET:", new SendDataByHTTP().sendData(base + "/echo", "GET", null));
    }

    @Test
    void refusesHttpsOtherSchemesBadMethodsAndErrorReplies() {
        SendDataByHTTP sender = new SendDataByHTTP();
        // An https URL is refused with a message starting with this prefix.
        assertTrue(assertThrows(HttpProcessException.class, () -> sender.sendData("https://127.0.0.1/echo", "POST", "x"))
                .getMessage().startsWith("该URL无法建立HTTP连接"));
        assertThrows(HttpProcessException.class, () -> sender.sendData("ftp://127.0.0.1/echo", "GET", null));
        assertThrows(HttpProcessException.class, () -> sender.sendData("no-scheme", "GET", null));
        // BREW is rejected as a request method, and the ProtocolException is kept as the cause.
        assertTrue(assertThrows(HttpProcessException.class, () -> sender.sendData(base + "/echo", "BREW", null))
                .getCause() instanceof ProtocolException);
        assertThrows(HttpProcessException.class, () -> sender.sendData(base + "/echo?fail", "GET", null));
    }
}
