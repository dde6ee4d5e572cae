/*
 * Holds a list of order id strings, which is null until assigned.
 */
package com.quataro.zhuansong.business.http.model;

import java.util.List;

public class UnFinishOrder {

    public List<String> order_id;

}
