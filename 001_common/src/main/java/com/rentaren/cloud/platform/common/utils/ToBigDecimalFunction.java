/*
 * Lets a lambda or method reference turn any T into a BigDecimal.
 */
package com.rentaren.cloud.platform.common.utils;

import java.math.BigDecimal;

/**
 * 将T使用对象中的字段转为为BigDecimal的函数
 */
@FunctionalInterface
public interface ToBigDecimalFunction<T> {
    /**
     * This is the single abstract method that a lambda implements.
     */
    BigDecimal applyAsBigDecimal(T target);
}
