/*
 * Walks through the Mine tab and the screens it opens, both signed out and as a fresh user. Each
 * test checks the screen and also what the server stored. Tests reach the tab through minePage and
 * find the visible Mine page among nested fragments with mine. They reach menu rows with menu,
 * which scrolls the list until the label is laid out. Server state is read back through the API,
 * including points records through scenes, so each edit is checked by its effect and not only by
 * the screen. Several tests seed comments or points through the API before they open a screen.
 */
package com.tellelor.venus.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tellelor.venus.AppTest;
import com.tellelor.venus.R;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.XHMain3Activty;
import com.tellelor.venus.mvp.XHMainActivty;
import com.tellelor.venus.mvp.activity.SearchActivity;
import com.tellelor.venus.mvp.activity.common.MineCertificateH5Activity;
import com.tellelor.venus.mvp.activity.common.MineExamH5Activity;
import com.tellelor.venus.mvp.activity.login.LoginAuthActivtiy;
import com.tellelor.venus.mvp.activity.mine.CompanyInfoActivity;
import com.tellelor.venus.mvp.activity.mine.FavsActivity;
import com.tellelor.venus.mvp.activity.mine.OrganizationsManageActivity;
import com.tellelor.venus.mvp.activity.mine.SettingActivity;
import com.tellelor.venus.mvp.activity.mine.StudyRecordsActivity;
import com.tellelor.venus.mvp.activity.mine.TsukkomiActivity;
import com.tellelor.venus.mvp.activity.mine.UserInfoActivity;
import com.tellelor.venus.mvp.activity.mine.integral.IntegralMainActivity;
import com.tellelor.venus.mvp.activity.mine.integral.IntegralRecordActivity;
import com.tellelor.venus.mvp.activity.mine.messege.MessegeCommentReplyActivity;
import com.tellelor.venus.mvp.activity.mine.messege.SysMessegeActivity;
import com.tellelor.venus.mvp.activity.mine.order.OrderListActivity;
import com.tellelor.venus.mvp.fragment.Mine2Fragment;
import com.tellelor.venus.mvp.fragment.MineFragment;
import com.tellelor.venus.polyv.download.PolyvDownloadActivity;
import com.tellelor.venus.polyvrtmp.activity.PolyvLoginActivity;
import com.xh.basic.Config;
import com.xh.repository.entity.IntegralRecord;
import com.xh.repository.entity.MWComment;
import com.xh.repository.entity.MWSysMessege;
import com.xh.repository.entity.User;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The Mine tab and the screens it leads to. */
public class MineJobsTest extends AppTest {

    /** The launcher (or a legacy main screen), switched to its 我的 tab. */
    private static Activity minePage(Class<? extends Activity> shell) throws Exception {
        agreePolicies();
        // Works with either shell class; the caller picks the launcher or the legacy main screen.
        Activity activity = open(shell);
        tab(activity, "我的");
        return activity;
    }

    /** The shown Mine page (the launcher's other tabs have views with the same ids). */
    private static View mine(Activity activity) {
        // Searches the activity's top-level fragments; the cast requires the shell to be a
        // FragmentActivity.
        View page = mine(((FragmentActivity) activity).getSupportFragmentManager().getFragments());
        // A null here means no visible Mine fragment was found at any depth.
        assertNotNull("the Mine page is not shown", page);
        return page;
    }

