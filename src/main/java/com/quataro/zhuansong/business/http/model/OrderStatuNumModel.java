/*
 * Four public counters, one per order state, each defaulting to zero.
 */
package com.quataro.zhuansong.business.http.model;

public class OrderStatuNumModel {

    public int unpaid;
    public int conduct;
    public int completed;
    public int cancelled;
}
