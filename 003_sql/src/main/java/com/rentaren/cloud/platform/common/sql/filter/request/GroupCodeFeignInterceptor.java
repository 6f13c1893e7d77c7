/*
 * Copies the current thread's group code into a header on every outgoing Feign request. The
 * receiving service's RequestGroupCodeFilter reads that header back into its own holder.
 */
package com.rentaren.cloud.platform.common.sql.filter.request;

import com.rentaren.cloud.platform.common.sql.GroupCodeHolder;
import com.rentaren.cloud.platform.common.sql.common.Constants;

import feign.RequestInterceptor;
import feign.RequestTemplate;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Configuration;

/**
 *  feign统一请求拦截器
 *  传递groupCode
 */
@Configuration
@ConditionalOnClass(RequestTemplate.class)
public class GroupCodeFeignInterceptor  implements RequestInterceptor {

    private static final Logger log = LoggerFactory.getLogger(GroupCodeFeignInterceptor.class);

    @Override
    public void apply(RequestTemplate requestTemplate) {
        String groupCode = GroupCodeHolder.get();
        // A null or blank code adds no header, so the called service sees none.
        if(StringUtils.isNotBlank(groupCode)){
            log.debug("set feign header group code:"+groupCode);
            // The header name matches the one RequestGroupCodeFilter reads. A ticket lookup there
            // still takes priority over it.
            requestTemplate.header(Constants.HEADER_GROUP_CODE, groupCode);
        }
    }
}
