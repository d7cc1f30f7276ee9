/*
 * Checks the month list on the home page, which is built from stored records. Records live under a
 * key of the form year月outList or year月inList. Each key holds a JSON array of strings split by
 * "-": category, type (1 for spending, 2 for income here), amount, date, and an optional note,
 * which may be empty. The test changes the month with the options picker and checks the totals and
 * the empty view.
 */
package com.evsaren.kuaiji;

import static com.evsaren.kuaiji.TestSupport.put;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evsaren.kuaiji.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonthListTest {

    private MainActivity activity;

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void monthShowsItsRecordsAndTotalsAndAnEmptyMonthShowsTheEmptyView() {
        put("2019年01月outList", "[\"餐饮-1-120-2019年01月03日-午饭\",\"交通-1-30-2019年01月04日-\"]");
        put("2019年01月inList", "[\"工资-2-100-2019年01月05日-\"]");
        // The records are stored before MainActivity is built, so its first load sees them.
        activity = TestSupport.main().get();

        ListView list = activity.findViewById(R.id.list_view);
        // Both lists are shown together. The income record is at position 2, after the two
        // spending records.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("+ 100", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("100", text(R.id.tv_in));
        assertEquals("150", text(R.id.tv_out));
        // The balance is income minus spending: 100 − (120 + 30) = −50.
        assertEquals("-50", text(R.id.tv_balance));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empey).getVisibility());

        activity.findViewById(R.id.tv_month).performClick();
        // Index 1 of the month picker is 02月, so index 0 is 01月.
        TestSupport.pick(1);
        assertEquals("2019年", text(R.id.tv_year));
        assertEquals("02月", text(R.id.tv_month));
        // A month with no records has a balance of 0.
        assertEquals("0", text(R.id.tv_balance));
        // The list is hidden as INVISIBLE here, while the statistics page uses GONE.
        assertEquals(View.INVISIBLE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_empey).getVisibility());
    }
}
