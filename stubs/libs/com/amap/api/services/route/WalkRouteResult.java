/*
 * Plain stand-in for the AMap search SDK: a walk route answer (never searched here).
 */
package com.amap.api.services.route;

public class WalkRouteResult {
}
