/*
 * Wraps a social share SDK so one Activity can share content to WeChat, WeChat Moments, Sina, QQ
 * and QZone, copy a share link, and log in through Sina, WeChat or QQ. initShare must run before
 * openShare. It stores the UShare payload, the clipboard service and a share board whose click
 * callback picks a builder by the payload's type number. Each builder turns the payload into a web
 * link card and sends it through a fresh ShareAction to the tapped platform, with results shown as
 * toasts. Login goes through getPlatformInfo with authListener, which turns the returned map into
 * a ULogin for the listener set by initLogin. Deleting authorization uses the listener created by
 * initAuth.
 */
package com.xh.ushare;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.xh.basic.Config;
import com.xh.basic.util.XHAppUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

public class UShareModel {

    /**
     * The Activity passed to the constructor, held strongly for the model's lifetime; every SDK
     * call, share builder, toast and resource lookup uses it.
     */
    private Activity mActivity;
    /**
     * Set by initShare. Each instance keeps the value its own initShare call stored.
     */
    private UShare mUShare;

    /**
     * Share board configured in initShare with five platforms plus a copy-link button; openShare
     * only opens it.
     */
    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Created by initAuth and used only by the three deleteOauth methods; it is null when passed
     * if initAuth has not run.
     */
    private UMAuthListener uAuthListener;
    /**
     * Receiver for login results; while it is null, authListener drops every callback.
     */
    private ULoginListener mULoginListener;

    /**
     * Resource id of the launcher icon, used as the thumbnail by shareArticle, shareTopic and
     * shareApp.
     */
    private static int IMAGE_URL=R.mipmap.ic_launcher;

    public UShareModel(Activity activity) {
        mActivity=activity;
    }


    public void initShare(UShare ushare) {
        mUShare=ushare;
        // The clipboard service is fetched once here and reused by the copy-link branch of the
        // board callback.
        mCManager= (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

        // One listener instance is shared by every share fired from this board, so results from
        // all platforms end up in the same toasts.
        mShareListener = new CustomShareListener(mActivity);
        mShareAction=new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA,SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .addButton("umeng_sharebutton_copyurl", "umeng_sharebutton_copyurl", "umeng_socialize_copyurl", "umeng_socialize_copyurl")
                .setShareboardclickCallback((ShareBoardlistener) (snsPlatform, share_media) -> {
                    // Copy-link button: put the share URL on the clipboard
                    if (snsPlatform.mShowWord.equals("umeng_sharebutton_copyurl")){
                        // Picks the link by payload type: 1 SHARE_APP_COURSE with the course id, 2
                        // SHARE_APP_ARTICEL with the course id, 3 SHARE_APP_URL, 4 SHARE_APP_TOPIC
                        // with the topic id, 6 SHARE_APP_LIVEING with the channel id, 7
                        // SHARE_APP_LIVE with the course id. For example, type 4 with topic id 12
                        // formats SHARE_APP_TOPIC with the string "12", while type 6 passes the
                        // channel id to format as is.
                        int type = mUShare.getType();
                        String url=null;
                        if (type==1){
                            url=String.format(Config.SHARE_APP_COURSE,""+mUShare.getCourseid());
                        }
                        if (type==2){
                            url=String.format(Config.SHARE_APP_ARTICEL,""+mUShare.getCourseid());
                        }
                        if (type==3){
                            url=Config.SHARE_APP_URL;
                        }
                        if (type==4){
                            url=String.format(Config.SHARE_APP_TOPIC,""+mUShare.getTopicid());
                        }
                        if (type==6){
                            url=String.format(Config.SHARE_APP_LIVEING,mUShare.getChannelId());
                        }
                        if (type==7){
                            url=String.format(Config.SHARE_APP_LIVE,""+mUShare.getCourseid());
                        }
                        // Any other type, such as 5, leaves url null, yet the clip is still
                        // written and the toast still shown.
                        mCManager.setPrimaryClip(ClipData.newPlainText("share", url));
                        Toast.makeText(mActivity, "复制成功", Toast.LENGTH_LONG).show();
                    }else {
                        // Uses the same type numbers as the copy branch; a type with no matching
                        // builder shares nothing and gives no feedback.
                        int type = mUShare.getType();
                        if (type==1){
                            shareCourse(share_media, mShareListener);
                        }
                        if (type==2){
                            shareArticle(share_media, mShareListener);
                        }
                        if (type==3){
                            shareApp(share_media, mShareListener);
                        }
                        if (type==4){
                            shareTopic(share_media, mShareListener);
                        }
                        if (type==6){
                            shareLiveing(share_media, mShareListener);
                        }
                        if (type==7){
                            shareLiveReview(share_media, mShareListener);
                        }
                    }

                });
    }

    /**
     * Only stores the receiver that authListener forwards login events to.
     */
    public void initLogin(ULoginListener loginListener) {
        mULoginListener=loginListener;
    }

    public void initAuth() {
        uAuthListener = new CustomUMAuthListener(mActivity);
    }

    public void login2Sina(){
        // Each login builds a new config asking the SDK to authorize before fetching user info,
        // and installs it on the shared API instance. It then requests the profile, and the result
        // arrives in authListener, not in uAuthListener.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mActivity).setShareConfig(config);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity,SHARE_MEDIA.SINA , authListener);
    }
    public void deleteOauth2Sina(){
        // The result reaches CustomUMAuthListener, whose callbacks are empty, so the caller gets
        // no signal of success or failure.
        UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.SINA, uAuthListener);
    }

