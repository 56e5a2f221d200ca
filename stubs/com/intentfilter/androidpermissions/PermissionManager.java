// Stand-in for com.intentfilter:android-permissions (not served): checks the permissions and asks
// the activity for the missing ones.
package com.intentfilter.androidpermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PermissionManager {

    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager getInstance(Context context) {
        return new PermissionManager(context);
    }

    public void checkPermissions(Collection<String> permissions, PermissionRequestListener listener) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(missing.toArray(new String[0]), 1);
        }
        // Denial is reported at once, before the user answers the request, whereas the library
        // waits for the answer.
        listener.onPermissionDenied();
    }

    public interface PermissionRequestListener {

        void onPermissionGranted();

        void onPermissionDenied();
    }
}
