/*
 * Binds COS settings under the jte.cloud.platform.qcloud prefix: region code, account id, key
 * pair, both bucket names and their URL prefixes. QcloudCosConfig validates the buckets and
 * rewrites region in place.
 */
package com.rentaren.cloud.platform.qcloud.utils;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

@Data
@ConfigurationProperties(prefix = QcloudConfigProperties.COSClient_CONFIG_PREFIX)
public class QcloudConfigProperties {
	protected static final String COSClient_CONFIG_PREFIX = "jte.cloud.platform.qcloud";
	/**
	 * bucket的区域
	 */
	private String region;
	/**
	 * 帐号id
	 */
	private Long appid;
	/**
	 * 密钥id
	 */
	private String secretId;
	/**
	 * 密钥
	 */
	private String secretKey;
	/**
	 * 公有bucket地址前缀
	 */
	private String publicUrlPrefix;
	/**
	 * 私有bucket地址前缀
	 */
	private String privateUrlPrefix;
	/**
	 * 公有bucket 
	 */
	private String publicBucket;
	/**
	 * 私有bucket
	 */
	private String privateBucket;
}
