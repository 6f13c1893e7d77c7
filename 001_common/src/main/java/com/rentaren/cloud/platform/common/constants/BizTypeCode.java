/*
 * Defines a fixed three-level tree of business codes for payments (付款) and charges (消费), each with
 * a debit/credit direction, a parent code, a level, an optional payment-method value and a number.
 * Level-1 roots have parent "0", level-2 groups point at a root code, and level-3 leaves point at
 * a group code. A static map built once at class load lets callers find a constant by its code
 * string. Callers can then list a node's direct children by scanning that map. Every field has a
 * public setter, so a change to any constant is seen by all code that uses it.
 */
package com.rentaren.cloud.platform.common.constants;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each constant is a single JVM-wide instance, so its fields act as global settings rather than
 * per-request values.
 */
public enum BizTypeCode {
	// 款项，父编码=0
	BIZ_PAY("bizPay", "付款", 1, "付款", "0", 1,null,0),
			// 一级：现金
			PAY_CASH("payCash", "现金", 1, "付款", "bizPay", 2,null,1),
			/**
			 * Leaves under different parents can share a payMethod value: CASH_DEPOSIT here and
			 * CASH_PRE_RECEIVE under payReceived both carry "1".
			 */
			CASH_DEPOSIT("cashDeposit", "现金押金", 1, "付款", "payCash", 3, "1",10), CASH_RECEIVE("cashReceive", "现金收款",1, "付款", "payCash", 3, "1",20),
			/**
			 * Refund leaves take direction -1 while their sibling receipts take 1, so a refund
			 * entry is booked on the opposite side from a receipt.
			 */
			CASH_REFUND("cashRefund", "现金退款", -1, "付款", "payCash", 3, "1",30), CASH_FRONT("cashFront", "现金订金",1, "付款", "payCash", 3, "1",40),
			// 一级：微信
			PAY_WX("payWX", "微信", 1, "付款", "bizPay", 2,null,5),
			WX_RECEIVE("wxReceive", "微信收款", 1, "付款", "payWX", 3, "7",50),
			WX_REFUND("wxRefund", "微信退款", -1, "付款", "payWX", 3, "7",60), WX_DEPOSIT("wxDeposit", "微信押金", 1, "付款", "payWX", 3, "7",70),
			WX_FRONT("wxFront", "微信订金", 1, "付款", "payWX", 3, "7",80),
			// 一级：支付宝
			PAY_ALI("payAli", "支付宝", 1, "付款", "bizPay", 2,null,10),
			ALI_RECEIVE("aliReceive", "支付宝收款", 1, "付款", "payAli", 3, "6",90), 
			ALI_REFUND("aliRefund", "支付宝退款", -1, "付款", "payAli", 3, "6",100),
			ALI_DEPOSIT("aliDeposit", "支付宝押金", 1, "付款", "payAli", 3, "6",110), 
			ALI_FRONT("aliFront", "支付宝订金", 1, "付款", "payAli", 3, "6",120),
			// 一级：银行卡
			PAY_BANKCARD("payBankCard", "国内银行卡", 1, "付款", "bizPay", 2,null,15),
			BANKCARD_RECEIVE("bankcardReceive", "银行卡收款", 1, "付款", "payBankCard", 3, "2",130),
			BANKCARD_REFUND("bankcardRefund", "银行卡退款", -1, "付款", "payBankCard", 3, "2",140),
			BANKCARD_DEPOSIT("bankcardDeposit", "银行卡押金", 1, "付款", "payBankCard", 3, "2",150),
			BANKCARD_FRONT("bankcardFront", "银行卡订金", 1, "付款", "payBankCard", 3, "2",160),
			// 一级：挂账
			PAY_TRANSFER("payTransfer", "挂账", 1, "付款", "bizPay", 2,null,20),
			TRANSFER_PAY("transferPay", "挂账支付", 1, "付款", "payTransfer", 3, "10",170),
			// 一级：会员卡
			PAY_MEMBERCARD("payMemberCard", "会员卡", 1, "付款", "bizPay", 2,null,25),
			MEMBER_CARD_RECEIVE("memberCardReceive", "会员卡收款", 1, "付款", "payMemberCard", 3, "5",180),
			MEMBER_CARD_REFUND("memberCardRefund", "会员卡退款", -1, "付款", "payMemberCard", 3, "5",190),
			// 一级：代金券
			PAY_TICKET("payTicket", "代金券", 1, "付款", "bizPay", 2,null,30),
			DISCOUNT_TICKET("discountTicket", "积分换房代金券", 1, "付款", "payTicket", 3, "8",200),
			FREE_SINGLE_TICKET("freeSingleTicket", "免单代金券", 1, "付款", "payTicket", 3, "8",210),
			SELF_USE_TICKET("selfUseTicket", "自用房代金券", 1, "付款", "payTicket", 3, "8",220),
			FREE_TICKET("freeTicket", "免费房代金券", 1, "付款", "payTicket", 3, "8",230),
			MARKET_TICKET("marketTicket", "市场营销代金券", 1, "付款", "payTicket", 3, "8",240),
			COUPON_TICKET("couponTicket", "普通优惠券", 1, "付款", "payTicket", 3, "8",250),
			// 一级：代付
			PAY_ANOTHER("another", "代付", 1, "付款","bizPay", 2,null,35),
			/**
			 * Direction is set per leaf and is not taken from the parent: under "another",
			 * PERSON_BUY and TEAM_BUY are -1 while OTHER_PAY and TEAM_PAY are 1.
			 */
			PERSON_BUY("personBuy", "替人支付", -1, "付款", "another", 3, null,260),
			OTHER_PAY("otherPay", "请人代付", 1, "付款", "another", 3, null,270),
			TEAM_BUY("teamBuy", "替房间付", -1, "付款", "another", 3, null,280),
			TEAM_PAY("teamPay", "主账代付", 1, "付款", "another", 3, null,290),
			// 一级：其它
			PAY_OTHER("payOther", "其它", 1, "付款", "bizPay", 2,null,40),
			ROUND_PAY("roundPay", "抹零", 1, "付款", "payOther", 3, null,300),
			DISCOUNT_ROOM_FEE("discountRoomFee", "房费折扣", 1, "付款", "payOther", 3, null,302),
			// 一级：OTA
			PAY_PRE_AUTHORIZATION("payAuthorization", "OTA", 1, "付款", "bizPay", 2,null,45),
			AUTHORIZATION_DEPOSIT("authorizationDeposit", "预授权押金", 1, "付款", "payAuthorization", 3, "10",310),
			AUTHORIZATION_FRONT("authorizationFront", "预授权订金", 1, "付款", "payAuthorization", 3, null,320),
			
