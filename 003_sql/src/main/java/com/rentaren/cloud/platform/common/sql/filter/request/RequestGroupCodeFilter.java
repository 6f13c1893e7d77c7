/*
 * Fills the per-thread group code for each HTTP request and clears it when the request ends. A
 * Redis value looked up by the "ticket" header takes priority over the group code header. This
 * only happens when isCheckGroupCodeValid is "open".
 */
package com.rentaren.cloud.platform.common.sql.filter.request;

import com.rentaren.cloud.platform.common.sql.GroupCodeHolder;
import com.rentaren.cloud.platform.common.sql.SqlConfigProperties;
import com.rentaren.cloud.platform.common.sql.common.Constants;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * rpc 请求过滤器
 */
public class RequestGroupCodeFilter extends OncePerRequestFilter {

    private static final Logger log = LoggerFactory.getLogger(RequestGroupCodeFilter.class);

    /**
     * These fields are injected because CommonSqlConfig registers the instance as a bean.
     */
    @Autowired
    private RedisTemplate<String, String> redis;

    @Autowired
    SqlConfigProperties configProperties;

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {

        // 判断是否开启
        if (!"open".equals(configProperties.getIsCheckGroupCodeValid())) {
            // When the check is off, including when the property is null, the holder is neither
            // set nor cleared here.
            filterChain.doFilter(request, response);
            return;
        }
        // The header value is the fallback. It is replaced only when a ticket resolves to a
        // non-blank group code.
        String ticket = request.getHeader("ticket");
        String groupCode = request.getHeader(Constants.HEADER_GROUP_CODE);
        // 获取租户id
        if (StringUtils.isNotBlank(ticket)) {//优先尝试走用户的
            // 获取用户登录信息
            String outGroupCode = redis.opsForValue().get(Constants.PREFIX_TICKET_GROUP_CODE + ticket);
            // For example, ticket "abc" reads key "group_code_abc". A missing or blank value
            // leaves the header's code in place.
            if (StringUtils.isNotBlank(outGroupCode)) {
                groupCode = outGroupCode;
            }
        }
        // With no code from either source, the holder is not set before the chain runs.
        if (StringUtils.isNotBlank(groupCode)) {
            log.debug("threadlocal group code is set " + groupCode);
            GroupCodeHolder.set(groupCode);

        }
        try {
            //处理后续流程
            filterChain.doFilter(request, response);
        } finally {
            log.debug("threadlocal group code is clear " + groupCode);
            // Removal in finally runs even when the chain throws. This keeps a pooled thread from
            // carrying this request's code into the next one.
            GroupCodeHolder.remove();
        }
    }


}
