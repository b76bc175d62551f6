/*
 * Named int constants for bit flags that can be combined with | and tested with &.
 */
package com.sap.xscript.data;

abstract class SystemFlags
{
    public static final int CACHE_SELECT = 1;
    public static final int CACHED_SELECT = 2;
    /**
     * IS_NEW, IS_LOCAL and CACHE_SELECT all equal 1, and IS_SYSTEM, IS_CREATED and CACHED_SELECT
     * all equal 2, so which name applies depends on the field the bits are read from. From
     * IS_CREATED on, each constant doubles the previous one, up to 2048.
     */
    public static final int IS_NEW = 1;
    public static final int IS_LOCAL = 1;
    public static final int IS_SYSTEM = 2;
    public static final int IS_CREATED = 2;
    public static final int IS_UPDATED = 4;
    public static final int IS_DELETED = 8;
    public static final int IS_PENDING = 16;
    public static final int IS_DEFERRED = 32;
    public static final int IS_PATCH = 64;
    public static final int IS_PATCHED = 128;
    public static final int FLAG_UPSERT = 256;
    public static final int IN_UPLOAD = 512;
    public static final int IN_DOWNLOAD = 1024;
    public static final int IN_SYNC_TRAN = 2048;
}