			//一级：预收款
			PAY_RECEIVED("payReceived", "预收款", 1, "付款", "bizPay", 2,null,50),
			CASH_PRE_RECEIVE("cashPreReceive", "预收款现金收款", 1, "付款", "payReceived", 3, "1",330),
			CHECK_PRE_RECEIVE("checkPreReceive", "预收款支票收款", 1, "付款", "payReceived", 3, "3",340),
			BANKCARD_PRE_RECEIVE("bankcardPreReceive", "预收款银行卡收款", 1, "付款", "payReceived", 3, "2",350),
			ALI_PRE_RECEIVE("aliPreReceive", "预收款支付宝收款", 1, "付款", "payReceived", 3, "6",360),
			WX_PRE_RECEIVE("wxPreReceive", "预收款微信收款", 1, "付款", "payReceived", 3, "7",370),
			MEMBER_CARD_PRE_RECEIVE("memberCardPreReceive", "预收款会员卡收款", 1, "付款", "payReceived", 3, "5",380),
			
			/**
			 * Pre-receipt refunds share the payReceived parent with the receipts above and use
			 * nums 382 to 389, which fit between MEMBER_CARD_PRE_RECEIVE (380) and BALANCE_MONEY
			 * (390).
			 */
			CASH_PRE_RECEIVE_REFUND("cashPreReceiveRefund", "预收款现金退款", -1, "付款", "payReceived", 3, "1",382),
			CHECK_PRE_RECEIVE_REFUND("checkPreReceiveRefund", "预收款支票退款", -1, "付款", "payReceived", 3, "3",384),
			BANKCARD_PRE_RECEIVE_REFUND("bankcardPreReceiveRefund", "预收款银行卡退款", -1, "付款", "payReceived", 3, "2",386),
			ALI_PRE_RECEIVE_REFUND("aliPreReceiveRefund", "预收款支付宝退款", -1, "付款", "payReceived", 3, "6",387),
			WX_PRE_RECEIVE_REFUND("wxPreReceiveRefund", "预收款微信退款", -1, "付款", "payReceived", 3, "7",388),
			MEMBER_CARD_PRE_RECEIVE_REFUND("memberCardPreReceiveRefund", "预收款会员卡退款", -1, "付款", "payReceived", 3, "5",389),
			
