/*
 * Accepts a package name only when the PackageManager cannot find it, so it keeps packages that
 * are not installed on this device.
 */
package com.melverio.api.promptclient.more;

import android.content.Context;
import android.content.pm.PackageManager;

public class ExcludeInstalledFilter implements Filter<String> {

    private Context context;

    public ExcludeInstalledFilter(Context context) {
        this.context = context;
    }

    @Override
    public boolean accept(String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 requests no extra package details, because only whether the lookup succeeds
            // matters.
            manager.getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

}
