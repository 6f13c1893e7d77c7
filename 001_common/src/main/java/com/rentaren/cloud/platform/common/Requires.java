package com.rentaren.cloud.platform.common;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * 校验服务，对入参进行校验
 *
 */
public class Requires {

    /**
     * 自定义校验，使用场景比较灵活
     *
     * @param obj
     * @param predicate
     * @param <T>
     * @return
     */
    public static <T> T require(T obj, Predicate<? super T> predicate) {
        // The no-message overloads pass an empty string, so the thrown exception carries no
        // explanatory text.
        return require(obj, predicate, "");
    }

    /**
     * 自定义校验(带错误提示消息)
     *
     * @param obj
     * @param predicate
     * @param message
     * @param <T>
     * @return
     */
    public static <T> T require(T obj, Predicate<? super T> predicate, String message) {
        // Every overload funnels into this check; a failed predicate always throws
        // IllegalStateException, not IllegalArgumentException or NullPointerException, so callers
        // catching by type must expect this one.
        if (!predicate.test(obj)) {
            throw new IllegalStateException(message);
        }
        return obj;
    }

    /**
     * 校验属性非空
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T extends CharSequence> T requireNotEmpty(T obj) {
        return requireNotEmpty(obj, "");
    }

    /**
     * 校验属性非空(带错误提示消息)
     *
     * @param obj
     * @param message
     * @param <T>
     * @return
     */
    public static <T extends CharSequence> T requireNotEmpty(T obj, String message) {
        // StringUtils.isNotEmpty treats null as empty, so null fails here too; a string of only
        // spaces passes.
        return require(obj, StringUtils::isNotEmpty, message);
    }

    /**
     * 校验属性不为空字符
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T extends CharSequence> T requireNotBlank(T obj) {
        return requireNotBlank(obj, "");
    }

    /**
     * 校验属性不为空字符(带错误提示消息)
     *
     * @param obj
     * @param message
     * @param <T>
     * @return
     */
    public static <T extends CharSequence> T requireNotBlank(T obj, String message) {
        // isNotBlank also rejects null and whitespace-only text, for example "  " throws here but
        // passes requireNotEmpty.
        return require(obj, StringUtils::isNotBlank, message);
    }

    /**
     * 校验对象非null
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T> T requireNotNull(T obj) {
        return requireNotNull(obj, "");
    }

    /**
     * 校验对象非null
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T> T requireNotNull(T obj, String message) {
        // A null obj throws IllegalStateException, not the NullPointerException thrown by
        // Objects.requireNonNull.
        return require(obj, Objects::nonNull, message);
    }

    /**
     * 校验集合非空
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T extends Collection> T requireNotEmpty(T obj) {
        return requireNotEmpty(obj, "");
    }

    /**
     * 校验集合非空(带错误提示消息)
     *
     * @param obj
     * @param message
     * @param <T>
     * @return
     */
    public static <T extends Collection> T requireNotEmpty(T obj, String message) {
        // The null check must come first so a null collection throws IllegalStateException rather
        // than NullPointerException from isEmpty.
        return require(obj, it -> it != null && !it.isEmpty(), message);
    }

    /**
     * 校验Map非空
     *
     * @param obj
     * @param <T>
     * @return
     */
    public static <T extends Map> T requireNotEmpty(T obj) {
        return requireNotEmpty(obj, "");
    }

    /**
     * 校验Map非空(带错误提示消息)
     *
     * @param obj
     * @param message
     * @param <T>
     * @return
     */
    public static <T extends Map> T requireNotEmpty(T obj, String message) {
        // Same null-first ordering as the collection check; a map holding only null values still
        // passes because it is not empty.
        return require(obj, it -> it != null && !it.isEmpty(), message);
    }

    /**
     * 校验是否相等
     *
     * @param obj
     * @param target
     * @param <T>
     * @return
     */
    public static <T> T requireEquals(T obj, Object target) {
        return requireEquals(obj, target, "");
    }

    /**
     * 校验是否相等(带错误提示消息)
     *
     * @param obj
     * @param target
     * @param message
     * @param <T>
     * @return
     */
    public static <T> T requireEquals(T obj, Object target, String message) {
        // Objects.equals makes two nulls count as equal, so a null obj passes when target is also
        // null.
        return require(obj, it -> Objects.equals(it, target), message);
    }

}
