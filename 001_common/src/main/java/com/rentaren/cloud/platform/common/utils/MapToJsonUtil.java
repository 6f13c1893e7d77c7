package com.rentaren.cloud.platform.common.utils;

import java.util.Map;

/**
 * Map转Json工具类
 */
public class MapToJsonUtil {

    /**
     * <pre>
     * 【功能或业务描述】 Map对象转化为 key:'value' 形式的字符串，追加到 sb 中
     * </pre>
     *
     * @param resultMap
     * @param sb
     */
    public static void getJsonData(Map<String, Object> resultMap, StringBuffer sb) {
        if (null == resultMap || resultMap.size() == 0) {
            return;
        }
        // Keys are lowercased and values are wrapped in single quotes, a backslash or single quote
        // inside a value escaped with a backslash.
        for (String key : resultMap.keySet()) {
            sb.append(key.toLowerCase());
            if (null == resultMap.get(key)) {
                sb.append(":").append("''").append(",");
            } else {
                sb.append(":'").append(resultMap.get(key).toString().replace("\\", "\\\\").replace("'", "\\'")).append("',");
            }
        }
        // Drops the trailing comma left by the loop; the empty-map return above keeps this from
        // deleting a character the caller already had in sb.
        sb.delete(sb.toString().length() - 1, sb.toString().length());
    }

}
