/*
 * Contract for setting up, resuming and releasing an authorization page.
 */
package com.tellelor.venus.mvp.activity.auth;

public interface AuthPageConfig {

    void configAuthPage();

    void onResume();

    void release();


}
