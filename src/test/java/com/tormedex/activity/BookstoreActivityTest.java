/*
 * Drives BookstoreActivity through Robolectric. launch builds the activity from an intent and
 * fully sets it up; current finds the shown fragment by the tab host's current tag; root unwraps
 * the fragment's layout; back sends a back key down. The tests cover the opening tab, the search
 * extras, action bar tabs on the smart bar device, what each back press closes in turn, and the
 * statistics written on resume and pause.
 */
package com.tormedex.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tormedex.R;
import com.tormedex.fragment.AddChannelFragment;
import com.tormedex.fragment.BookstoreFeaturedFragment;
import com.tormedex.fragment.BookstoreSearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BookstoreActivityTest {

    private static Intent search(String text) {
        // setSearchTab asks for the search tab, and searchText is the text to show in it.
        return new Intent().putExtra("setSearchTab", true).putExtra("searchText", text);
    }

    private static BookstoreActivity launch(Intent intent) {
        return Robolectric.buildActivity(BookstoreActivity.class, intent).setup().get();
    }

    private static Fragment current(BookstoreActivity activity) {
        // Relies on each tab's fragment being added under its tab tag.
        return activity.getSupportFragmentManager().findFragmentByTag(activity.frg_tabHost.getCurrentTabTag());
    }

    /** The fragment's own view, inside the library's wrapper. */
    private static ViewGroup root(Fragment fragment) {
        return (ViewGroup) ((ViewGroup) fragment.getView()).getChildAt(0);
    }

    private static boolean back(BookstoreActivity activity) {
        // Returns onKeyDown's answer, which is true when the activity took the key.
        return activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** The start command of the README: launches the bookstore and prints its tabs. */
    @Test
    public void opensOnFeaturedWithFourTabsAndTheChannelMenu() {
        BookstoreActivity activity = launch(new Intent());
        assertEquals("精选", activity.frg_tabHost.getCurrentTabTag());
        assertTrue(current(activity) instanceof BookstoreFeaturedFragment);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.menu_container) instanceof AddChannelFragment);
        // The launch asks for the open_enter enter transition.
        assertEquals(R.anim.open_enter, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        String[] tags = {"精选", "排行", "分类", "搜索"};
        int[] icons = {R.drawable.tab_featured, R.drawable.tab_top, R.drawable.tab_classify, R.drawable.tab_search};
        // Counting down makes the first call leave the starting tab and the last call return to
        // it, so each tab's tag and icon get checked once.
        for (int n = 3; n >= 0; n--) {
            activity.frg_tabHost.setCurrentTab(n);
            assertEquals(tags[n], activity.frg_tabHost.getCurrentTabTag());
            // The tab indicator is an ImageView, and its drawable must come from that tab's
            // resource.
            ImageView icon = (ImageView) shadowOf(shadowOf(activity.frg_tabHost).getCurrentTabSpec()).getIndicatorAsView();
            assertEquals(icons[n], shadowOf(icon.getDrawable()).getCreatedFromResId());
            System.out.println("tab " + n + ": " + tags[n]);
        }
    }

    @Test
    public void opensOnTheSearchTabWithTheSearchText() {
        BookstoreActivity activity = launch(search("abc"));
        assertEquals("搜索", activity.frg_tabHost.getCurrentTabTag());
        assertEquals("abc", current(activity).getArguments().getString("searchText"));
        assertEquals("abc", ((TextView) root(current(activity)).getChildAt(0)).getText().toString());
        // With empty search text the search fragment gets no arguments at all, not an empty value.
        assertNull(current(launch(search(""))).getArguments());
    }

    @Test
    public void actionBarTabsReplaceTheTabStripOnASmartBarDevice() {
        // This manufacturer makes DeviceUtil.isSmartBar true, so the activity uses action bar
        // tabs.
        ShadowBuild.setManufacturer("Meizu");
        BookstoreActivity activity = launch(new Intent().putExtra("currentpos", "search"));
        ActionBar actionBar = activity.getActionBar();
        assertEquals(View.GONE, activity.frg_tabHost.getVisibility());
        assertEquals(4, actionBar.getTabCount());
        assertEquals("搜索", activity.frg_tabHost.getCurrentTabTag());
        // The currentpos extra picks the search tab here, then is blanked once it has been used.
        assertEquals("", activity.getIntent().getStringExtra("currentpos"));
        // Choosing action bar tab 1 must move the hidden tab host to the same tab.
        actionBar.selectTab(actionBar.getTabAt(1));
        assertEquals("排行", activity.frg_tabHost.getCurrentTabTag());
    }

    @Test
    public void backLeavesTheNestedSearchThenTheMenuThenTheActivity() {
        BookstoreActivity activity = launch(search("abc"));
        BookstoreSearchFragment searchFragment = (BookstoreSearchFragment) current(activity);
        // The search takes the first back: it clears its flag and its text and keeps the activity
        // open.
        assertTrue(back(activity));
        assertFalse(searchFragment.blnFlag);
        assertEquals("", ((TextView) root(searchFragment).getChildAt(0)).getText().toString());
        assertFalse(activity.isFinishing());
        assertTrue(back(activity));
        assertTrue(activity.isFinishing());

        activity = launch(new Intent());
        // The featured page's first child opens the menu. Back then closes the menu before it can
        // finish the activity, which leaves with back_exit.
        root(current(activity)).getChildAt(0).performClick();
        assertTrue(activity.getSlidingMenu().isMenuShowing());
        assertTrue(back(activity));
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        assertFalse(activity.isFinishing());
        assertTrue(back(activity));
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.back_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());

        activity = launch(search(""));
        // The search page's second child finishes the activity without the back_exit animation.
        root(current(activity)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        assertNotEquals(R.anim.back_exit, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void resumeAndPauseWriteTheStatistics() {
        // No intent this time; setup followed by pause gives one full resume and pause cycle.
        ActivityController<BookstoreActivity> controller = Robolectric.buildActivity(BookstoreActivity.class).setup();
        controller.pause();
        List<String> stats = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stat")) {
            stats.add(item.msg);
        }
        // The log must hold exactly these entries in this order. The resume is written before the
        // channel menu's page start, and the pause after its page end.
        assertEquals(List.of("event YM018", "resume BookstoreActivity", "page start AddChannelFragment", "event YM019",
                "page end AddChannelFragment", "pause BookstoreActivity"), stats);
    }
}
