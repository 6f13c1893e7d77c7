/*
 * Holds the keys used for SMS handling. A template setting has a status, each message has a type
 * code, and each variable in a message has a Chinese label. The status flags are digit strings.
 * The type codes are camelCase identifiers, one per business event such as booking, check-in,
 * member changes or agreement-unit billing. The variable names are the Chinese label text itself,
 * so matching depends on the exact characters of each value.
 */
package com.rentaren.cloud.platform.common.constants;

/**
 * Everything here is a public static final String, so the values are compile-time constants. Code
 * that reads them gets the value inlined when it is compiled.
 */
public class SmsConstants {

	/**
	 * 短信模板设置状态
	 */
	public static final String PMS_SMS_TEMPLATE_SET_STATUS_DEFAULT= "0";	// 默认
	/**
	 * Open is "1", the only status that differs from the default.
	 */
	public static final String PMS_SMS_TEMPLATE_SET_STATUS_OPEN = "1";
	/**
	 * Closed shares the value "0" with DEFAULT, so a stored "0" cannot tell an untouched template
	 * from one switched off.
	 */
	public static final String PMS_SMS_TEMPLATE_SET_STATUS_CLOSE= "0";

	/**
	 * 短信类型
	 */
	public static final String PMS_SMS_TYPE_CODE_RESERVE						= "reserve";						// 客房预定
	/**
	 * Cancelling a booking has its own type code, separate from "reserve", so it can carry its own
	 * template.
	 */
	public static final String PMS_SMS_TYPE_CODE_CANCEL_RESERVE					        = "cancelReserve";					// 取消预定
	public static final String PMS_SMS_TYPE_CODE_CHECKIN						= "checkin";						// 客房入住
	/**
	 * Temporary members and regular members leaving have different type codes, so each can get its
	 * own checkout message.
	 */
	public static final String PMS_SMS_TYPE_CODE_TEMP_MEMBER_CHECKOUT			= "tempMemberCheckout";				// 临时会员离店
	public static final String PMS_SMS_TYPE_CODE_MEMBER_CHECKOUT				= "memberCheckout";					// 会员离店
	public static final String PMS_SMS_TYPE_CODE_MEMBER_REGISTE				        = "memberRegiste";					// 会员登记
	public static final String PMS_SMS_TYPE_CODE_MEMBER_TYPE_CHANGE			= "memberTypeChange";				// 会员类型变更
	/**
	 * An upgrade through spending is a separate event from a plain member-type change.
	 */
	public static final String PMS_SMS_TYPE_CODE_MEMBER_TYPE_CONSUMPTION_UPGRADE = "memberTypeConsumptionUpgrade";	// 会员类型消费升级
	public static final String PMS_SMS_TYPE_CODE_MEMBER_POINT_ROOM 			    = "memberPointRoom";				// 会员开房积分
	public static final String PMS_SMS_TYPE_CODE_MEMBER_POINT_GOODS				= "memberPointGoods";				// 会员购物积分
	/**
	 * Recharge rewards split by what is given, an amount or a coupon, and each has its own code.
	 */
	public static final String PMS_SMS_TYPE_CODE_MEMBER_CARD_RECHARGE_GIFT_AMOUNT= "memberCardRechargeGiftAmount";	// 会员卡充值送金额
	public static final String PMS_SMS_TYPE_CODE_MEMBER_CARD_RECHARGE_GIFT_COUPON= "memberCardRechargeGiftCoupon";		// 会员卡充值送优惠券
	public static final String PMS_SMS_TYPE_CODE_NEW_AGREEMENT_UNIT				= "newAgreementUnit";				// 新增协议单位
	/**
	 * The agreement-unit codes cover four events: creating the unit, charging to its account,
	 * recharging it and settling it.
	 */
	public static final String PMS_SMS_TYPE_CODE_AGREEMENT_UNIT_CONSUMPTION		= "agreementUnitConsumption";		// 协议单位挂账消费
	public static final String PMS_SMS_TYPE_CODE_AGREEMENT_UNIT_RECHARGE		= "agreementUnitRecharge";			// 协议单位充值
	public static final String PMS_SMS_TYPE_CODE_AGREEMENT_UNIT_BALANCE			= "agreementUnitBalance";			// 协议单位挂账结算

