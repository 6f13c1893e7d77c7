/*
 * Produces random identifiers: a random UUID's text with its hyphens removed, leaving 32
 * hexadecimal characters.
 */
package com.rentaren.cloud.platform.common.utils;

import java.util.UUID;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 生成32位的UUID（去掉 "-"）
     *
     * @return String
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
