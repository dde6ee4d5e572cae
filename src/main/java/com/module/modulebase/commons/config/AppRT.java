/*
 * Holds one compile-time debug flag, which is fixed to false.
 */
package com.module.modulebase.commons.config;

public class AppRT {

    public static final boolean DEBUG = false;

}
