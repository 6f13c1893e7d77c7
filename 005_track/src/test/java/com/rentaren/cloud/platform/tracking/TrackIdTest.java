/*
 * Runs the tracking application on a random port, with a JDK HttpServer on a free loopback port
 * acting as the downstream service, and checks track ids end to end. It covers a new numeric id
 * per request unless the caller sends Track_ID, the id appearing in log lines, MDC being emptied
 * after a request, the id being forwarded on Feign calls, and request and response logging with a
 * body-size limit. downstreamServer runs before the context is built, because
 * @DynamicPropertySource supplies downstream.url from it. stopServer shuts the server down after
 * all tests have run.
 */
package com.rentaren.cloud.platform.tracking;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@AutoConfigureMockMvc
@ExtendWith(OutputCaptureExtension.class)
class TrackIdTest {

    /**
     * A thread-safe list, because the handler runs on the server's threads while tests read it.
     * Each entry holds the Track_ID values of one downstream request, or is null when that request
     * had none.
     */
    private static final List<List<String>> downstreamTrackIds = new CopyOnWriteArrayList<>();
    private static HttpServer downstream;

    @Autowired
    TestRestTemplate rest;
    @Autowired
    MockMvc mvc;

    @DynamicPropertySource
    static void downstreamServer(DynamicPropertyRegistry registry) throws IOException {
        // Port 0 lets the system pick a free port, which is read back below to build
        // downstream.url.
        downstream = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        downstream.createContext("/downstream", exchange -> {
            downstreamTrackIds.add(exchange.getRequestHeaders().get("Track_ID"));
            byte[] body = "ok".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        downstream.start();
        registry.add("downstream.url", () -> "http://127.0.0.1:" + downstream.getAddress().getPort());
    }

    @AfterAll
    static void stopServer() {
        downstream.stop(0);
    }

    /**
     * Sends GET /id through the real server with the given headers and returns the body, which the
     * controller fills from the Track_ID held in MDC.
     */
    private String idOf(HttpHeaders headers) {
        return rest.exchange("/id", HttpMethod.GET, new HttpEntity<>(headers), String.class).getBody();
    }

    @Test
    void eachRequestGetsANewIdUnlessTheCallerSendsOne(CapturedOutput output) throws Exception {
        String first = idOf(new HttpHeaders());
        String second = idOf(new HttpHeaders());
        assertThat(first).matches("\\d{15,}");
        // Ids grow from one request to the next.
        assertThat(Long.parseLong(second)).isGreaterThan(Long.parseLong(first));

        HttpHeaders caller = new HttpHeaders();
        caller.add("Track_ID", "caller-42");
        assertEquals("caller-42", idOf(caller));

        // The log line for the second request shows its id just before the closing bracket, and a
        // caller-supplied id appears in the same position.
        assertThat(output.getOut()).containsPattern("INFO .* " + second + "\\] .*handling the id request");
        assertThat(output.getOut()).contains(" caller-42] ");

        // MockMvc runs the filters on the test thread, so an empty MDC afterwards shows Track_ID
        // is removed once the request ends.
        mvc.perform(get("/id"));
        assertNull(MDC.get("Track_ID"));
    }

    @Test
    void feignCallsCarryTheRequestsTrackId() {
        // The answer has the form id=ok; the last downstream request must carry exactly that id,
        // and no other value.
        String[] answer = rest.getForObject("/downstream-id", String.class).split("=");
        assertEquals("ok", answer[1]);
        assertThat(downstreamTrackIds.get(downstreamTrackIds.size() - 1)).isNotEmpty().containsOnly(answer[0]);
    }

    @Test
    void requestsAreLoggedWithBodiesUpToTheLimit(CapturedOutput output) throws Exception {
        String body = "{\"roomNo\":\"101\"}";
        assertEquals("A:" + body, rest.postForObject("/echo?room=A", body, String.class));
        assertThat(output.getOut()).contains("{\"path\":\"POST /echo\", \"params\":\"room=A\" , \"req body\":\"" + body + "\"}")
                .contains("\"resp body\":\"A:" + body + "\"}");

        // 2001 characters is over the logging limit, so both the request body and the response
        // body are replaced by the too-big notice.
        String big = "x".repeat(2001);
        rest.postForObject("/echo?room=B", big, String.class);
        assertThat(output.getOut()).contains("\"params\":\"room=B\" , \"req body\":\"Ignore body content, too big to show....\"}")
                .contains("\"resp body\":\"Ignore body content, too big to show....\"}");

        // Only log output written after this point is checked. A multipart upload is logged by
        // WebLogFilter with its path, but without the JSON path field or the response body.
        int before = output.getOut().length();
        mvc.perform(multipart("/upload").file(new MockMultipartFile("file", "plan.txt", "text/plain", "floor".getBytes()))
                .header("Content-type", "multipart/form-data; boundary=x"));
        String uploadLog = output.getOut().substring(before);
        assertThat(uploadLog).contains("WebLogFilter").contains("/upload").doesNotContain("\"path\"").doesNotContain("resp body");
    }
}
