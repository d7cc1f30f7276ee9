/*
 * Robolectric tests that drive AddNotesActivity through its views: the validation toasts, the
 * category grid, the date dialog and the stored records. A record is saved as a
 * "name-type-amount-date-note" string inside a JSON array, under a key made of the picked month
 * ("yyyy年MM月") plus "outList" or "inList". In these tests, expenses carry type 1 and income type
 * 2.
 */
package com.evsaren.kuaiji;

import static com.evsaren.kuaiji.TestSupport.app;
import static com.evsaren.kuaiji.TestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evsaren.kuaiji.activity.AddNotesActivity;
import com.evsaren.kuaiji.utils.RxSPTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddNotesTest {

    /**
     * JUnit makes a new test-class instance for each test, so each test starts with a fresh
     * activity.
     */
    private final AddNotesActivity activity = Robolectric.setupActivity(AddNotesActivity.class);

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * DatePicker months start at 0, so March is passed as 2. android.R.id.button1 is the dialog's
     * positive button, which confirms the date.
     */
    private void pickDate(int year, int month, int day) {
        view(R.id.tv_date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.find(dialog.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        dialog.findViewById(android.R.id.button1).performClick();
    }

    @Test
    public void expenseIsSavedUnderThePickedMonthAfterEachEmptyFieldIsCaught() {
        // Empty fields are reported in a fixed order: category, then amount, then date. The note
        // is optional.
        view(R.id.tv_add).performClick();
        assertEquals("请选择分类", toast());

        GridView grid = activity.findViewById(R.id.grid_view);
        assertEquals(10, grid.getAdapter().getCount());
        // Position 8 of the ten expense categories is "购物".
        grid.performItemClick(null, 8, 8);
        assertEquals("购物", view(R.id.tv_class).getText().toString());
        view(R.id.tv_add).performClick();
        assertEquals("请输入金额", toast());

        view(R.id.tv_money).setText("25");
        view(R.id.tv_add).performClick();
        assertEquals("请选择日期", toast());

        pickDate(2019, 3, 15);
        assertEquals("2019年03月15日", view(R.id.tv_date).getText().toString());
        view(R.id.tv_tips).setText("午饭");
        view(R.id.tv_add).performClick();

        assertEquals("记录成功", toast());
        // The key comes from the picked date, not today's date. Saving an expense leaves the
        // income key unset.
        assertEquals("[\"购物-1-25-2019年03月15日-午饭\"]", RxSPTool.getString(app(), "2019年03月outList"));
        assertNull(RxSPTool.getString(app(), "2019年03月inList"));
        // After a successful save the form is cleared for the next record.
        assertEquals("", view(R.id.tv_class).getText().toString());
        assertEquals("", view(R.id.tv_money).getText().toString());
        assertEquals("", view(R.id.tv_date).getText().toString());
    }

    @Test
    public void incomeTabSwapsTheCategoriesAndAppendsToTheIncomeList() {
        // An existing record is seeded first so the test shows that a new record is appended
        // rather than overwriting the list.
        TestSupport.put("2019年05月inList", "[\"兼职-2-80-2019年05月02日-\"]");
        ((RadioButton) activity.findViewById(R.id.rb_2)).setChecked(true);
        GridView grid = activity.findViewById(R.id.grid_view);
        // The income tab swaps in five categories, and position 0 is "工资". An empty note leaves a
        // trailing "-" in the stored string.
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        view(R.id.tv_money).setText("3000");
        pickDate(2019, 5, 10);
        view(R.id.tv_add).performClick();

        assertEquals("[\"兼职-2-80-2019年05月02日-\",\"工资-2-3000-2019年05月10日-\"]",
                RxSPTool.getString(app(), "2019年05月inList"));
        assertNull(RxSPTool.getString(app(), "2019年05月outList"));
    }
}
