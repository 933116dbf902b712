/*
 * Checks MainActivity's bottom tab bar: it has four tabs, each click leaves exactly one top-level
 * fragment visible and of the expected class, and an "index" extra of "4" opens the Me tab with no
 * login stored.
 */
package com.torvanex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;
import android.view.ViewGroup;

import com.lange.torvanex.R;
import com.torvanex.activity.MainActivity;
import com.torvanex.fragment.ContractFragment;
import com.torvanex.fragment.HomeFragment;
import com.torvanex.fragment.MeFragment;
import com.torvanex.support.AppTest;
import com.torvanex.support.Host;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** MainActivity opens with its four tabs, and each tab shows its screen. */
public class MainTabsTest extends AppTest {

    @Test
    public void eachTabShowsItsScreen() {
        MainActivity main = Host.launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.tab_widget);
        assertEquals(4, tabs.getChildCount());
        // The second and third tabs both show a ContractFragment.
        Class<?>[] screens = {HomeFragment.class, ContractFragment.class, ContractFragment.class, MeFragment.class};
        Fragment previous = null;
        // Tabs are clicked from last to first, and each must show a different fragment instance
        // than the one before, so the two ContractFragment tabs cannot share one instance.
        for (int i = screens.length - 1; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            Host.idle();
            List<Fragment> visible = new ArrayList<>();
            for (Fragment f : main.getFragmentManager().getFragments()) if (f.isVisible()) visible.add(f);
            assertEquals(1, visible.size());
            Fragment shown = visible.get(0);
            assertTrue(screens[i].isInstance(shown));
            assertTrue(shown != previous);
            previous = shown;
        }
    }

    @Test
    public void indexFourOpensTheMeTabWithoutALogin() {
        // The index travels as the string "4", not as an int.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", "4");
        MainActivity main = Host.launch(MainActivity.class, i);
        List<Fragment> visible = new ArrayList<>();
        for (Fragment f : main.getFragmentManager().getFragments()) if (f.isVisible()) visible.add(f);
        assertEquals(1, visible.size());
        assertTrue(visible.get(0) instanceof MeFragment);
    }
}
