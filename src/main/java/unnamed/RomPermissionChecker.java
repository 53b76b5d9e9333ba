/*
 * Four separate checks, each reading one system store for whether this app may add launcher
 * shortcuts and turning what it finds into ShortcutPermission's result codes. None of them keeps
 * state or depends on another. The first three answer RESULT_ERROR for any exception and
 * RESULT_UNKNOWN when the data is absent or not recognised, while checkRomD can only answer
 * granted or denied.
 */
package unnamed;

import static com.syvetor.step.utils.ShortcutPermission.RESULT_DENIED;
import static com.syvetor.step.utils.ShortcutPermission.RESULT_ERROR;
import static com.syvetor.step.utils.ShortcutPermission.RESULT_GRANTED;
import static com.syvetor.step.utils.ShortcutPermission.RESULT_UNKNOWN;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Settings;

/**
 * Reads where each ROM keeps the launcher-shortcut permission, answering with ShortcutPermission's codes.
 */
public class RomPermissionChecker {

    /** AppOps mode of the install-shortcut op. */
    public static int checkRomA(Context context) {
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOpNoThrow reports a refused op as a mode instead of throwing. If there is no
            // AppOps service, appOps is null and the resulting exception gives RESULT_ERROR.
            int mode = appOps.checkOpNoThrow(10017, context.getApplicationInfo().uid, context.getPackageName());
            // Only MODE_ALLOWED and MODE_IGNORED lead to a decision; MODE_ERRORED, MODE_DEFAULT
            // and any other mode give RESULT_UNKNOWN.
            return mode == AppOpsManager.MODE_ALLOWED ? RESULT_GRANTED
                    : mode == AppOpsManager.MODE_IGNORED ? RESULT_DENIED : RESULT_UNKNOWN;
        } catch (Exception e) {
            return RESULT_ERROR;
        }
    }

    /** The launcher's settings provider, in the row titled with this app's label. */
    public static int checkRomB(Context context) {
        String label = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        // try-with-resources closes the cursor on every return, including the early one, and a
        // null cursor is accepted there and simply not closed.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://com.bbk.launcher2.settings/favorites"),
                null, "title = ?", new String[]{label}, null)) {
            // A missing provider or no row with this title both give RESULT_UNKNOWN; only the
            // first matching row is read.
            if (cursor == null || !cursor.moveToFirst()) {
                return RESULT_UNKNOWN;
            }
            int value = cursor.getInt(cursor.getColumnIndexOrThrow("shortcutPermission"));
            // For example, a value of 0 gives RESULT_UNKNOWN. A table without a shortcutPermission
            // column throws from getColumnIndexOrThrow, which becomes RESULT_ERROR.
            return value == 16 ? RESULT_GRANTED : value == 1 || value == 17 ? RESULT_DENIED : RESULT_UNKNOWN;
        } catch (Exception e) {
            return RESULT_ERROR;
        }
    }

    /** The secure setting that lists "package, 1" or "package, 0". */
    public static int checkRomC(Context context) {
        try {
            String value = Settings.Secure.getString(context.getContentResolver(), "launcher_shortcut_permission_settings");
            String packageName = context.getPackageName();
            // The granted pattern is tested first, so a value that lists both "pkg, 1" and "pkg,
            // 0" counts as granted.
            return value == null ? RESULT_UNKNOWN : value.contains(packageName + ", 1") ? RESULT_GRANTED
                    : value.contains(packageName + ", 0") ? RESULT_DENIED : RESULT_UNKNOWN;
        } catch (Exception e) {
            return RESULT_ERROR;
        }
    }

    /** The app's own install-shortcut permission. */
    public static int checkRomD(Context context) {
        // Anything other than PERMISSION_GRANTED counts as denied. checkCallingOrSelfPermission
        // also grants when the caller of an IPC holds the permission.
        return context.checkCallingOrSelfPermission("com.android.launcher.permission.INSTALL_SHORTCUT")
                == PackageManager.PERMISSION_GRANTED ? RESULT_GRANTED : RESULT_DENIED;
    }
}
