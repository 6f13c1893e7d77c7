/*
 * Starts the tracking application on a random port and checks that the SkyWalking variant is the
 * one wired in. There must be exactly one SWTrackIdFilter bean and no TrackIdFilter bean, and the
 * response from /id must carry a Track_ID header. downstream.url is set only so the Feign client
 * in the test application can be created; this test makes no downstream call.
 */
package com.rentaren.cloud.platform.tracking;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.http.ResponseEntity;

/**
 * Runs with apm-toolkit-trace on the class path (see the pom); without the agent its trace id is
 * empty, so the id comes from RequestIdHolder.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = "downstream.url=http://127.0.0.1:9")
class SkyWalkingTrackIdTest {

    @Autowired
    TestRestTemplate rest;
    @Autowired
    ApplicationContext context;

    @Test
    void skyWalkingFilterAndAspectTakeOverAndTheResponseCarriesTheId() {
        assertThat(context.getBeanNamesForType(com.rentaren.cloud.platform.log.track.tracklog.SWTrackIdFilter.class)).hasSize(1);
        assertThat(context.getBeanNamesForType(com.rentaren.cloud.platform.log.track.tracklog.TrackIdFilter.class)).isEmpty();

        ResponseEntity<String> response = rest.getForEntity("/id", String.class);
        // The header, not the body, is checked, and the id must consist of at least 15 digits.
        assertThat(response.getHeaders().getFirst("Track_ID")).matches("\\d{15,}");
    }
}
