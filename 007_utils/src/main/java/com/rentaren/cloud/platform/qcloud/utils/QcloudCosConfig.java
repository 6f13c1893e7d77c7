/*
 * Builds the COSClient bean that QCloudCosUtilsImpl uses from the bound QcloudConfigProperties,
 * and fails startup with IllegalArgumentException when settings are invalid. cosClient checks both
 * bucket names first, then maps the short region code, then builds key-pair credentials and a
 * region-bound ClientConfig.
 */
package com.rentaren.cloud.platform.qcloud.utils;

import com.qcloud.cos.COSClient;
import com.qcloud.cos.ClientConfig;
import com.qcloud.cos.auth.BasicCOSCredentials;
import com.qcloud.cos.auth.COSCredentials;
import com.qcloud.cos.region.Region;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Slf4j
@Configuration
@ComponentScan(basePackageClasses= QcloudCosConfig.class)
@EnableConfigurationProperties(QcloudConfigProperties.class)
public class QcloudCosConfig {
	@Autowired
    private QcloudConfigProperties qcloudConfigProperties;
	
    /**
     * Credentials come only from secretId and secretKey; the region is just logged here.
     */
    public COSCredentials createCred(){
        log.debug("qcloudCos-Config======{}=====",qcloudConfigProperties.getRegion());
        //用户基本信息
        COSCredentials cred = new BasicCOSCredentials(qcloudConfigProperties.getSecretId(), qcloudConfigProperties.getSecretKey());
        return cred;
    }

    /**
     * Only the codes tj, bj and gz are accepted, and the full region name is written back into the
     * shared properties bean; any other value, including an already full name such as
     * ap-guangzhou, throws.
     */
    @Bean
    public COSClient cosClient(){
    	
    	String publicBucket = qcloudConfigProperties.getPublicBucket();
    	String privateBucket = qcloudConfigProperties.getPrivateBucket();
    	
    	// A bucket name must be non-empty and contain a hyphen, so "files" fails while "files-123"
    	// passes.
    	if(StringUtils.isEmpty(publicBucket) || !publicBucket.contains("-")) {
    		throw new IllegalArgumentException("COS 公有bucket配置错误：" + publicBucket);
    	}
    	
    	if(StringUtils.isEmpty(privateBucket) || !privateBucket.contains("-")) {
    		throw new IllegalArgumentException("COS 私有bucket配置错误：" + privateBucket);
    	}
    	
    	/**
    	 * 区域
    	 * tj：ap-beijing-1  京南1区
    	 * gz:ap-guangzhou   广州
    	 * bj:ap-beijing     京南
    	 */
    	if("tj".equals(qcloudConfigProperties.getRegion())) {
    		qcloudConfigProperties.setRegion("ap-beijing-1");
    	}else if("bj".equals(qcloudConfigProperties.getRegion())) {
    		qcloudConfigProperties.setRegion("ap-beijing");
    	}else if("gz".equals(qcloudConfigProperties.getRegion())) {
    		qcloudConfigProperties.setRegion("ap-guangzhou");
    	}else {
    		throw new IllegalArgumentException("COS 地域配置错误：" + qcloudConfigProperties.getRegion());
    	}
    	
        //1 初始化用户身份信息(secretId, secretKey)
        COSCredentials cred = createCred();
        // 2 设置bucket的区域
        ClientConfig clientConfig = new ClientConfig(new Region(qcloudConfigProperties.getRegion()));

        // 3 生成cos客户端.
        COSClient cosClient = new COSClient(cred, clientConfig);
        return cosClient;
    }


}
