/*
 * Starts the app from its launcher intent and checks the main screen. Three pages are added at
 * once: the home page is shown and the statistics and profile pages are hidden. Switching to the
 * profile tab shows it and hides the home page, and tv_add opens AddNotesActivity.
 */
package com.evsaren.kuaiji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.evsaren.kuaiji.activity.AddNotesActivity;
import com.evsaren.kuaiji.fragment.HomeFragment;
import com.evsaren.kuaiji.fragment.PersonalFragment;
import com.evsaren.kuaiji.fragment.SecondFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsTheThreePagesAndOpensTheAddScreen() {
        // Started the way the launcher does, from the manifest's MAIN/LAUNCHER entry.
        Activity main = TestSupport.start(TestSupport.app().getPackageManager()
                .getLaunchIntentForPackage("com.evsaren.kuaiji"));
        List<Fragment> pages = ((FragmentActivity) main).getSupportFragmentManager().getFragments();
        // All three fragments exist from the start, and switching tabs only shows and hides them.
        // That is why the same list is checked again after the switch.
        assertEquals(3, pages.size());
        assertTrue(pages.get(0) instanceof HomeFragment && pages.get(0).isVisible());
        assertTrue(pages.get(1) instanceof SecondFragment && pages.get(1).isHidden());
        assertTrue(pages.get(2) instanceof PersonalFragment && pages.get(2).isHidden());
        assertEquals("快记账", ((TextView) main.findViewById(R.id.tv_title_desc)).getText().toString());

        main.findViewById(R.id.rb_personal).performClick();
        // The show/hide transaction runs on the main looper, so the looper is idled before the
        // fragments' visibility is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(pages.get(2).isVisible() && pages.get(0).isHidden());

        main.findViewById(R.id.tv_add).performClick();
        assertEquals(AddNotesActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
