/*
 * Opens FootBallMatchActivity with type "1" and checks one match row. The list is read right after
 * setup without waiting, so its rows must already be filled during creation. Only the team logos
 * arrive later.
 */
package com.evsaren.kuaiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evsaren.kuaiji.activity.FootBallMatchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FootBallMatchTest {

    /**
     * The label text of the view with the given id inside a row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void leagueFileListsOneRowPerMatch() throws InterruptedException {
        Intent intent = new Intent(TestSupport.app(), FootBallMatchActivity.class).putExtra("type", "1");
        FootBallMatchActivity activity = Robolectric.buildActivity(FootBallMatchActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        // Type "1" gives three matches.
        assertEquals(3, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("曼城", text(row, R.id.tv_from));
        assertEquals("利物浦", text(row, R.id.tv_to));
        // The time cell joins the date, time and round with two spaces: "04-06 19:30  第30轮".
        assertEquals("04-06 19:30  第30轮", text(row, R.id.tv_time));
        assertEquals("2 - 1", text(row, R.id.tv_score));
        // The title comes from the activity's content root, not from the row.
        assertEquals("赛程", text(activity.findViewById(android.R.id.content), R.id.tv_title_desc));
        ImageView logo = row.findViewById(R.id.iv_from);
        // Logos load asynchronously, so this polls the main looper until one is set.
        TestSupport.await(() -> logo.getDrawable() != null);
        assertNotNull(logo.getDrawable());
    }
}
