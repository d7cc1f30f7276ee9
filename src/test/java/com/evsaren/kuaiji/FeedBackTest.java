/*
 * Walks the submit button of FeedBackActivity (tv_title_right) through its checks in order. Empty
 * content is refused first, then an empty contact. Only when both are filled does it toast 提交成功
 * and finish. The type spinner holds three entries, with 其他建议 last.
 */
package com.evsaren.kuaiji;

import static com.evsaren.kuaiji.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.Spinner;

import com.evsaren.kuaiji.activity.FeedBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void submitNeedsContentAndContact() {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("其他建议", spinner.getAdapter().getItem(2));

        activity.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入反馈内容", toast());
        ((EditText) activity.findViewById(R.id.et_desc)).setText("统计页想看全年");
        activity.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请输入联系方式", toast());
        // Each refused submit only shows a toast and leaves the activity open.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_contact)).setText("13800000000");
        activity.findViewById(R.id.tv_title_right).performClick();
        assertEquals("提交成功", toast());
        // The contact is only required to be non-empty here, and an 11-digit number is accepted.
        assertTrue(activity.isFinishing());
    }
}
