/*
 * Starts a phone call to a given number with an ACTION_CALL intent.
 */
package com.xh.basic_utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * 拨打电话，调用前需已获得 CALL_PHONE 权限
     */
    public static void dialPhone(Context context, String phone) {
        // ACTION_CALL places the call at once instead of opening the dialer; the number is
        // appended after the tel: scheme as given.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
