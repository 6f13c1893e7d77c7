/*
 * Test application for the tracking tests. It wires a Feign client to downstream.url and a
 * controller whose endpoints expose what the tracking code sets. /id logs one line and returns the
 * Track_ID from MDC. /downstream-id returns that id and the downstream reply, joined by =. /echo
 * joins room and body with a colon so body logging can be checked. /upload returns the name of the
 * uploaded multipart file.
 */
package com.rentaren.cloud.platform.tracking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@SpringBootApplication
@EnableFeignClients(clients = TrackTestApplication.DownstreamClient.class)
public class TrackTestApplication {

    private static final Logger log = LoggerFactory.getLogger(TrackTestApplication.class);

    @FeignClient(name = "downstream", url = "${downstream.url}")
    public interface DownstreamClient {
        @GetMapping("/downstream")
        String call();
    }

    @RestController
    static class TrackController {
        @Autowired
        DownstreamClient downstream;

        @GetMapping("/id")
        String id() {
            // TrackIdTest expects this message to appear in the log with the request's id.
            log.info("handling the id request");
            return MDC.get("Track_ID");
        }

        @GetMapping("/downstream-id")
        String downstreamId() {
            return MDC.get("Track_ID") + "=" + downstream.call();
        }

        @PostMapping("/echo")
        String echo(@RequestParam String room, @RequestBody String body) {
            return room + ":" + body;
        }

        @PostMapping("/upload")
        String upload(@RequestParam MultipartFile file) {
            return file.getOriginalFilename();
        }
    }
}
