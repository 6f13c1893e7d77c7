/*
 * Keeps the request track id in the SLF4J MDC, which is bound to the current thread, under the
 * Track_ID key. Filters set and remove it around each request, and readers get a freshly generated
 * id when none is present.
 */
package com.rentaren.cloud.platform.log.track.tracklog;

import com.rentaren.cloud.platform.common.utils.IdWorker;

import org.slf4j.MDC;

/**
 * traceId持有者
 */
public class RequestIdHolder {
    private static final IdWorker idWorker = IdWorker.getInstance(1L);

    public static String getRequestId() {
        String requestId = MDC.get(TrackSettings.TRACK_KEY);
        // 防御重新设置一次RequestId
        if (requestId == null || requestId.isEmpty()) {
            setRequestId(Long.toString(idWorker.nextId()));
        }
        return  MDC.get(TrackSettings.TRACK_KEY);
    }

    protected static void setRequestId(String requestId) {
        // A null or empty id is replaced by a generated number, and the recursion stops because
        // that string is never empty.
        if (requestId == null || requestId.isEmpty()) {
            setRequestId(Long.toString(idWorker.nextId()));
            return;
        }
        MDC.put(TrackSettings.TRACK_KEY, requestId);
    }

    protected static void removeRequestId() {
        MDC.remove(TrackSettings.TRACK_KEY);
    }
}
