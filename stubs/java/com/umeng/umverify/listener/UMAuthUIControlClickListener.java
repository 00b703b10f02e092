/* Stand-in for com.umeng.umverify.listener.UMAuthUIControlClickListener: taps on the auth page's
 * own controls ("700002" login button, "700003" privacy box; jsonObj {"isChecked":...}). */
package com.umeng.umverify.listener;

import android.content.Context;

public interface UMAuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
