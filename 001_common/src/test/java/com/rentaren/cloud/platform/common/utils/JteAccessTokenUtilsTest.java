/*
 * Tests JteAccessTokenUtils against a live Redis and a local token endpoint. The first request for
 * a client fetches a token and caches the reply in Redis under AccessToken_ plus the client id,
 * using the reply's expires_in as the key's lifetime. Later requests for that client are served
 * from the cache. The endpoint's count of issued tokens shows how many fetches actually reached
 * it.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.data.redis.connection.lettuce.LettuceConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.web.client.RestTemplate;

/**
 * Runs against the Redis and the token stand-in (stubs/oauth.py) that bin/services.sh starts.
 */
class JteAccessTokenUtilsTest {

    private static final String TOKEN_URL = "http://127.0.0.1:18083/oauth/token";
    private static LettuceConnectionFactory connectionFactory;
    private static StringRedisTemplate redis;

    @BeforeAll
    static void connect() {
        connectionFactory = new LettuceConnectionFactory("127.0.0.1", 6379);
        connectionFactory.afterPropertiesSet();
        redis = new StringRedisTemplate(connectionFactory);
        // Removes keys left by earlier runs, so the first call in each test really fetches a
        // token.
        redis.delete(List.of("AccessToken_hotel-client", "AccessToken_stranger"));
    }

    @AfterAll
    static void disconnect() {
        connectionFactory.destroy();
    }

    /**
     * Reads how many tokens the endpoint has issued so far, using a GET on the same URL.
     */
    private static int tokensGiven() {
        return JSONObject.parseObject(new RestTemplate().getForObject(TOKEN_URL, String.class)).getIntValue("count");
    }

    @Test
    void tokenIsAskedOnceThenServedFromRedis() {
        JteAccessTokenUtils tokens = new JteAccessTokenUtils(redis);
        int given = tokensGiven();

        String token = tokens.getAccessToken(TOKEN_URL, "hotel-client", "hotel-secret");
        assertThat(token).matches("[0-9a-f]{32}");
        JSONObject cached = JSONObject.parseObject(redis.opsForValue().get("AccessToken_hotel-client"));
        assertEquals(token, cached.getString("access_token"));
        assertEquals(7200, cached.getIntValue("expires_in"));
        // The key's time to live comes from expires_in 7200, allowing for up to ten seconds
        // already elapsed.
        assertThat(redis.getExpire("AccessToken_hotel-client")).isBetween(7190L, 7200L);

        // A client id with a trailing space gets back the same cached token, and the issued count
        // rises by exactly one for this whole test.
        assertEquals(token, tokens.getAccessToken(TOKEN_URL, "hotel-client ", "hotel-secret"));
        assertEquals(given + 1, tokensGiven());
    }

    @Test
    void refusedClientGetsNullAndNothingIsCached() {
        assertNull(new JteAccessTokenUtils(redis).getAccessToken(TOKEN_URL, "stranger", "guess"));
        // A refused client gets null and leaves no key behind.
        assertFalse(redis.hasKey("AccessToken_stranger"));
    }
}