    private static View mine(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            // Either Mine fragment class counts, so one helper serves both shells; a hidden
            // fragment is skipped even if it is a Mine page.
            if (f.isVisible() && (f instanceof Mine2Fragment || f instanceof MineFragment)) {
                return f.getView();
            }
            // Descends only into the children of visible fragments, because a hidden tab's
            // children hold the same ids; the first match in list order wins.
            View inside = f.isVisible() ? mine(f.getChildFragmentManager().getFragments()) : null;
            if (inside != null) {
                return inside;
            }
        }
        // Returns null when nothing visible matches in this list or below it.
        return null;
    }

    /** Taps the Mine page's menu entry with this label. */
    private static void menu(Activity activity, String label) throws Exception {
        RecyclerView rv = mine(activity).findViewById(R.id.rv_mine);
        // Scrolls one position at a time until the label is laid out or every position has been
        // tried; idle lets the list bind the new rows before the next check.
        for (int i = 0; text(rv, label) == null && i < count(rv); i++) {
            rv.scrollToPosition(i);
            idle();
        }
        // Taps the label's parent view, which is the row around the text.
        click((View) text(rv, label).getParent());
    }

    /**
     * Collects the scene types of the user's first ten points records, so tests can see which
     * actions earned points.
     */
    private static List<String> scenes(User user) {
        List<String> scenes = new ArrayList<>();
        for (IntegralRecord p : ok(api().queryIntegralRecordUser(user.getId(), "all", 0, 1, 10).blockingFirst()).getDetailList()) {
            scenes.add(p.getScene_type());
        }
        return scenes;
    }

    @Test
    public void minePageHeaderAndEntries() throws Exception {
        // Signed out first: the top login header is shown, and the order entry asks for login.
        Activity out = minePage(XHMain3Activty.class);
        assertTrue(mine(out).findViewById(R.id.ll_top).isShown());
        click(mine(out).findViewById(R.id.ll_order));
        next(LoginAuthActivtiy.class);
        // feedback and search need no login
        menu(out, "意见反馈");
        next(TsukkomiActivity.class);

        // After sign-in, the header is hidden, and the name and the empty-bio hint come from the
        // fresh user.
        User user = freshUser();
        Activity activity = minePage(XHMain3Activty.class);
        View page = mine(activity);
        assertFalse(page.findViewById(R.id.ll_top).isShown());
        assertEquals(user.getShowname(), ((TextView) page.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("你还没有填写个人简介，请进入个人中心设置", ((TextView) page.findViewById(R.id.tv_des)).getText().toString());

        // A LinkedHashMap keeps the taps in this order; each tap must start the mapped screen,
        // checked by next before the following tap.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.iv_setting, SettingActivity.class);
        entries.put(R.id.iv_fav, FavsActivity.class);
        entries.put(R.id.ll_order, OrderListActivity.class);
        entries.put(R.id.ll_srearch, SearchActivity.class);
        entries.put(R.id.tv_download, PolyvDownloadActivity.class);
        entries.put(R.id.tv_histroy, StudyRecordsActivity.class);
        entries.put(R.id.ll_integral, IntegralMainActivity.class);
        entries.put(R.id.tv_live, PolyvLoginActivity.class);
        entries.put(R.id.tv_msg, SysMessegeActivity.class);
        for (Map.Entry<Integer, Class<?>> entry : entries.entrySet()) {
            click(page.findViewById(entry.getKey()));
            next(entry.getValue());
        }
        click(page.findViewById(R.id.tv_to_center));
        // The profile screen receives the signed-in user's id as uid.
        assertEquals(user.getId(), next(UserInfoActivity.class).getIntExtra("uid", 0));
        menu(activity, "关于我们");
        next(CompanyInfoActivity.class);
    }

    @Test
    public void profileViewAndEdit() throws Exception {
        User user = freshUser();
        UserInfoActivity activity = open(UserInfoActivity.class, new Intent().putExtra("uid", user.getId()));
        EditText nickname = activity.findViewById(R.id.et_nick_name);
        // Waits for the server profile to fill the nickname; the field stays read-only until edit
        // is tapped.
        waitUntil(() -> user.getShowname().equals(nickname.getText().toString()));
        assertFalse(nickname.isEnabled());

        TextView edit = activity.findViewById(R.id.tv_edit);
        click(edit);
        // Once tapped, the edit button becomes the save button.
        assertEquals("保存", edit.getText().toString());
        // no nickname, nothing saved
        type(activity, R.id.et_nick_name, " ");
        click(edit);
        // A nickname of a single space counts as empty and is refused with a dialog.
        assertTrue(dialogShows("昵称不能为空!"));

        click(edit);
        type(activity, R.id.et_nick_name, "爱学习的小王");
        type(activity, R.id.et_sign, "每天进步一点点");
        click(activity.findViewById(R.id.tv_sex));
        // Picks 女 in the gender dialog; the server stores it as 1, as checked below.
        clickInDialog("女");
        click(edit);
        waitUntil(() -> dialogShows("资料编辑成功"));

        User stored = ok(api().queryUserInfo(user.getId()).blockingFirst()).getUserExpandDto();
        assertEquals("爱学习的小王", stored.getShowname());
        assertEquals("每天进步一点点", stored.getUserInfo());
        assertEquals(1, stored.getGender());
        // One profile edit earns exactly one points record, with scene infor.
        assertEquals(Collections.singletonList("infor"), scenes(user));
        // The locally kept user is updated as well as the server copy.
        waitUntil(() -> "爱学习的小王".equals(UserHelper.getInstance().getUser().getShowname()));
    }

    @Test
    public void avatarFromGallery() throws Exception {
        User user = freshUser();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        UserInfoActivity activity = open(UserInfoActivity.class, new Intent().putExtra("uid", user.getId()));
        waitUntil(() -> user.getShowname().equals(((EditText) activity.findViewById(R.id.et_nick_name)).getText().toString()));

        click(activity.findViewById(R.id.rl_user));
        click(text(decor(activity), "从相册选择"));
        // The gallery picker never runs; the test builds its result by hand and hands it back to
        // the screen.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(app.getCacheDir(), "me.png");
        // Writes a small image file into the app's cache directory to serve as the picked photo.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        // The selection is returned in PictureSelector's own result format, so the screen reads it
        // like a real pick.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitUntil(() -> dialogShows("头像修改成功"));

        String avatar = ok(api().queryUserInfo(user.getId()).blockingFirst()).getUserExpandDto().getAvatar();
        // The stored avatar is a server URL under upload/appavatar/ that keeps the file name
        // me.png.
        assertTrue(avatar, avatar.startsWith(Config.BASE_URL + "upload/appavatar/") && avatar.endsWith("me.png"));
        assertEquals(Collections.singletonList("infor"), scenes(user));
    }

    @Test
    public void systemMessages() throws Exception {
        User user = freshUser();
        SysMessegeActivity activity = open(SysMessegeActivity.class);
        RecyclerView rv = list(activity, R.id.rv_data_container);
        List<MWSysMessege> letters = ok(api().querySysMesseges(user.getId(), 1).blockingFirst()).getLetterList();
        // The expected title is the first letter the API returns, so the test does not hard-code
        // it.
        waitUntil(() -> row(rv, letters.get(0).getTitle()) != null);
        assertTrue(shows(rv, "新课程已上线，欢迎学习。"));
        // Message bodies must appear as text, without the raw <p> markup.
        assertFalse(shows(rv, "<p>"));
    }

    @Test
    public void replyMessageAndAnswer() throws Exception {
        User user = freshUser();
        // Seeds the user's own comment on course 12 and a reply from a second account; the reply
        // gives the user a reply message.
        ok(api().createCourseComment(user.getId(), 12, 0, "有没有配套练习？").blockingFirst());
        MWComment mine = ok(api().queryCourseCommentList(user.getId(), 12, 1, 10).blockingFirst()).getAssessList().get(0);
        ok(api().createCourseComment(newAccount().getUser().getId(), 12, mine.getId(), "第二章有练习").blockingFirst());
        MWSysMessege reply = ok(api().queryReplyMesseges(user.getId(), 1).blockingFirst()).getLetterList().get(0);

        Activity main = minePage(XHMain3Activty.class);
        // Reaches the messages the user's way: the Mine page's message entry, then the 评论回复 tab,
        // then the reply row.
        click(mine(main).findViewById(R.id.tv_msg));
        SysMessegeActivity messages = follow(SysMessegeActivity.class);
        click(waitForText(decor(messages), "评论回复"));
        click(row(waitForText(decor(messages), "第二章有练习")));
        MessegeCommentReplyActivity activity = follow(MessegeCommentReplyActivity.class);
        // The reply detail receives the API's message id as replyId.
        assertEquals(reply.getId(), activity.getIntent().getIntExtra("replyId", 0));
        waitUntil(() -> text(decor(activity), "有没有配套练习？") != null);
        assertTrue(shows(decor(activity), "第二章有练习"));

        click(activity.findViewById(R.id.tv_answer));
        // The answer box is a dialog sheet with its own edit text and send button.
        View sheet = dialog();
        ((EditText) sheet.findViewById(R.id.edit_text)).setText("谢谢，找到了");
        click(sheet.findViewById(R.id.btn_send));
        waitUntil(() -> shows(decor(activity), "谢谢，找到了"));
        // The comment now has two replies: the other account's reply and this answer.
        assertEquals(2, ok(api().queryCourseCommentList(user.getId(), 12, 1, 10).blockingFirst()).getAssessList().get(0).getReplyCount());
    }

    @Test
    public void pointsAndRecords() throws Exception {
        User user = freshUser();
        // Points come from two actions added through the API; the shown balance must reach 5.
        ok(api().addUserIntegralAction(user.getId(), "note", 0).blockingFirst());
        ok(api().addUserIntegralAction(user.getId(), "comment", 0).blockingFirst());
        IntegralMainActivity activity = open(IntegralMainActivity.class);
        waitUntil(() -> text(decor(activity), "当前积分：5") != null);

        click(activity.findViewById(R.id.rl_integral_record));
        IntegralRecordActivity records = follow(IntegralRecordActivity.class);
        // Each action appears as its own record, and one of them is worth 3 points.
        waitUntil(() -> shows(decor(records), "发布笔记") && shows(decor(records), "发表评论"));
        assertTrue(shows(decor(records), "3积分"));
    }

    @Test
    public void organisationActivateAndUnbind() throws Exception {
        User user = freshUser();
        menu(minePage(XHMain3Activty.class), "机构管理");
        OrganizationsManageActivity activity = follow(OrganizationsManageActivity.class);
        waitUntil(() -> activity.findViewById(R.id.bn_next) != null);
        click(activity.findViewById(R.id.bn_next));
        // An empty organisation ID is refused before any lookup.
        assertTrue(dialogShows("机构ID不能为空!"));
        type(activity, R.id.et_id, "2");
        click(activity.findViewById(R.id.bn_next));
        // ID 2 resolves to this organisation, and its name must appear.
        waitUntil(() -> text(decor(activity), "星火职业培训学院") != null);
        click(activity.findViewById(R.id.bn_activation));
        // Binding logs the user out; after confirming, the screen closes and the server keeps
        // college id 2.
        waitUntil(() -> dialogShows("绑定成功,即将退出请重新登录!"));
        clickInDialog("确定");
        waitUntil(() -> activity.isFinishing());
        assertFalse(UserHelper.getInstance().isLogin());
        assertEquals(2, ok(api().queryUserInfo(user.getId()).blockingFirst()).getBind_college_id());

        // signed in again as an organisation user: unbind
        User bound = ok(api().queryUserInfo(user.getId()).blockingFirst()).getUserExpandDto();
        // Signs in with the server's copy of the user, which carries the new binding, so the
        // screen opens on the bound organisation.
        UserHelper.getInstance().login(bound);
        menu(minePage(XHMain3Activty.class), "机构管理");
        OrganizationsManageActivity again = follow(OrganizationsManageActivity.class);
        waitUntil(() -> text(decor(again), "星火职业培训学院") != null);
        click(again.findViewById(R.id.bn_unbound));
        clickInDialog("解绑");
        waitUntil(() -> dialogShows("解绑成功,即将退出请重新登录!"));
        // Unbinding sets the stored college id back to 0.
        assertEquals(0, ok(api().queryUserInfo(user.getId()).blockingFirst()).getBind_college_id());
    }

    @Test
    public void examAndCertificatePages() throws Exception {
        User user = freshUser();
        Activity mine = minePage(XHMain3Activty.class);
        menu(mine, "考证列表");
        Intent exam = next(MineExamH5Activity.class);
        menu(mine, "我的证书");
        Intent certificate = next(MineCertificateH5Activity.class);
        // Both pages get the same query: the user id and the customer key as token.
        String query = "?userId=" + user.getId() + "&token=" + user.getCustomerkey();
        assertEquals(Config.BASE_URL + "h5/exam/list.html" + query, exam.getStringExtra("url"));
        assertEquals(Config.BASE_URL + "h5/certificate/list.html" + query, certificate.getStringExtra("url"));

        MineExamH5Activity page = open(MineExamH5Activity.class, exam);
        assertNotNull(text(decor(page), "考证列表"));
        // The WebView loads exactly the URL that the Mine page put in the intent.
        assertEquals(exam.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.herbwebview)).getLastLoadedUrl());
    }

    @Test
    public void aboutUs() throws Exception {
        CompanyInfoActivity activity = open(CompanyInfoActivity.class);
        // The version label must start with V, a space and a digit.
        assertTrue(((TextView) activity.findViewById(R.id.tv_version)).getText().toString().matches("V \\d.*"));
        click(activity.findViewById(R.id.sbtn_share));
        assertTrue(dialogShows("微信"));
        ListView board = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertTrue(shows(board, "复制链接"));
        // Taps the share board's last entry, which must put the app's share URL on the clipboard.
        shadowOf(board).performItemClick(board.getCount() - 1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(Config.SHARE_APP_URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void contactUsOnTheLegacyMinePage() throws Exception {
        // Grants call permission, then expects a tap on the phone row to start a direct
        // ACTION_CALL.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity activity = minePage(XHMainActivty.class);
        menu(activity, "联系我们");
        // On the legacy page the contact entry shows a phone row and no QQ row.
        assertTrue(activity.findViewById(R.id.rl_phone).isShown());
        assertFalse(activity.findViewById(R.id.rl_qq).isShown());
        assertNotNull(text(decor(activity), "0000-12345678"));
        click(activity.findViewById(R.id.rl_phone));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0000-12345678", call.getDataString());
    }

    @Test
    public void liveAssistantRefusesUnknownChannel() throws Exception {
        freshUser();
        PolyvLoginActivity activity = open(PolyvLoginActivity.class);
        // Fields are checked in order, channel then password, each with its own toast.
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入频道号！", toast());
        type(activity, R.id.et_channel_id, "2019999");
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请输入密码！", toast());
        type(activity, R.id.et_password, "secret");
        click(activity.findViewById(R.id.btn_login));
        // A channel and password the server does not know end in an error dialog.
        waitUntil(() -> dialogShows("频道号或密码错误"));
    }

    @Test
    public void feedbackNeedsContentAndContact() throws Exception {
        TsukkomiActivity activity = open(TsukkomiActivity.class);
        View submit = activity.findViewById(R.id.sbtn_feedback);
        // Content is required before contact; the form submits only when both are filled.
        click(submit);
        assertEquals("请输入您的反馈内容!", toast());
        type(activity, R.id.et_content, "希望增加夜间模式");
        click(submit);
        assertEquals("请输入您的QQ/邮箱/手机号", toast());
        type(activity, R.id.et_number, "feedback@example.com");
        click(submit);
        waitUntil(() -> dialogShows("您的反馈已成功提交!"));
    }
}
