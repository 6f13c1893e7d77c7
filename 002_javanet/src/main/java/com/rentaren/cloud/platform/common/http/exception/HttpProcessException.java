/*
 * A checked exception for failures while sending HTTP data, carrying a message and optionally the
 * underlying cause.
 */
package com.rentaren.cloud.platform.common.http.exception;

/**
 * HTTP处理异常
 */
public class HttpProcessException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpProcessException(String message) {
        super(message);
    }

    public HttpProcessException(String message, Throwable cause) {
        super(message, cause);
    }
}
