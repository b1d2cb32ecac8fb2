/*
 * Holds a single compile-time debug switch, currently set to true.
 */
package com.welvotec.quanminyao;

/** 调试开关类 */
public final class DebugConfig {

    public static final boolean DEBUG = true;
}