			//一级：中介单位结算
			PAY_UNIT_BALANCE("payUnitBalance", "中介单位结算", 1, "付款", "bizPay", 2,null,55),
			BALANCE_MONEY("balanceMoney", "现金结算", 1, "付款", "payUnitBalance", 3, "1",390),
			BALANCE_BANK("balanceBank", "银行卡结算", 1, "付款", "payUnitBalance", 3, "2",400),
			BALANCE_Ali("balanceAli", "支付宝结算", 1, "付款", "payUnitBalance", 3, "6",410),
			BALANCE_WX("balanceWx", "微信结算", 1, "付款", "payUnitBalance", 3, "7",420),
			BALANCE_RECEIVED("balanceReceive", "预收款结算", 1, "付款", "payUnitBalance", 3, "4",430),
			BALANCE_CHECK("balancecheck", "支票结算", 1, "付款", "payUnitBalance", 3, "3",440),
			PAY_COMMISSION("balanceCommission", "佣金结算", 1, "付款", "payUnitBalance", 3, null,450),
			/**
			 * These two settlement leaves are -1 and have no payMethod, unlike the other
			 * payUnitBalance leaves.
			 */
			TRANSFER_COMPANY_BUY("transferCompanyBuy", "单位挂账", -1, "付款", "payUnitBalance", 3, null,460),
			TRANSFER_AGENT_BUY("transferAgentBuy", "中介挂账", -1, "付款", "payUnitBalance", 3, null,470),
			//一级：会员充值
			PAY_MEMBER_RECHARGE("memberRecharge", "会员充值", 1, "付款", "bizPay", 2,null,60),
			/**
			 * Recharge leaves are -1 even though PAY_MEMBER_RECHARGE itself is 1; the matching
			 * cancel leaves further down are 1, so a recharge and its cancellation offset each
			 * other.
			 */
			MONEY_RECHARGE("moneyRecharge", "现金充值", -1, "付款", "memberRecharge", 3, "1",480),
			BANK_RECHARGE("bankRecharge", "银行卡充值", -1, "付款", "memberRecharge", 3, "2",490),
			ALI_RECHARGE("aliRecharge", "支付宝充值", -1, "付款", "memberRecharge", 3, "6",500),
			WX_RECHARGE("wxRecharge", "微信充值", -1, "付款", "memberRecharge", 3, "7",510),
			RECHARGE_LARGESS("rechargeLargess", "充值赠送", -1, "付款", "memberRecharge", 3, null,520),
			CANCEL_MONEY_RECHARGE("cancelMoneyRecharge", "撤销现金充值", 1, "付款", "memberRecharge", 3, null,530),
			CANCEL_BANK_RECHARGE("cancelBankRecharge", "撤销银行卡充值", 1, "付款", "memberRecharge", 3, null,532),
			CANCEL_ALI_RECHARGE("cancelAliRecharge", "撤销支付宝充值", 1, "付款", "memberRecharge", 3, null,534),
			CANCEL_WX_RECHARGE("cancelWxRecharge", "撤销微信充值", 1, "付款", "memberRecharge", 3, null,536),
			CANCEL_LARGESS("cancelLargess", "撤销赠送", 1, "付款", "memberRecharge", 3, null,540),
			
			
			
