/*
 * Decides a permission result code by substring-matching the lowercased device manufacturer
 * against a series of vendor strings, tested in order, and handing the check to the matching
 * RomPermissionChecker method. Results are int codes for granted, denied, unknown and error. The
 * two boolean helpers run the same check with the context from ContextHolder.
 */
package com.syvetor.step.utils;

import android.content.Context;
import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.ContextHolder;
import unnamed.RomPermissionChecker;
import unnamed.StringDecryptor;

/**
 * 快捷方式权限检测辅助
 */
public class ShortcutPermission {
    public static final int RESULT_GRANTED = 0;
    public static final int RESULT_DENIED = 1;
    public static final int RESULT_UNKNOWN = 2;
    public static final int RESULT_ERROR = -1;

    private static final String decodedTag = StringDecryptor.decrypt(new byte[]{}, new byte[]{});

    /**
     * Lowercased once at class load; every vendor test in checkPermission is a contains() check on
     * this value.
     */
    private static final String manufacturer = Build.MANUFACTURER.toLowerCase();

    public static boolean isPermissionGranted() {
        // True only for RESULT_GRANTED, so denied, unknown and error all give false.
        return checkPermission(ContextHolder.getContext()) == RESULT_GRANTED;
    }

    public static boolean isPermissionUnknown() {
        // Re-runs the whole vendor check rather than reusing the result of an earlier call.
        return checkPermission(ContextHolder.getContext()) == RESULT_UNKNOWN;
    }

    public static int checkPermission(Context context) {
        // The first matching branch wins, and the result stays RESULT_UNKNOWN unless one of the
        // first four vendor branches matches.
        int result = RESULT_UNKNOWN;
        if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}))) {
            result = RomPermissionChecker.checkRomA(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}))) {
            result = RomPermissionChecker.checkRomB(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}))) {
            result = RomPermissionChecker.checkRomC(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}))) {
            result = RomPermissionChecker.checkRomD(context);
        } else if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}))) {
        } else if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{},
                new byte[]{}))) {
        }
        return result;
    }

    /**
     * Source retention only, so it is dropped at compile time and has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PermissionResult {
    }
}
