/*
 * Declares a public class with no members.
 */
package com.module.modulebase.manager;

public class JumpMethod {
}
