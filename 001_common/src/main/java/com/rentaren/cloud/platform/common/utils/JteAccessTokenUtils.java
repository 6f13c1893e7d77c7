/*
 * Fetches a client-credentials access token from a token endpoint and caches the raw JSON response
 * in Redis per client id. getAccessToken checks the cache first and calls the endpoint only on a
 * miss. A successful response is stored for 7200 seconds so later calls reuse it. The Redis
 * template must be set, by injection, constructor or setter, before any call.
 */
package com.rentaren.cloud.platform.common.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.client.RestTemplate;

@Component
public class JteAccessTokenUtils {

	/**
	 * redis数据模板
	 */
	@Autowired
	private RedisTemplate<String, String> redisTemplate;
	
	/**
	 * token的key前缀
	 */
	private static String TOKEN_PREFIX="AccessToken_";
	
	/**
	 * 获取访问令牌，优先从redis缓存读取，缓存中没有时以客户端凭证模式请求并缓存7200秒
	 * 
	 * @param url 令牌接口地址
	 * @param clientId 客户端id
	 * @param secret 秘钥
	 * @return access_token，接口返回error时为null
	 */
	public String getAccessToken(String url, String clientId, String secret) {

		// The key is the prefix plus the trimmed client id, so " abc " maps to "AccessToken_abc",
		// the same key written below.
		String cacheRes = redisTemplate.opsForValue().get(TOKEN_PREFIX + clientId.trim());
		
		// The cache holds the whole JSON response, so the token is parsed out of it again.
		if (StringUtils.isNotBlank(cacheRes)) {
			JSONObject json = JSONObject.parseObject(cacheRes);
			return json.get("access_token").toString();
		}
		RestTemplate restTemplate = new RestTemplate();
		
		HttpHeaders headers = new HttpHeaders();
		MediaType contentType = MediaType.parseMediaType("application/x-www-form-urlencoded");
		headers.setContentType(contentType);
		
		HttpEntity<String> request = new HttpEntity<String>(null, headers);
		
		// The request body is empty, so the credentials and grant type travel only as query
		// parameters.
		String getUrl = url + "?client_id=" + clientId + "&client_secret=" + secret + "&grant_type=client_credentials" ;
		ResponseEntity<String> response = restTemplate.postForEntity(getUrl, request, String.class);
		String resultInfo = response.getBody();
		
		JSONObject json = JSONObject.parseObject(resultInfo);
		// Returning before the write keeps responses that carry an "error" field out of the cache.
		if (json.get("error") != null) {
			return null;
		}
		redisTemplate.opsForValue().set(TOKEN_PREFIX + clientId.trim(), resultInfo,7200, TimeUnit.SECONDS);
		return json.get("access_token").toString();
	}

    public static void main(String[] args) {
    }

	public RedisTemplate<String, String> getRedisTemplate() {
		return redisTemplate;
	}

	public void setRedisTemplate(RedisTemplate<String, String> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	/**
	 * Leaves the template to Spring field injection.
	 */
	public JteAccessTokenUtils() {
		
	}
	
	public JteAccessTokenUtils(RedisTemplate<String, String> redisTemplate) {
		this.redisTemplate = redisTemplate;
	}

	
	
}
