/*
 * Defines meal ticket codes: a status of released, recycled or recycling, and a kind of paper or
 * electronic.
 */
package com.rentaren.cloud.platform.common.constants;

public class FoodTicketConstants {
    /**
     *餐券状态   0发布  1：回收  2：回收中
     **/
    public static final String FOOD_TICKET_STATUS_RELEASE = "0";
    /**
     * Recycled is "1" and recycling is "2", so the in-progress state has the higher code.
     */
    public static final String FOOD_TICKET_STATUS_RECYCLE = "1";
    public static final String FOOD_TICKET_STATUS_RECYCLING = "2";

    /**
     *餐券   0纸质  1电子券
     **/
    public static final String FOOD_TICKET_TYPE_PAPER = "0";
    public static final String FOOD_TICKET_TYPE_ELEC = "1";
}
