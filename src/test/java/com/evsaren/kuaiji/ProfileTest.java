/*
 * Checks the profile page of MainActivity in two states. Logged out, clicks on guarded entries
 * lead to LoginActivity. Logged in, the name and signature can be edited, and the message, about,
 * setting and logout entries work. Screens the page opens are started for real through
 * TestSupport.start so that they can be driven. back() pauses and resumes MainActivity, which is
 * how the page picks up the login state, name and signature stored in the meantime.
 */
package com.evsaren.kuaiji;

import static com.evsaren.kuaiji.TestSupport.app;
import static com.evsaren.kuaiji.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evsaren.kuaiji.activity.AboutActivity;
import com.evsaren.kuaiji.activity.EmptyActivity;
import com.evsaren.kuaiji.activity.FeedBackActivity;
import com.evsaren.kuaiji.activity.LoginActivity;
import com.evsaren.kuaiji.activity.MainActivity;
import com.evsaren.kuaiji.activity.SettingActivity;
import com.evsaren.kuaiji.utils.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets its own MainActivity.
     */
    private final ActivityController<MainActivity> main = TestSupport.main();

    private View page() {
        // Fragment index 2 is the profile page.
        return main.get().getSupportFragmentManager().getFragments().get(2).getView();
    }

    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the view on the profile page and starts, as the system would, what it opens. */
    private Activity open(int id) {
        page().findViewById(id).performClick();
        // getNextStartedActivity pops the intent. If the click started nothing, start() would fail
        // on the null intent.
        return TestSupport.start(shadowOf(main.get()).getNextStartedActivity());
    }

    private void back() {
        // Pause and resume stand in for returning from another screen. Without this, the page
        // would still show its old values.
        main.pause().resume();
    }

    @Test
    public void loginAsksForBothFieldsThenShowsTheLoggedInPageAndLogoutAsksFirst() {
        // These are the logged-out texts.
        assertEquals("立即登录", text(R.id.tv_login));
        assertEquals("我的昵称", text(R.id.tv_name));

        Activity login = open(R.id.ll_home_1);
        assertTrue(login instanceof LoginActivity);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入账号", toast());
        ((EditText) login.findViewById(R.id.et_account)).setText("user");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入密码", toast());
        ((EditText) login.findViewById(R.id.et_password)).setText("secret");
        // Any non-empty account and password pass. Login then finishes its screen, and the profile
        // page shows the logged-in texts after back().
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(login.isFinishing());

        back();
        assertEquals("退出登录", text(R.id.tv_login));
        assertEquals("我的签名", text(R.id.tv_tips));

        page().findViewById(R.id.ll_home_6).performClick();
        // Cancelling the logout dialog keeps the login flag set.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(RxSPTool.getBoolean(app(), "isLogin"));
        page().findViewById(R.id.ll_home_6).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertFalse(RxSPTool.getBoolean(app(), "isLogin"));
        // Confirming clears the flag and opens LoginActivity.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInUserEditsNameAndSignatureAndOpensThePages() {
        // Login is set directly, skipping LoginActivity, and back() makes the page see it.
        RxSPTool.putBoolean(app(), "isLogin", true);
        back();

        Activity edit = open(R.id.tv_name);
        assertEquals("设置昵称", text(edit, R.id.tv_title_desc));
        edit.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入昵称", toast());
        ((EditText) edit.findViewById(R.id.et_name)).setText(" 小明 ");
        // The saved name is trimmed: " 小明 " is shown as "小明" below.
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(edit.isFinishing());
        // The signature uses the same edit screen and its et_name field.
        edit = open(R.id.tv_tips);
        ((EditText) edit.findViewById(R.id.et_name)).setText("省着花");
        edit.findViewById(R.id.tv_save).performClick();
        back();
        assertEquals("小明", text(R.id.tv_name));
        assertEquals("省着花", text(R.id.tv_tips));

        // ll_home_3 opens EmptyActivity, titled as the message centre.
        Activity empty = open(R.id.ll_home_3);
        assertTrue(empty instanceof EmptyActivity);
        assertEquals("消息中心", text(empty, R.id.tv_title_desc));
        assertEquals("目前没有任何消息哦", text(empty, R.id.tv_name));

        Activity about = open(R.id.ll_home_4);
        assertTrue(about instanceof AboutActivity);
        assertEquals("版本 1.0", text(about, R.id.tv_version));

        Activity setting = open(R.id.ll_home_5);
        assertTrue(setting instanceof SettingActivity);
        setting.findViewById(R.id.tv_feedback).performClick();
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutUserIsSentToLoginFromEveryGuardedEntry() {
        // Logged out, each of these five entries, including logout (ll_home_6), opens
        // LoginActivity. Each intent is popped in turn, so the check applies to every click.
        for (int id : new int[]{R.id.iv_head, R.id.tv_name, R.id.tv_tips, R.id.ll_home_2, R.id.ll_home_6}) {
            page().findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
