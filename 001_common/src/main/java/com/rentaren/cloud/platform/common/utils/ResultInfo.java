package com.rentaren.cloud.platform.common.utils;

import com.alibaba.fastjson.JSON;
import com.rentaren.cloud.platform.common.ResultCode;

/**
 * 返回结果
 */
public class ResultInfo<T> {
    /**
     * 返回代码
     */
    private int code;

    /**
     * 返回消息
     */
    private String msg;

    /**
     * 数据对象
     */
    private T data;

    /**
     * 生成错误的返回值
     *
     * @param code 错误的返回代码
     * @param msg  错误的消息
     * @return ResultInfo
     */
    public static ResultInfo error(int code, String msg) {
        return error(code, msg, null);
    }

    /**
     * A ResultCode whose code is 0 counts as success and its description is not carried over; any
     * other code becomes an error with the description as message.
     */
    public static ResultInfo done(ResultCode code) {
        if (code.getCode() == 0) {
            return success();
        }
        return error(code.getCode(), code.getDesc(), null);
    }

    /**
     * 生成错误的返回值
     *
     * @param code 错误的返回代码
     * @param msg  错误的消息
     * @param data 返回对象
     * @return ResultInfo<T>
     */
    public static <T> ResultInfo<T> error(int code, String msg, T data) {
        return new ResultInfo<T>(code, msg, data);
    }

    /**
     * 生成成功返回对象
     *
     * @return ResultInfo
     */
    public static ResultInfo success() {
        return success(null);
    }

    /**
     * 生成包含指定数据的成功返回对象
     *
     * @param originData 源对象
     * @return ResultInfo<T>
     */
    public static <T> ResultInfo<T> success(T originData) {
        return success(originData, null);
    }

    /**
     * 生成包含指定数据的成功返回对象；isRefDetect 与 filterPropNames 不参与处理
     *
     * @param originData      源对象
     * @param isRefDetect     是否检查对象的引用
     * @param filterPropNames 过滤的属性
     * @return ResultInfo
     */
    public static <T> ResultInfo<T> success(T originData, boolean isRefDetect, String[] filterPropNames) {
        // Success always carries code 0 and an empty message; the reference-detection flag and
        // filter names are accepted but not used.
        return new ResultInfo<T>(0, "", originData);
    }

    /**
     * 生成包含指定数据的成功返回对象；isRefDetect 默认为 true
     *
     * @param originData
     * @param filterPropNames
     * @return ResultInfo
     */
    public static <T> ResultInfo<T> success(T originData, String[] filterPropNames) {
        return success(originData, true, filterPropNames);
    }

    public ResultInfo() {

    }

    /**
     * Private so that instances with values come only from the success and error factories; the
     * public no-arg constructor leaves code 0 and nulls.
     */
    private ResultInfo(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "ResultInfo [code=" + code + ", msg=" + msg + ", data=" + data + "]";
    }

    /**
     * 将返回的实体对象序列化为字符串
     *
     * @return String
     */
    public String toJsonString() {
        // Serialised by fastjson through the public getters, so code, msg and data are the fields
        // that appear.
        return JSON.toJSONString(this);
    }
}
