/* Stand-in for com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2. */
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnCompletionListener2 {
    void onCompletion();
}
