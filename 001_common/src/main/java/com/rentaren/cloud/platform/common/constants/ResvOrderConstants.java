/*
 * String codes for reservation orders, in four groups: order category, order state, per-room state
 * within an order, and price type. The groups reuse the same short digit strings, so a value only
 * means something next to the field it came from.
 */
package com.rentaren.cloud.platform.common.constants;

/**
 * All codes are strings, so compare them with equals. Order state "1" means checked in, while room
 * state "1" means still waiting to arrive; room check-in is "3".
 */
public class ResvOrderConstants {
	/**
	 * 订单分类 单系列
	 */
	public static final String REV_ORDER_TYPE_ONE = "1";
	/**
	 * 订单分类 房单
	 */
	public static final String REV_ORDER_TYPE_TWO = "2";
	/**
	 * 未抵
	 */
	public static final String REV_ORDER_STATE_NO_CHECKIN = "0";
	/**
	 * 已抵
	 */
	public static final String REV_ORDER_STATE_CHECKIN    = "1";
	/**
	 * 离店
	 */
	public static final String REV_ORDER_STATE_CHECKOUT   ="2";
	/**
	 * NOSHOW
	 */
	public static final String REV_ORDER_STATE_NOSHOW     ="3";
	/**
	 * 取消
	 */
	public static final String REV_ORDER_STATE_CANCEL    = "4";
	/**
	 * 后备
	 */
	public static final String REV_ORDER_STATE_NO_CONFIRM ="5";
	/**
	 * 拒绝
	 */
	public static final String REV_ORDER_STATE_REFUSE    = "6";
	/**
	 * 预抵
	 */
	public static final String REV_ORDER_STATE_RESUME    = "8";
	/**
	 * 未开房
	 */
	public static final String REV_ROOM_NO_ARRANGE_ROOM  = "0";
	/**
	 * 待抵房
	 */
	public static final String REV_ROOM_NO_CHECKIN       = "1";
	/**
	 * 取消房间
	 */
	public static final String REV_ROOM_CANCEL            = "2";
	/**
	 * 已抵房间
	 */
	public static final String REV_ROOM_CHECKIN          = "3";
	/**
	 * 已离房间
	 */
	public static final String REV_ROOM_CHECKOUT         = "4";
	/**
	 * 挂牌价
	 */
	public static final String REV_PRICE_TYPE_LISTING_PRICE = "0";
	/**
	 * 手工价
	 */
	public static final String REV_PRICE_TYPE_HANDWORK_PRICE= "1";
}
