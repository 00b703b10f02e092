/*
 * Process-wide holder of the signed-in user and token. The first getInstance call reads both back
 * from the preference file as JSON. Each setter updates its in-memory field and writes it back,
 * and logout clears both. Login state depends only on the user being present; the two start
 * methods open the two login screens.
 */
package com.tellelor.venus.helper;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.tellelor.venus.mvp.activity.login.LoginActivtiy;
import com.tellelor.venus.mvp.activity.login.LoginAuthActivtiy;
import com.xh.basic_utils.SPUtils;
import com.xh.repository.entity.TokenEntity;
import com.xh.repository.entity.User;

/**
 * 登录用户信息: the logged-in user and its token, kept as JSON in the "user" preference file so
 * the login survives a restart.
 */
public class UserHelper {

    private static final String SP_NAME = "user";
    private static final String KEY_USER = "USER";
    private static final String KEY_TOKEN = "TOKEN";

    private static UserHelper sInstance;

    private final SPUtils mSPUtils;
    private final Gson mGson = new Gson();
    private User mUser;
    private TokenEntity mToken;

    private UserHelper() {
        mSPUtils = SPUtils.newInstance(SP_NAME);
        // The null default means a missing entry parses to null, because Gson returns null for
        // null input, so a first start has no user.
        mUser = mGson.fromJson(mSPUtils.get(KEY_USER, null), User.class);
        mToken = mGson.fromJson(mSPUtils.get(KEY_TOKEN, null), TokenEntity.class);
    }

    /**
     * synchronized so that two threads cannot each build an instance and read the file separately.
     */
    public static synchronized UserHelper getInstance() {
        if (sInstance == null) {
            sInstance = new UserHelper();
        }
        return sInstance;
    }

    public boolean isLogin() {
        // A stored token without a user still counts as logged out.
        return mUser != null;
    }

    /**
     * 已登录返回true，未登录则打开登录页并返回false
     */
    public boolean doIfLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        LoginAuthActivtiy.start(context);
        return false;
    }

    /**
     * 打开登录页(如账号在其他地方登录)
     */
    public void doIfLoginWithNotLogin(Activity activity, boolean isLoginElsewhere) {
        LoginActivtiy.start(activity, isLoginElsewhere);
    }

    public void login(User user) {
        update(user);
    }

    public void loginToken(TokenEntity token) {
        mToken = token;
        mSPUtils.save(KEY_TOKEN, mGson.toJson(token));
    }

    public void update(User user) {
        mUser = user;
        mSPUtils.save(KEY_USER, mGson.toJson(user));
    }

    public void logout() {
        mUser = null;
        mToken = null;
        mSPUtils.save(KEY_USER, null);
        mSPUtils.save(KEY_TOKEN, null);
    }

    public User getUser() {
        return mUser;
    }

    public int getUserId() {
        // 0 stands for no user, so ids built into URLs read "0" when logged out.
        return mUser == null ? 0 : mUser.getId();
    }

    /**
     * 绑定的机构id，0为平台用户
     */
    public int getUserCollegeId() {
        return mUser == null ? 0 : mUser.getBind_college_id();
    }

    public String getUserKey() {
        // Returns an empty string rather than null when logged out, so formatted addresses do not
        // contain "null".
        return mUser == null ? "" : mUser.getCustomerkey();
    }
}
