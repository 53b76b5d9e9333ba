/*
 * Robolectric tests of the shortcut-permission result codes. One test sets AppOps modes for op
 * 10017 through the shadow AppOpsManager and reads ShortcutPermission; the other writes the secure
 * setting and calls checkRomC directly.
 */
package com.syvetor.step.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ContextHolder;
import unnamed.RomPermissionChecker;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPermissionTest {

    @Test
    public void followsTheAppOpsModeOfTheShortcutOp() {
        Context context = ContextHolder.getContext();
        // Before any mode is set the op reads as allowed, so the answer is granted.
        assertTrue(ShortcutPermission.isPermissionGranted());

        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int uid = context.getApplicationInfo().uid;
        shadowOf(appOps).setMode(10017, uid, context.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(ShortcutPermission.RESULT_DENIED, ShortcutPermission.checkPermission(context));

        shadowOf(appOps).setMode(10017, uid, context.getPackageName(), AppOpsManager.MODE_ERRORED);
        // MODE_ERRORED is neither allowed nor ignored, so it falls through to unknown, which
        // matches checkRomA's mapping.
        assertTrue(ShortcutPermission.isPermissionUnknown());
    }

    @Test
    public void secureSettingListsThePackage() {
        Context context = ContextHolder.getContext();
        String setting = "launcher_shortcut_permission_settings";
        // Nothing is stored yet, so the setting reads as null and the result is unknown.
        assertEquals(ShortcutPermission.RESULT_UNKNOWN, RomPermissionChecker.checkRomC(context));
        // The other package's ", 1" does not match, because the pattern is this package's name
        // followed by ", 1"; only this package's ", 0" entry is found, which gives denied.
        Settings.Secure.putString(context.getContentResolver(), setting, "other, 1 " + context.getPackageName() + ", 0");
        assertEquals(ShortcutPermission.RESULT_DENIED, RomPermissionChecker.checkRomC(context));
        Settings.Secure.putString(context.getContentResolver(), setting, context.getPackageName() + ", 1");
        assertEquals(ShortcutPermission.RESULT_GRANTED, RomPermissionChecker.checkRomC(context));
    }
}
