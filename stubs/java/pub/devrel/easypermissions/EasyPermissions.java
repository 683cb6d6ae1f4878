// Stand-in for EasyPermissions 0.x (pub.devrel): runtime permission check/request and result dispatch to PermissionCallbacks.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system for perms from an Activity or support Fragment. When the system wants a rationale, the rationale
     * is shown first; declining it reports all perms as denied.
     */
    public static void requestPermissions(final Object object, String rationale, final int requestCode, final String... perms) {
        Activity activity = getActivity(object);
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale = showRationale || ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
        }
        if (!showRationale) {
            executePermissionsRequest(object, perms, requestCode);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> executePermissionsRequest(object, perms, requestCode))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (object instanceof PermissionCallbacks) {
                        ((PermissionCallbacks) object).onPermissionsDenied(requestCode, Arrays.asList(perms));
                    }
                })
                .create()
                .show();
    }

    /** Call from onRequestPermissionsResult: splits the answer into granted and denied for each receiver. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The library also runs the receiver's @AfterPermissionGranted methods for this request
        // code when every permission was granted; this stub only calls onPermissionsGranted and
        // onPermissionsDenied.
        for (Object object : receivers) {
            if (!(object instanceof PermissionCallbacks)) {
                continue;
            }
            if (!granted.isEmpty()) {
                ((PermissionCallbacks) object).onPermissionsGranted(requestCode, granted);
            }
            if (!denied.isEmpty()) {
                ((PermissionCallbacks) object).onPermissionsDenied(requestCode, denied);
            }
        }
    }

    /**
     * Only a support Fragment is handled as a fragment here, and any other object is cast to
     * Activity, so a framework android.app.Fragment throws ClassCastException in this stub,
     * whereas the library also accepts framework fragments.
     */
    private static void executePermissionsRequest(Object object, String[] perms, int requestCode) {
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) object, perms, requestCode);
        }
    }

    private static Activity getActivity(Object object) {
        return object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object;
    }
}
