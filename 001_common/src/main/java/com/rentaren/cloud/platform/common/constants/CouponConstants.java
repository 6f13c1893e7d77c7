/*
 * Defines coupon type codes 1 to 5. This numbering differs from MarketingConstants, where discount
 * is "2" rather than "3".
 */
package com.rentaren.cloud.platform.common.constants;

public class CouponConstants {
    /**
     * 优惠券类型
     */
    public static final String COUPON_TYPE_FULL_CUT = "1";
    public static final String COUPON_TYPE_FIXED = "2";
    public static final String COUPON_TYPE_DISCOUNT = "3";
    public static final String COUPON_TYPE_NO_DOORSILL = "4";
    public static final String COUPON_TYPE_GIVE_ROOM="5";

}
