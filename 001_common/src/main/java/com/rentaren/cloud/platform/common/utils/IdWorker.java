/*
 * Generates 64-bit ids by packing three parts: milliseconds since a fixed epoch, a 10-bit worker
 * id and a 12-bit sequence. getInstance keeps one instance per worker id in a concurrent map, so
 * every caller using the same worker id shares one sequence and lastTimestamp. nextId is
 * synchronized so that those two fields always change together.
 */
package com.rentaren.cloud.platform.common.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 分布式id生成器：41位时间戳(毫秒) + 10位机器id + 12位序列号
 */
public class IdWorker {
    /**
     * 起始时间 2020-01-01 00:00:00 UTC
     */
    private static final long EPOCH = 1577836800000L;
    private static final long WORKER_ID_BITS = 10L;
    private static final long SEQUENCE_BITS = 12L;
    /**
     * Both values are masks of low bits: ~(-1L << 10) is 1023, the largest worker id, and the
     * sequence mask is 4095.
     */
    private static final long MAX_WORKER_ID = ~(-1L << WORKER_ID_BITS);
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    /**
     * 每个机器id一个实例，同一机器id的调用共用一个序列
     */
    private static final Map<Long, IdWorker> INSTANCES = new ConcurrentHashMap<>();

    private final long workerId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    private IdWorker(long workerId) {
        if (workerId < 0 || workerId > MAX_WORKER_ID) {
            throw new IllegalArgumentException("workerId 需在 0 到 " + MAX_WORKER_ID + " 之间");
        }
        this.workerId = workerId;
    }

    public static IdWorker getInstance(long workerId) {
        return INSTANCES.computeIfAbsent(workerId, IdWorker::new);
    }

    /**
     * 生成下一个id，同一实例生成的id唯一且递增
     *
     * @return long
     */
    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        // 时钟回拨时沿用上次的时间戳，保证递增
        if (timestamp < lastTimestamp) {
            timestamp = lastTimestamp;
        }
        if (timestamp == lastTimestamp) {
            // The sequence wraps from 4095 to 0, which signals that all 4096 ids for this
            // millisecond have been handed out.
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // 同一毫秒内序列号用完，等待下一毫秒
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        return ((timestamp - EPOCH) << (WORKER_ID_BITS + SEQUENCE_BITS)) | (workerId << SEQUENCE_BITS) | sequence;
    }
}