	// 结账码（消费码），父编码=0
	BIZ_BUY("bizBuy", "消费", 1, "消费", "0", 1,null,0),
	// 一级，房间收入
	BUY_ROOM("buyRoom", "房费", 1, "消费", "bizBuy", 2,null,1), 
	// 二级
	ALL_DAY_FEE("allDayFee", "加收全天房费", -1, "消费", "buyRoom", 3,null,10), HALF_DAY_FEE("halfDayFee", "加收半天房费", -1, "消费", "buyRoom", 3,null,20), 
	/**
	 * Every charge leaf shown has direction -1 and a null payMethod.
	 */
	ADD_HOUR_ROOM_FEE("hourRoomFee", "加收钟点房费", -1, "消费", "buyRoom", 3,null,30), NIGHT_AUTH_FEE("nightAuthFee", "夜审房费", -1, "消费", "buyRoom", 3,null,40),
	HOUR_ROOM_FEE("hourRoomPriceFee", "钟点房费", -1, "消费", "buyRoom", 3,null,50), HAND_DAY_FEE("handDayFee", "手工房费", -1, "消费", "buyRoom", 3,null,60),
	MIDNIGHT_ROOM_FEE("midnightRoomFee", "午夜房费", -1, "消费", "buyRoom", 3,null,70), BED_FEE("bedFee", "加床费", -1, "消费", "buyRoom", 3,null,80),
	NOSHOW_ROOM_FEE("noshowRoomFee", "NOSHOW房费", -1, "消费", "buyRoom", 3,null,100), 
	// 一级，餐饮
	BUY_CATER("buyCater", "餐饮", 1, "消费", "bizBuy", 2,null,5),
	// 二级
	FOOD_FEE("foodFee", "餐饮费", -1, "消费", "buyCater", 3,null,110), BREAKFAST_FEE("breakfastFee", "早餐费", -1, "消费", "buyCater", 3,null,120),
	LUNCH_FEE("lunchFee", "中餐费", -1, "消费", "buyCater", 3,null,130), DINNER_FEE("dinnerFee", "晚餐费", -1, "消费", "buyCater", 3,null,140),
	FOOD_SERVICE_FEE("foodServiceFee", "服务费", -1, "消费", "buyCater", 3,null,150), TEA_WATER_FEE("teaWaterFee", "茶水费", -1, "消费", "buyCater", 3,null,155),
	// 一级，电话
	BUY_TEL("buyTel", "电话", -1, "消费", "bizBuy", 2,null,10),
	// 二级
	TEL_FEE("telFee", "市内电话费", -1, "消费", "buyTel", 3,null,160), INTERNATIONAL_TEL_FEE("internationalTelFee", "国际电话费", -1, "消费", "buyTel", 3,null,170),
	LOCAL_TEL_FEE("localTelFee", "本地电话费", -1, "消费", "buyTel", 3,null,180),
	// 一级，商务中心
	BUY_COMMERCIAL("buyCommercial", "商务中心", 1, "消费", "bizBuy", 2,null,15),
	// 二级
	COPY_FEE("copyFee", "复印", -1, "消费", "buyCommercial", 3,null,190), TAX_FEE("taxFee", "传真", -1, "消费", "buyCommercial", 3,null,200),
	PRINT_FEE("printFee", "打印", -1, "消费", "buyCommercial", 3,null,210), TEL_CENTER_FEE("telCenterFee", "电话", -1, "消费", "buyCommercial", 3,null,220),
	TRAIN_FEE("trainFee", "火车票", -1, "消费", "buyCommercial", 3,null,230), AIR_TICKET_FEE("airTicket", "机票", -1, "消费", "buyCommercial", 3,null,240),
	HANDLING_FEE("handlingFee", "代收手续费", -1, "消费", "buyCommercial", 3,null,250), LAUNDRY_FEE("laundryFee", "洗衣费", -1, "消费", "buyCommercial", 3,null,260),
	/**
	 * num is not unique: GATE_TICKET_FEE here and WATER_FEE under buyApartment both carry 270, and
	 * rank-1 roots both carry 0.
	 */
	GATE_TICKET_FEE("gateTicketFee", "代收门票", -1, "消费", "buyCommercial", 3,null,270),
	// 一级，公寓
	BUY_APARTMENT("buyApartment", "公寓", 1, "消费", "bizBuy", 2,null,20),
	// 二级
	WATER_FEE("waterFee", "水费", -1, "消费", "buyApartment", 3,null,270), ELE_FEE("eleFee", "电费", -1, "消费", "buyApartment", 3,null,280),
	INTERNET_FEE("internetFee", "上网费用", -1, "消费", "buyApartment", 3,null,290), GAS_FEE("gasFee", "天然气费用", -1, "消费", "buyApartment", 3,null,300),
	HOT_WATER_FEE("hotWaterFee", "热水费", -1, "消费", "buyApartment", 3,null,310), BREAK_FEE("breakFee", "违约金", -1, "消费", "buyApartment", 3,null,320),
	PROPERTY_FEE("propertyFee", "物业费", -1, "消费", "buyApartment", 3,null,330),
	// 一级，会议
	BUY_MEETING("buyMeeting", "会议", 1, "消费", "bizBuy", 2,null,25),
	// 二级
	MEETING_FEE("meetingFee", "会议费", -1, "消费", "buyMeeting", 3,null,340), MEETING_EQP_FEE("mettingEqpFee", "会议室设备费用", -1, "消费", "buyMeeting", 3,null,350),
	// 一级，赔偿
	BUY_COMPENSATION("buyCompensation", "赔偿", 1, "消费", "bizBuy", 2,null,30),
	// 二级
	COMPENSATION_FEE("compensationFee", "赔偿费", -1, "消费", "buyCompensation", 3,null,360),
	// 一级，租借
	BUY_RENT("buyRent", "租借", 1, "消费", "bizBuy", 2,null,31),
	// 二级
	RENT_FEE("rentFee", "租借费", -1, "消费", "buyRent", 3,null,365), 
	// 一级，小商品
	BUY_GOODS("buyGoods", "小商品", -1, "消费", "bizBuy", 2,null,35),
	// 二级
	ROOM_GOODS_FEE("roomGoodsFee", "客房小商品费", -1, "消费", "buyGoods", 3,null,370), FRONT_GOODS_FEE("frontGoodsFee", "前台小商品费", -1, "消费", "buyGoods", 3,null,380),
	EXPIRE_GOODS_FEE("expireGoodsFee", "超市小商品费", -1, "消费", "buyGoods", 3,null,390),
	// 一级，卡费
	BUY_MEMBERCARD("buyMemberCard", "卡费", 1, "消费", "bizBuy", 2,null,40),
	// 二级
	MEMBER_CARD_FEE("memberCardFee", "会员卡费", -1, "消费", "buyMemberCard", 3,null,400), MEMBER_UPDATE_FEE("memberUpdateFee", "会员卡升级费", -1, "消费", "buyMemberCard", 3,null,410),
	MEMBER_REMAKE_FEE("memberRemakeFee", "会员卡补卡费", -1, "消费", "buyMemberCard", 3,null,411),
	// 一级，税费
	BUY_TAX("buyTax", "税费", 1, "消费", "bizBuy", 2,null,45),
	// 二级
	PAY_TAX_FEE("payTaxFee", "税费", -1, "消费", "buyTax", 3,null,420),
	// 一级，康乐
	HEALTH_HAPPY("healthHappy", "康乐", 1, "消费", "bizBuy", 2,null,50),
	// 二级
	CHESS_FEE("chessFee", "棋牌", -1, "消费", "healthHappy", 3,null,430), KTV_FEE("ktvFee", "KTV", -1, "消费", "healthHappy", 3,null,435),
	/**
	 * WASH_FOOT_FEE ends the constant list; the semicolon after it separates the constants from
	 * the fields and methods.
	 */
	SHOWER_FEE("showerFee", "洗浴", -1, "消费", "healthHappy", 3,null,440), WASH_FOOT_FEE("washFootFee", "足浴", -1, "消费", "healthHappy", 3,null,445);

