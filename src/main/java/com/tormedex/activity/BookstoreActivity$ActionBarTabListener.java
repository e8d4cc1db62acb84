/*
 * Keeps the activity's fragment tab host in step with the action bar. Selecting a tab makes the
 * host's tab at the same position current, so both must list their tabs in the same order.
 */
package com.tormedex.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;

/**
 * Selecting action bar tab N makes tab N of the tab host current.
 */
class BookstoreActivity$ActionBarTabListener implements ActionBar.TabListener {
    final BookstoreActivity activity;

    BookstoreActivity$ActionBarTabListener(BookstoreActivity activity) {
        this.activity = activity;
    }

    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        activity.frg_tabHost.setCurrentTab(tab.getPosition());
    }

    /**
     * Unselecting and reselecting a tab need no action.
     */
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }

    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}
