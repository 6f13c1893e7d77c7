/*
 * MDC and header key, plus the placeholder marking an id still to replace.
 */
package com.rentaren.cloud.platform.log.track.tracklog;

public class TrackSettings {
    // 日志追踪id的key值
    public final static String TRACK_KEY = "Track_ID";
    // 标识追踪Id需要重设，从而能通过filter进入aop切面拦截
    public final static String TRACK_FLAG = "request";
}