	/**
	 * Key under which the constant is stored in lookup, and the value that children hold as their
	 * parentCode.
	 */
	private String code;
	private String desc;
	private String type;
	private String parentCode;//父编码
	private int rank;//级别
	/**
	 * Null on every rank-1 and rank-2 entry and on some leaves, so callers must handle null.
	 */
	private String payMethod;
	/**
	 * Number set per constant; only unique where the constant list happens to keep it so.
	 */
	private int num;

	/**
	 * Filled once, in the static block; no method shown adds or removes entries afterwards.
	 */
	private static final Map<String, BizTypeCode> lookup = new HashMap<String, BizTypeCode>();

	/**
	 * Enum constants are built before any static block runs, so the constructor cannot touch
	 * lookup; this block fills it after all constants exist.
	 */
	static
	{
		// If two constants shared a code, the one put later would replace the earlier one in the
		// map.
		for (BizTypeCode s : EnumSet.allOf(BizTypeCode.class))
			lookup.put(s.getCode(), s);
	}

	/**
	 * Returns null for a code with no constant, including null itself, since HashMap accepts a
	 * null key.
	 */
	public static BizTypeCode getBizTypeCode(String code)
	{
		return lookup.get(code);
	}
	
	/**
	 * Returns only direct children, not deeper levels: passing BIZ_PAY yields the rank-2 groups
	 * such as PAY_CASH, not their leaves.
	 */
	public static List<BizTypeCode> getBizTypeByParent(BizTypeCode parentBizType){
		List<BizTypeCode> bizTypeList=new ArrayList<BizTypeCode>();
		// HashMap key order is unspecified, so the result list does not follow declaration order
		// or num; sort it if order matters.
		for (String key : lookup.keySet()) {
			// A null argument throws NullPointerException here, and no root is ever returned
			// because no constant has the code "0".
			if(lookup.get(key).getParentCode().equals(parentBizType.getCode())){
				bizTypeList.add(lookup.get(key));
			}
		}
		return bizTypeList;
	}

