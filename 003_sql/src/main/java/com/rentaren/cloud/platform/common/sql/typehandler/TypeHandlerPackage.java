/*
 * Marker interface that declares no methods or constants.
 */
package com.rentaren.cloud.platform.common.sql.typehandler;

public interface TypeHandlerPackage {
}
