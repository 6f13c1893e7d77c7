package com.rentaren.cloud.platform.common.sql.common;

/**
 *
 * 常量类
 *
 */
public interface Constants {

    /** Redis缓存Token前缀(REDIS ticket存储规则：缓存key + ticket) */
    String PREFIX_TICKET_GROUP_CODE = "group_code_";


    /** feign 内部调用传递租户id请求头 */
    String HEADER_GROUP_CODE = "checkGroupCode";

}
