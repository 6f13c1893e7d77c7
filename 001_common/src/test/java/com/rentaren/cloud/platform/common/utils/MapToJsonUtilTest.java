/*
 * Checks that getJsonData appends map entries to a buffer as lowercase keys with single-quoted
 * values.
 */
package com.rentaren.cloud.platform.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MapToJsonUtilTest {

    @Test
    void mapBecomesLowerCaseKeysAndQuotedValues() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("HotelCode", 12);
        map.put("name", null);
        StringBuffer sb = new StringBuffer("{");
        MapToJsonUtil.getJsonData(map, sb);
        // A null value becomes an empty quoted value and no closing brace is added; an empty map
        // leaves the buffer unchanged.
        assertEquals("{hotelcode:'12',name:''", sb.toString());

        StringBuffer untouched = new StringBuffer("{");
        MapToJsonUtil.getJsonData(new HashMap<>(), untouched);
        assertEquals("{", untouched.toString());
    }
}
