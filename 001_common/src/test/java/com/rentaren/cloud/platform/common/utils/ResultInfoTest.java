/*
 * Checks the JSON that ResultInfo's factory methods produce: code, msg, and data when there is
 * any.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.rentaren.cloud.platform.common.ResultCode;

import java.util.List;

import org.junit.jupiter.api.Test;

class ResultInfoTest {

    @Test
    void successAndErrorSerialiseTheirCodeMessageAndData() {
        // Keys come out in alphabetical order, msg defaults to an empty string, and a missing data
        // field is left out.
        assertEquals("{\"code\":0,\"msg\":\"\"}", ResultInfo.done(ResultCode.SUCCESS).toJsonString());
        assertEquals("{\"code\":0,\"data\":[1,2],\"msg\":\"\"}", ResultInfo.success(List.of(1, 2)).toJsonString());
        ResultInfo<String> error = ResultInfo.error(-1, "上传文件发生错误", "x");
        assertEquals(-1, error.getCode());
        assertEquals("{\"code\":-1,\"data\":\"x\",\"msg\":\"上传文件发生错误\"}", error.toJsonString());
    }
}
