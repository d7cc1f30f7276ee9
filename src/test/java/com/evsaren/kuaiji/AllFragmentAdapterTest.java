/*
 * Checks AllFragmentAdapter rows by reading the views it returns: the name and its badge
 * background, how numbers split over two rows, and clearing when a row is reused.
 */
package com.evsaren.kuaiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsaren.kuaiji.adapter.AllFragmentAdapter;
import com.evsaren.kuaiji.bean.NamesBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AllFragmentAdapterTest {

    private static NamesBean.QgcBean lottery(String name, String... num) {
        NamesBean.QgcBean bean = new NamesBean.QgcBean();
        bean.name = name;
        bean.num = Arrays.asList(num);
        return bean;
    }

    @Test
    public void tenNumbersOrMoreSplitIntoTwoRowsAndARecycledRowKeepsNoOldBadges() {
        AllFragmentAdapter adapter = new AllFragmentAdapter(TestSupport.app(), Arrays.asList(
                lottery("快乐8", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"),
                lottery("七星彩", "1", "2", "3", "4", "5", "6", "7")), 1);

        View row = adapter.getView(0, null, null);
        assertEquals("快乐8", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertNotNull(row.findViewById(R.id.tv_name).getBackground());
        LinearLayout ll = row.findViewById(R.id.ll);
        LinearLayout ll2 = row.findViewById(R.id.ll2);
        // The eleven numbers are split five in ll and six in ll2, so ll2 starts with the sixth
        // number, "06".
        assertEquals(5, ll.getChildCount());
        assertEquals(6, ll2.getChildCount());
        assertEquals(View.VISIBLE, ll2.getVisibility());
        assertEquals("06", ((TextView) ll2.getChildAt(0)).getText().toString());
        assertNotNull(ll2.getChildAt(0).getBackground());

        // Rebinding the same row to the seven-number lottery puts all seven in ll and leaves ll2
        // empty, which shows the first lottery's badges were removed.
        adapter.getView(1, row, null);
        assertEquals(7, ll.getChildCount());
        assertEquals(0, ll2.getChildCount());
    }
}