    public void login2Weixin(){
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mActivity).setShareConfig(config);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, SHARE_MEDIA.WEIXIN , authListener);
    }
    public void deleteOauth2Weixin(){
        UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.WEIXIN, uAuthListener);
    }
    /**
     * Asks the SDK whether the WeChat client is installed; login2Weixin does not check this
     * itself.
     */
    public boolean isInstall2Weixin(){
        return UMShareAPI.get(mActivity).isInstall(mActivity, SHARE_MEDIA.WEIXIN);
    }

    public void login2QQ(){
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(mActivity).setShareConfig(config);
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity,SHARE_MEDIA.QQ, authListener);
    }
    public void deleteOauth2QQ(){
        UMShareAPI.get(mActivity).deleteOauth(mActivity, SHARE_MEDIA.QQ, uAuthListener);
    }


    private ClipboardManager mCManager;

    /**
     * Requires initShare to have run, since mShareAction is built there; the board is centered
     * with circular item backgrounds.
     */
    public void openShare(){
        ShareBoardConfig config=new ShareBoardConfig();
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        mShareAction.open(config);
    }

    /**
     * Passes the result unchanged to the SDK's onActivityResult; the host Activity has to call
     * this from its own onActivityResult for the SDK to receive it.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    public void release(){
        UMShareAPI.get(mActivity).release();
    }


    /**
     * Login callback used by login2Sina, login2Weixin and login2QQ; each event goes to
     * mULoginListener when one is set and is dropped otherwise.
     */
    UMAuthListener authListener=new UMAuthListener(){

        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (mULoginListener!=null){
                mULoginListener.onULStart();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Joins every returned entry as "key : value" lines and logs them with tag zc at error
            // level. For example, uid=7 and name=abc give "uid : 7\nname : abc\n".
            String text="";
            for (String key:data.keySet()){
                text=text+key +" : "+data.get(key)+"\n";
            }
            Log.e("zc",text);

            if (mULoginListener!=null){
                try {
                    // QQ and Sina reuse uid as the union id, while WeChat reads "unionid". Any
                    // other platform reaches onULComplete with null.
                    ULogin ulogin=null;
                    if (platform==SHARE_MEDIA.QQ||platform==SHARE_MEDIA.SINA){
                        String unionId =data.get("uid");
                        ulogin=new ULogin(data.get("uid"),unionId,data.get("name"),data.get("iconurl"));
                    }
                    if (platform==SHARE_MEDIA.WEIXIN){
                        String unionId=data.get("unionid");
                        ulogin=new ULogin(data.get("uid"),unionId,data.get("name"),data.get("iconurl"));
                    }
                    // Any exception from building ULogin or from the callback is passed on to
                    // onULError.
                    mULoginListener.onULComplete(ulogin);
                }catch (Exception e){
                    mULoginListener.onULError(e);
                }
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (mULoginListener!=null){
                mULoginListener.onULError(t);
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (mULoginListener!=null){
                mULoginListener.onULCancel();
            }
        }
    };




    /**
     * Course card: the URL comes from SHARE_APP_COURSE and the course id, and the description
     * repeats that URL. The title joins the course name, a fixed suffix and the app name, e.g.
     * "Java---来自X客户端" for app name X. The course logo, passed through XHAppUtil.formatImageURL, is
     * the thumbnail.
     */
    private void shareCourse(SHARE_MEDIA media, UMShareListener listener) {
        String url=String.format(Config.SHARE_APP_COURSE,""+mUShare.getCourseid());
        UMWeb web = new UMWeb(url);
        web.setTitle(mUShare.getCoursename()+"---来自"+mActivity.getResources().getString(R.string.app_name)+"客户端");
        web.setDescription(url);
        String courselogo=mUShare.getCourselogo();
        web.setThumb(new UMImage(mActivity, XHAppUtil.formatImageURL(courselogo)));
        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener).share();
    }
    /**
     * The link is built from the course id, while the title comes from the topic title; the
     * thumbnail is the launcher icon.
     */
    private void shareArticle(SHARE_MEDIA media, UMShareListener listener) {
        String url=String.format(Config.SHARE_APP_ARTICEL,""+mUShare.getCourseid());
        UMWeb web = new UMWeb(url);
        web.setTitle(mUShare.getTopictitle()+"---来自"+mActivity.getResources().getString(R.string.app_name)+"客户端");
        web.setDescription(url);
        web.setThumb(new UMImage(mActivity, IMAGE_URL));
        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener).share();
    }

    /**
     * Links to SHARE_APP_URL with the app name on both sides of the suffix. App name X gives the
     * title "X---来自X客户端" and a description of "X软件", a newline and the URL.
     */
    private void shareApp(SHARE_MEDIA media, UMShareListener listener) {
        String url=Config.SHARE_APP_URL;
        UMWeb web = new UMWeb(url);
        web.setTitle(mActivity.getResources().getString(R.string.app_name)+"---来自"+mActivity.getResources().getString(R.string.app_name)+"客户端");
        web.setDescription(mActivity.getResources().getString(R.string.app_name)+"软件"+"\n"+url);
        web.setThumb(new UMImage(mActivity, IMAGE_URL));
        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener).share();
    }

    /**
     * Topic card built from the topic id, titled with the topic title and the same suffix, with
     * the launcher icon as thumbnail.
     */
    private void shareTopic(SHARE_MEDIA media, UMShareListener listener) {
        String url=String.format(Config.SHARE_APP_TOPIC,""+mUShare.getTopicid());
        UMWeb web = new UMWeb(url);
        web.setTitle(mUShare.getTopictitle()+"---来自"+mActivity.getResources().getString(R.string.app_name)+"客户端");
        web.setDescription(url);
        web.setThumb(new UMImage(mActivity, IMAGE_URL));
        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener).share();
    }

    /**
     * Live cards use the plain course name and description with no suffix; here the channel id
     * goes to format unchanged.
     */
    private void shareLiveing(SHARE_MEDIA media, UMShareListener listener) {
        String url=String.format(Config.SHARE_APP_LIVEING,mUShare.getChannelId());
        UMWeb web = new UMWeb(url);
        web.setTitle(mUShare.getCoursename());
        web.setDescription(mUShare.getCoursedes());
        String courselogo=mUShare.getCourselogo();
        web.setThumb(new UMImage(mActivity, XHAppUtil.formatImageURL(courselogo)));
        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener).share();
    }
    /**
     * Same card as shareLiveing, but the URL comes from SHARE_APP_LIVE and the course id.
     */
    private void shareLiveReview(SHARE_MEDIA media, UMShareListener listener) {
        String url=String.format(Config.SHARE_APP_LIVE,""+mUShare.getCourseid());
        UMWeb web = new UMWeb(url);
        web.setTitle(mUShare.getCoursename());
        web.setDescription(mUShare.getCoursedes());
        String courselogo=mUShare.getCourselogo();
        web.setThumb(new UMImage(mActivity, XHAppUtil.formatImageURL(courselogo)));
        new ShareAction(mActivity)
                .withMedia(web)
                .setPlatform(media)
                .setCallback(listener).share();
    }


    /**
     * Display name for the five board platforms; any other platform returns null, which the toasts
     * below concatenate as the text "null".
     */
    private static String  getPlatformStr(SHARE_MEDIA media){
        if (media==SHARE_MEDIA.SINA){
            return "新浪";
        }
        if (media==SHARE_MEDIA.WEIXIN){
            return "微信";
        }
        if (media==SHARE_MEDIA.WEIXIN_CIRCLE){
            return "朋友圈";
        }
        if (media==SHARE_MEDIA.QQ){
            return "QQ";
        }
        if (media==SHARE_MEDIA.QZONE){
            return "QQ空间";
        }
        return null;
    }

    /**
     * Static nested class, so it holds no reference to the outer model; the Activity is kept only
     * weakly, and get() returns null once it has been collected.
     */
    private static class CustomShareListener implements UMShareListener {
        private WeakReference<Activity> mWeakContext;

        private CustomShareListener(Activity activity) {
            mWeakContext = new WeakReference<>(activity);
        }
        @Override
        public void onStart(SHARE_MEDIA media) {
        }
        @Override
        public void onResult(SHARE_MEDIA media) {
            // WeChat favorites are matched by enum name and get their own message, printed with
            // the enum's toString.
            if (media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mWeakContext.get(), media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Platforms in this list get no success toast; every other platform, including the
                // five on the board, gets one.
                if (media!=SHARE_MEDIA.MORE&&media!=SHARE_MEDIA.SMS&&media!=SHARE_MEDIA.EMAIL&&media!=SHARE_MEDIA.FLICKR
                        &&media!=SHARE_MEDIA.FOURSQUARE&&media!=SHARE_MEDIA.TUMBLR&&media!=SHARE_MEDIA.POCKET
                        &&media!=SHARE_MEDIA.PINTEREST&&media!=SHARE_MEDIA.INSTAGRAM&&media!=SHARE_MEDIA.GOOGLEPLUS
                        &&media!=SHARE_MEDIA.YNOTE&&media!=SHARE_MEDIA.EVERNOTE){
                    Toast.makeText(mWeakContext.get(), getPlatformStr(media) + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA media, Throwable error) {
            if (media!=SHARE_MEDIA.MORE&&media!=SHARE_MEDIA.SMS&&media!=SHARE_MEDIA.EMAIL&&media!=SHARE_MEDIA.FLICKR
                    &&media!=SHARE_MEDIA.FOURSQUARE&&media!=SHARE_MEDIA.TUMBLR&&media!=SHARE_MEDIA.POCKET
                    &&media!=SHARE_MEDIA.PINTEREST&&media!=SHARE_MEDIA.INSTAGRAM&&media!=SHARE_MEDIA.GOOGLEPLUS
                    &&media!=SHARE_MEDIA.YNOTE&&media!=SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mWeakContext.get(), getPlatformStr(media) + " 分享失败啦", Toast.LENGTH_SHORT).show();
                // The failure toast still shows when error is null; only the log line needs the
                // message.
                if (error != null) {
                    Log.d("throw", "throw:" + error.getMessage());
                }
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA media) {
            // Unlike onResult and onError, onCancel shows a toast for every platform, with no
            // exclusion list.
            Toast.makeText(mWeakContext.get(), getPlatformStr(media) + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives the results of the deleteOauth calls; every callback is empty, so those results are
     * dropped.
     */
    private static class CustomUMAuthListener implements UMAuthListener {
        private WeakReference<Activity> mWeakContext;

        private CustomUMAuthListener(Activity activity) {
            mWeakContext = new WeakReference<>(activity);
        }
        @Override
        public void onStart(SHARE_MEDIA media) {

        }
        @Override
        public void onComplete(SHARE_MEDIA media, int i, Map<String, String> map) {
        }
        @Override
        public void onError(SHARE_MEDIA media, int i, Throwable throwable) {
        }
        @Override
        public void onCancel(SHARE_MEDIA media, int i) {

        }
    }
}
