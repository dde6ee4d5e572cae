/*
 * Plain stand-in for the AMap search SDK: the answer to a geocode request (the app asks none).
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
