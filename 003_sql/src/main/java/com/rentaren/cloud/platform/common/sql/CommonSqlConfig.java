/*
 * Registers the SQL interceptor and the request filter as Spring beans, and only does so when a
 * MyBatis SqlSessionFactory bean exists. Both beans read the same bound SqlConfigProperties. The
 * filter fills the per-thread group code that GroupCodeFilter later checks SQL against.
 */
package com.rentaren.cloud.platform.common.sql;

import com.rentaren.cloud.platform.common.sql.filter.request.RequestGroupCodeFilter;

import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.boot.autoconfigure.MybatisAutoConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * 通用sql拦截器
 */
@Configuration
@AutoConfigureAfter(MybatisAutoConfiguration.class)
@ConditionalOnBean(SqlSessionFactory.class)//在只有存在SqlSessionFactory的情况下才生效
@EnableConfigurationProperties(SqlConfigProperties.class)//若引用方未启用则会自动启用该配置类
public class CommonSqlConfig {

    private static final Logger log = LoggerFactory.getLogger(CommonSqlConfig.class);

    /**
     * Spring binds this from the jte.cloud.platform.common.sql prefix because of the
     * EnableConfigurationProperties annotation above.
     */
    @Autowired
    SqlConfigProperties configProperties;

    @Bean
    public Interceptor sqlExplainInterceptor() {
        log.debug("=========通用Sql拦截生效============");
        // The interceptor gets the whole properties object, so every property it reads comes from
        // the same bound values.
        return new MyInterceptor(configProperties);
    }


    /**
     * 公共请求过滤器
     */
    @Bean
    @Order(Ordered.HIGHEST_PRECEDENCE)
    @ConditionalOnClass(name = "org.springframework.data.redis.core.RedisTemplate")
    public OncePerRequestFilter requestGroupCodeFilter() {
        // The filter bean is only created when RedisTemplate is on the classpath, because the
        // filter resolves ticket-based group codes through Redis. HIGHEST_PRECEDENCE places it
        // ahead of other ordered filters, so the holder is filled before later filters and
        // handlers run SQL.
        log.debug("=========RequestGroupCodeFilter init============");
        return new RequestGroupCodeFilter();
    }

}
