/*
 * Defines marketing codes: four coupon kinds, four coupon states from unbound "0" to expired "3",
 * and five campaign kinds. The coupon type numbering is separate from CouponConstants, where "2"
 * means fixed rather than discount.
 */
package com.rentaren.cloud.platform.common.constants;

public class MarketingConstants {
    /**
     * 优惠券类型<br />
     * 1代金券<br />
     * 2折扣券<br />
     * 3有条件房券<br />
     * 4无条件房券<br />
     */
    public static final String COUPON_TYPE_VOUCHER = "1";
    public static final String COUPON_TYPE_DISCOUNT = "2";
    public static final String COUPON_TYPE_CONDITIONAL_ROOM = "3";
    public static final String COUPON_TYPE_UNCONDITIONAL_ROOM="4";

    /**
     * 0未绑定<br />
     * 1未使用<br />
     * 2已使用<br />
     * 3已过期<br />
     */
    public static final String NO_BOUND_COUPON = "0";
    public static final String UNUSED_COUPON = "1";
    /**
     * USED_COUPON has the same value, "2", as AccountConstants.COUPON_STATE_USED.
     */
    public static final String USED_COUPON="2";
    public static final String EXPIRED_COUPON="3";

    /**
     * 满减<br />
     * 首次入住<br />
     * 节假日<br />
     * 拉新<br />
     * 连住<br />
     */
    public static final String MONEY_OFF="1";
    public static final String FIRST_RESIDE="2";
    public static final String HOLIDAYS="3";
    public static final String EARLY_CUSTOMER_ATTRACTION="4";
    public static final String STAY_OVER="5";

}
