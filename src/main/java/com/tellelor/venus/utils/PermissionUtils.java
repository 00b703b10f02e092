/*
 * Checks and requests Android runtime permissions and reports the outcome through a listener
 * instead of the caller's own callbacks. Both request paths first call checkPermission and report
 * success at once if everything is granted; otherwise request adds a headless PermissionFragment
 * that asks the system and reports back. requestPermissionWithHintDialog shows
 * PermissionAuthHintDialog first and requests only after the user confirms.
 * requestPermissionWithOne asks directly, and with a RequestPermissionGoListener it can open the
 * app settings page when a refusal cannot be asked again.
 */
package com.tellelor.venus.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tellelor.venus.widget.dialog.PermissionAuthHintDialog;

/**
 * 运行时权限. Context must be a FragmentActivity: the request runs in a small fragment added to it,
 * so callers need no onRequestPermissionsResult of their own.
 */
public class PermissionUtils {

    public interface RequestPermissionListener {
        void onSuccess();

        void onFailed();
    }

    public interface RequestPermissionGoListener extends RequestPermissionListener {
        /**
         * 权限被永久拒绝，已打开应用设置页
         */
        void onGoSetting();
    }

    /**
     * Returns true only if every given permission is granted; with no permissions the loop never
     * runs and the result is true.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 先显示说明(hint)，用户同意后再申请
     */
    public static void requestPermissionWithHintDialog(final Context context, String hint,
                                                       final RequestPermissionListener listener, final String... permissions) {
        if (checkPermission(context, permissions)) {
            listener.onSuccess();
            return;
        }
        PermissionAuthHintDialog.show(context, hint, new PermissionAuthHintDialog.CompleteCallback() {
            @Override
            public void onComplete() {
                // request checks again, so a grant that happened while the dialog was open still
                // reports success without a system prompt; the fragment tag is fixed for this
                // path.
                request(context, "permission", listener, permissions);
            }

            @Override
            public void onExit() {
                // Leaving the hint dialog counts as a refusal, and no request is made.
                listener.onFailed();
            }
        });
    }

    /**
     * 直接申请一次; permanently refused permissions send the user to the app settings.
     */
    public static void requestPermissionWithOne(Context context, String tag,
                                                RequestPermissionGoListener listener, String... permissions) {
        request(context, tag, listener, permissions);
    }

    private static void request(Context context, String tag, RequestPermissionListener listener, String... permissions) {
        if (checkPermission(context, permissions)) {
            listener.onSuccess();
            return;
        }
        // The listener and permissions are set on the fragment object itself before it is added,
        // not in its arguments, so they exist only in this instance.
        PermissionFragment fragment = new PermissionFragment();
        fragment.mListener = listener;
        fragment.mPermissions = permissions;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .add(fragment, tag).commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {
        private RequestPermissionListener mListener;
        private String[] mPermissions;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mListener == null) {
                // recreated without its caller: nothing to report to
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is the only one used; onRequestPermissionsResult does not check it.
            requestPermissions(mPermissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // The fragment removes itself before reporting, so each request adds exactly one
            // fragment and it does not stay in the activity.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            boolean neverAsk = false;
            // An empty result array counts as not granted, since granted starts false in that case
            // and the loop never runs.
            boolean granted = grantResults.length > 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    // A false rationale answer for any denied permission sets neverAsk. Example:
                    // results {GRANTED, DENIED}, with rationale false for the second, give granted
                    // false and neverAsk true.
                    neverAsk |= !shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            if (granted) {
                mListener.onSuccess();
            } else if (neverAsk && mListener instanceof RequestPermissionGoListener) {
                // Only a RequestPermissionGoListener is sent to the settings page; a plain
                // listener with neverAsk set falls through to onFailed.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", requireContext().getPackageName(), null)));
                ((RequestPermissionGoListener) mListener).onGoSetting();
            } else {
                mListener.onFailed();
            }
        }
    }
}
