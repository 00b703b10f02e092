package com.tellelor.venus.event;

/**
 * Posted after login (true) and after logout (false).
 */
public class LoginEvent extends BaseEvent {

    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