	/**
	 * 短信变量名称
	 */
	public static final String PMS_SMS_VARIABLE_NAME_HOTEL_NAME			= "酒店名称";				// 酒店名称
	public static final String PMS_SMS_VARIABLE_NAME_NAME					= "姓名";					// 姓名
	/**
	 * The values are the exact label strings, and they can differ from the trailing note; for
	 * example CURRENTAMOUNT below is "当前消费金额", not "消费金额".
	 */
	public static final String PMS_SMS_VARIABLE_NAME_RESVORDERCODE		    = "预订订单号";				// 预定订单号
	public static final String PMS_SMS_VARIABLE_NAME_PRECHECKINTIME		    = "预抵时间";				// 预抵时间
	public static final String PMS_SMS_VARIABLE_NAME_PRECHECKOUTTIME		    = "预离时间";				// 预离时间
	public static final String PMS_SMS_VARIABLE_NAME_RESVDAY				    = "预订天数";				// 预订天数
	public static final String PMS_SMS_VARIABLE_NAME_INHOUSEDAY			    = "入住天数";				// 入住天数
	public static final String PMS_SMS_VARIABLE_NAME_ROOMTYPE				    = "房型信息";				// 房型信息
	public static final String PMS_SMS_VARIABLE_NAME_SAVETIME				    = "保留时间";				// 保留时间
	public static final String PMS_SMS_VARIABLE_NAME_ROOMNUMBER			    = "房号";					// 房号
	public static final String PMS_SMS_VARIABLE_NAME_MEMBERTYPENAME		    = "会员类型名称";			// 会员类型名称
	/**
	 * The original and new member-type names go together for a type change, while MEMBERTYPENAME
	 * holds a single type.
	 */
	public static final String PMS_SMS_VARIABLE_NAME_ORGMEMBERTYPENAME 	    = "原会员类型名称";			// 原会员类型名称
	public static final String PMS_SMS_VARIABLE_NAME_NEWMEMBERTYPENAME 	    = "新会员类型名称";			// 新会员类型名称
	public static final String PMS_SMS_VARIABLE_NAME_CURRENTAMOUNT			= "当前消费金额";			// 消费金额
	/**
	 * AMOUNT is the available balance and CURRENTAMOUNT is the spend in this transaction, so the
	 * pair describes one consumption.
	 */
	public static final String PMS_SMS_VARIABLE_NAME_AMOUNT				    = "可用余额";				// 可用余额
	public static final String PMS_SMS_VARIABLE_NAME_ADDPOINT				    = "新增积分";				// 新增积分
	public static final String PMS_SMS_VARIABLE_NAME_POINT					= "可用积分";				// 可用积分
	public static final String PMS_SMS_VARIABLE_NAME_CARDNO				    = "会员卡卡号";			// 会员卡卡号
	public static final String PMS_SMS_VARIABLE_NAME_CARDPASSWORD			= "会员卡密码";			// 会员卡密码
	/**
	 * CURRENTPOINT is the points used now, ADDPOINT the points gained, and POINT the points left
	 * available.
	 */
	public static final String PMS_SMS_VARIABLE_NAME_CURRENTPOINT			= "当前使用积分";			// 当前使用积分
	public static final String PMS_SMS_VARIABLE_NAME_GOODSNAME				= "商品信息";				// 商品信息
	public static final String PMS_SMS_VARIABLE_NAME_GIFTAMOUNT			    = "赠送金额";				// 赠送金额
	public static final String PMS_SMS_VARIABLE_NAME_RECHARGEAMOUNT		    = "充值金额"; 			// 充值金额
	public static final String PMS_SMS_VARIABLE_NAME_COUPONNAME			    = "优惠券信息";			// 优惠券信息
	public static final String PMS_SMS_VARIABLE_NAME_LINKMAN				    = "联系人";				// 联系人
	/**
	 * Charged-to-account amounts come as current and remaining, and prepaid amounts as current and
	 * available, matching the agreement-unit message types.
	 */
	public static final String PMS_SMS_VARIABLE_NAME_CURRENTDEBITAMOUNT	= "当前挂账金额";			// 当前挂账金额
	public static final String PMS_SMS_VARIABLE_NAME_AGREEMENTUNITNAME		= "协议单位名称";			// 协议单位名称
	public static final String PMS_SMS_VARIABLE_NAME_DEBITAMOUNT			    = "剩余挂账金额";			// 剩余挂账金额
	public static final String PMS_SMS_VARIABLE_NAME_CURRENTPREBALANCE		= "当前预存金额";			// 当前预存金额
	public static final String PMS_SMS_VARIABLE_NAME_PREBALANCE			    = "可用预存金额";			// 可用预存金额
	public static final String PMS_SMS_VARIABLE_NAME_SERVICEPHONE			= "服务电话";				// 服务电话
	public static final String PMS_SMS_VARIABLE_NAME_HOTEL_ADDRESS			= "酒店地址";				// 酒店地址
}
