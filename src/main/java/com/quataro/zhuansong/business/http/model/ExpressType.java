/*
 * Holds a single int code constant for one express type.
 */
package com.quataro.zhuansong.business.http.model;

public class ExpressType {
    public static final int Express_TYPE_SONG = 1;
}
