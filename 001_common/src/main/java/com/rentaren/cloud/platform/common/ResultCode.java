/*
 * Enumerates response codes, each pairing a numeric code with a description; SUCCESS carries 0.
 * Both values are fixed when the constant is built and are read through the getters.
 */
package com.rentaren.cloud.platform.common;

/**
 * 返回代码
 */
public enum ResultCode {
    /**
     * 成功
     */
    SUCCESS(0, "成功");

    /**
     * 返回代码
     */
    private final int code;

    /**
     * 返回描述
     */
    private final String desc;

    ResultCode(int code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public int getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
