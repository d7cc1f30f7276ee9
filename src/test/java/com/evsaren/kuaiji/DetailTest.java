/*
 * Checks the lottery results screen of DetailActivity against a local HTTP server started by
 * LotteryServer. The JVM proxy properties send the app's plain-http requests to that server. Each
 * test gets its own server and clears the properties afterwards. The three tests cover a full
 * list, a code the server does not know, and a request that cannot reach the server.
 */
package com.evsaren.kuaiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evsaren.kuaiji.activity.DetailActivity;
import com.evsaren.kuaiji.bean.AllInfoBean;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import lottery.LotteryServer;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    private HttpServer server;

    @Before
    public void startStandIn() throws Exception {
        // Port 0 lets the system choose a free port, and the real port is read back from the
        // server's address below.
        server = LotteryServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The JVM's default proxy selection applies these properties only to http URLs.
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    @After
    public void stopStandIn() {
        server.stop(0);
        // The properties are cleared so that later tests in the same JVM do not route through a
        // server that is already stopped.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Opens the results of one lottery and waits for the answer to reach the screen. */
    private DetailActivity open(String code) throws InterruptedException {
        // The extra "value" carries the lottery code, and "name" carries the title.
        Intent intent = new Intent(TestSupport.app(), DetailActivity.class).putExtra("name", "双色球").putExtra("value", code);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        View noInfo = activity.findViewById(R.id.rl_no_info);
        // The answer arrives from another thread. The wait ends on either outcome: a list adapter
        // is set, or the no-info panel is shown.
        TestSupport.await(() -> list.getAdapter() != null || noInfo.getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void knownLotteryListsItsNewestTwentyDrawsWithBalls() throws Exception {
        DetailActivity activity = open("ssq");
        ListView list = activity.findViewById(R.id.list_view);
        // Only twenty rows are shown, newest first. Row 0 is 2019025 and row 19 is 2019006, which
        // makes twenty consecutive draws.
        assertEquals(20, list.getAdapter().getCount());
        assertEquals("2019025", ((AllInfoBean.DataBean) list.getAdapter().getItem(0)).expect);
        assertEquals("2019006", ((AllInfoBean.DataBean) list.getAdapter().getItem(19)).expect);

        View row = list.getAdapter().getView(0, null, list);
        assertEquals("第2019025期", ((TextView) row.findViewById(R.id.tv_expect)).getText().toString());
        LinearLayout balls = row.findViewById(R.id.ll);
        // Each row holds seven ball views. The seventh reads "01".
        assertEquals(7, balls.getChildCount());
        assertEquals("01", ((TextView) balls.getChildAt(6)).getText().toString());
    }

    @Test
    public void unknownLotteryShowsTheNoDataPanel() throws Exception {
        DetailActivity activity = open("nope");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_info).getVisibility());
        assertEquals("暂时没有数据哦~~", ((TextView) activity.findViewById(R.id.tv_no_info)).getText().toString());
    }

    @Test
    public void failedRequestClosesTheLoadingDialogAndSaysSo() throws Exception {
        // The server is stopped before the request, so the connection through the proxy fails.
        server.stop(0);
        DetailActivity activity = open("ssq");
        // The loading dialog must be closed again even though the request failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_info).getVisibility());
        assertEquals("请求数据失败~~", ((TextView) activity.findViewById(R.id.tv_no_info)).getText().toString());
    }
}
