/*
 * Wraps the Android calls the plugin uses to check a package is installed, read its version code
 * and label, test whether it is the default keyboard, and open a store or browser page. Apart from
 * the input-method check, the lookups and launchers catch platform exceptions. They fall back to
 * false, 0, null, a second intent or a toast.
 */
package com.bralerix.plugin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bralerix.plugin.R;

import java.util.List;

public class AppUtils {

    /**
     * True only when the fixed literal ends with "ikey"; the literal shown ends with "kika", so
     * this returns false.
     */
    public static boolean isForIkey() {
        return "themeTheme_Carnival_kika".endsWith("ikey");
    }

    public static boolean isPackageInstalled(@NonNull Context context, @NonNull String packageName) {
        try {
            // An absent package makes getPackageInfo throw NameNotFoundException, which maps to
            // false; the returned info is not used.
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /*
     *通过包名获取版本号
     */
    public static int getPackageVersion(Context context, String packageName) {
        // Stays 0 if either lookup below throws NameNotFoundException, so a caller comparing
        // against a minimum treats the package as too old.
        int version = 0;
        try {
            // 获得context
            Context contextPackage = context.createPackageContext(packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            // 根据包名获得packageManager
            PackageManager packageManager = contextPackage.getPackageManager();
            // 获得pkginfo
            PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return version;
    }

    public static String getApplicationName(@NonNull Context context, @NonNull String packageName) {
        PackageManager pm = context.getPackageManager();
        String applicationName = null;
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages removed with their data kept; any
            // failure leaves the name null.
            PackageInfo pInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            applicationName = pm.getApplicationLabel(pInfo.applicationInfo).toString();
        } catch (Exception e) {
        }
        return applicationName;
    }

    public static boolean isImeActivated(@NonNull Context context, @NonNull String packageName) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The secure setting holds the ID of the current default input method. A package counts as
        // activated only when one of its input methods has exactly that ID, so being installed is
        // not enough. A null setting never matches.
        String curImeId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);
        List<InputMethodInfo> list = imm.getInputMethodList();
        for (InputMethodInfo info : list) {
            if (info.getPackageName().equals(packageName)) {
                if (info.getId().equals(curImeId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param context
     * @param packageName to show details page
     */

    public static void gotoGooglePlay(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName) || context == null) {
            return;
        }
        Intent intent = new Intent();
        try {
            intent.setAction(Intent.ACTION_VIEW);
            String callerPackageName = context.getPackageName();
            // The referrer is URL-encoded (%3D for =, %26 for &). The store therefore gets
            // utm_source, utm_medium and utm_term inside one referrer parameter, with the caller's
            // package as the medium.
            intent.setData(Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + packageName + "&referrer="
                            + "utm_source%3D" + "theme" + "%26utm_medium%3D" + callerPackageName
                            + "%26utm_term%3D" + packageName));
            // Pins the store app first. If that start fails, the catch retries with no package so
            // any handler of the https link can open it. Only if that also fails does it show a
            // toast.
            intent.setPackage("com.android.vending");
            // NEW_TASK is needed when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            try {
                intent.setPackage(null);
                context.startActivity(intent);
            } catch (Exception e1) {
                Toast.makeText(context, context.getResources().getString(R.string.no_market), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void startGooglePlayOrByBrowser(Context ctx, String url) {
        try {
            // Launch Google Play
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(url));
            // Names one store activity by class; if starting it throws, the same URL goes to
            // openBrowser.
            intent.setClassName("com.android.vending",
                    "com.android.vending.AssetBrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        } catch (Exception e) {
            openBrowser(ctx, url);
        }
    }

    /**
     * Any exception, such as no app handling the URL, is swallowed here.
     */
    public static void openBrowser(Context ctx, String url) {
        try {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(it);
        } catch (Exception e) {
            //ignore
        }
    }
}