	// 消费类型分消费和付款
	public static final String BIZ_TYPE_BUY = "消费";
	/**
	 * These two strings are the only values passed as type to the constants, so type can be
	 * compared against them with equals.
	 */
	public static final String BIZ_TYPE_PAY = "付款";

	public String getCode() {
		return this.code;
	}
	
	/**
	 * lookup keeps the code read at class load, so after this call getBizTypeCode finds the
	 * constant only by its old code, and children still refer to it by the old code.
	 */
	public void setCode(String code) {
		this.code = code;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	
	/**
	 * -1 借 1 贷
	 */
	public long getDirection() {
		return direction;
	}

	/**
	 * Changes direction for every user of this constant, not just the caller.
	 */
	public void setDirection(long direction) {
		this.direction = direction;
	}

	public String getDesc() {
		return desc;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getParentCode() {
		return parentCode;
	}

	public void setParentCode(String parentCode) {
		this.parentCode = parentCode;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	/**
	 * Declared after the methods, which Java allows; it holds the constructor's direction
	 * argument.
	 */
	private long direction;

	/**
	 * Enum constructors are implicitly private and can only be called by the constant declarations
	 * above.
	 */
	private BizTypeCode(String code, String desc, long direction, String type, String parentCode,int rank,String payMethod,int num) {
		this.code = code;
		this.desc = desc;
		this.type = type;
		this.direction = direction;
		this.parentCode=parentCode;//父编码
		this.rank=rank;//级别
		this.payMethod=payMethod;
		this.num=num;
	}
}
