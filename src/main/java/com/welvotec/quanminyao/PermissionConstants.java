/*
 * Groups permission name strings as constants; the nested class holds the push-message permission
 * name.
 */
package com.welvotec.quanminyao;

/** 权限类 */
public final class PermissionConstants {

    /**
     * JPUSH权限类
     */
    public static final class JPushPermission {

        public static final String JPUSH_MESSAGE = "com.welvotec.quanminyao.permission.JPUSH_MESSAGE";
    }
}
