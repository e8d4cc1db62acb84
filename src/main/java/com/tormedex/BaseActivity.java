package com.tormedex;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.tormedex.slidingmenu.SlidingMenu;

/**
 * Base activity with a side menu: the content view and the behind view both live in the
 * SlidingMenu, which is the activity's content.
 */
public class BaseActivity extends FragmentActivity {
    protected Context skinContext;
    private SlidingMenu slidingMenu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // slidingMenu exists only after onCreate, so setContentView must come after it.
        super.onCreate(savedInstanceState);
        skinContext = this;
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(View.inflate(this, layoutResID, null));
        // The SlidingMenu, not the layout, becomes the activity's content, wrapping the inflated
        // layout.
        super.setContentView(slidingMenu);
    }

    /**
     * Can come before or after setContentView; it only fills the menu side.
     */
    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(View.inflate(this, layoutResID, null));
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void showContent() {
        slidingMenu.showContent();
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }
}
