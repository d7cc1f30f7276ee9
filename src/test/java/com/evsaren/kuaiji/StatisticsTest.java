/*
 * Checks the statistics page, which sums a month's records by category for each tab. Spending goes
 * on the first tab and income on the second, and each category has a progress bar for its share of
 * the tab's total. The same month-keyed JSON records as the month list are stored before
 * MainActivity is built. Changing the month to one with no data shows the empty view.
 */
package com.evsaren.kuaiji;

import static com.evsaren.kuaiji.TestSupport.put;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsaren.kuaiji.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    private View page;

    private String row(int position, int id) {
        ListView list = page.findViewById(R.id.list_view);
        View row = list.getAdapter().getView(position, null, list);
        View view = row.findViewById(id);
        // A progress bar is read as its progress number, so one helper can compare both kinds of
        // cell as strings.
        return view instanceof ProgressBar ? "" + ((ProgressBar) view).getProgress() : ((TextView) view).getText().toString();
    }

    @Test
    public void categoriesAreSummedWithTheirShareForEachTabAndAnEmptyMonthShowsTheEmptyView() {
        put("2019年01月outList", "[\"餐饮-1-20-2019年01月03日-\",\"交通-1-25-2019年01月04日-\","
                + "\"餐饮-1-10-2019年01月06日-\",\"其他-1-25-2019年01月07日-\"]");
        put("2019年01月inList", "[\"工资-2-300-2019年01月05日-\"]");
        MainActivity activity = TestSupport.main().get();
        activity.findViewById(R.id.rb_second).performClick();
        // The tab switch is a fragment transaction on the main looper, so the looper is idled
        // before the page is read.
        TestSupport.idle();
        page = activity.getSupportFragmentManager().getFragments().get(1).getView();

        // Total spending: 20 + 25 + 10 + 25 = 80.
        assertEquals("80", ((TextView) page.findViewById(R.id.tv_out)).getText().toString());
        assertEquals("300", ((TextView) page.findViewById(R.id.tv_in)).getText().toString());
        ListView list = page.findViewById(R.id.list_view);
        // The two 餐饮 records merge into one row, so four records give three rows.
        assertEquals(3, list.getAdapter().getCount());
        // Categories come in reverse of their fixed order: 其他, 交通, 餐饮.
        assertEquals("其他", row(0, R.id.tv_type));
        assertEquals("餐饮", row(2, R.id.tv_type));
        assertEquals("30", row(2, R.id.tv_money));
        // The share of 餐饮 is 30 / 80 = 37.5%, shown as 38, so it is rounded rather than truncated.
        assertEquals("38", row(2, R.id.progressbar));

        ((TabLayout) page.findViewById(R.id.tab)).getTabAt(1).select();
        // Tab 1 is income, and the same ListView gets the new rows.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("工资", row(0, R.id.tv_type));
        // A single category is the whole total, 100%.
        assertEquals("100", row(0, R.id.progressbar));

        page.findViewById(R.id.ll_home_1).performClick();
        // Index 2 of the month picker is 03月.
        TestSupport.pick(2);
        assertEquals("2019年03月", ((TextView) page.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_empey).getVisibility());
    }
}
