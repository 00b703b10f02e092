/*
 * Keeps two one-way flags in the "policy" preference store, recording whether the privacy policy
 * and the children's privacy notice have been shown. One lazily created singleton wraps a single
 * SPUtils. Getters default to false and setters only ever write true, so nothing here clears a
 * flag.
 */
package com.tellelor.venus.utils;

import com.xh.basic_utils.SPUtils;

/**
 * describe : 准备SP缓存
 */

public class GuideSPUtils {

    private final SPUtils mSPUtils;

    private static final String SP_NAME = "policy";

    /**
     * 隐私政策
     */
    private static final String USER_PRIVACY_POLICY = "USER_PRIVACY_POLICY";
    /**
     * 儿童隐私
     */
    private static final String CHILDREN_PRIVACY_POLICY = "CHILDREN_PRIVACY_POLICY";

    private GuideSPUtils() {
        mSPUtils = SPUtils.newInstance(SP_NAME);
    }

    /**
     * INSTANCE is created on the first getInstance() call, and JVM class initialization makes sure
     * it is built only once.
     */
    private static class Holder {
        private static final GuideSPUtils INSTANCE = new GuideSPUtils();
    }

    public static GuideSPUtils getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 隐私政策 是否展示过
     */
    public boolean isPrivacyPolicyShown() {
        return mSPUtils.get(USER_PRIVACY_POLICY, false);
    }

    /**
     * 将隐私政策设置成展示过
     */
    public void setPrivacyPolicyShown() {
        mSPUtils.save(USER_PRIVACY_POLICY, true);
    }


    /**
     * 儿童隐私 是否展示过
     */
    public boolean isChilrenPolicyShown() {
        return mSPUtils.get(CHILDREN_PRIVACY_POLICY, false);
    }

    /**
     * 将儿童隐私设置成展示过
     */
    public void setChilrenPolicyShown() {
        mSPUtils.save(CHILDREN_PRIVACY_POLICY, true);
    }


}
