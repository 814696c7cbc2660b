package com.alrirel.microschoolparent.permission;

/**
 * <p>
 * 权限管理中的不同权限状态
 * </p>
 */

enum Permissions {
    GRANTED, //允许
    DENIED, //拒绝
    NOT_FOUND;//不存在
}
