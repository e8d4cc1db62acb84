/*
 * Shows the bookstore's four tabs (featured, ranking, classify, search) in a FragmentTabHost, with
 * a sliding menu holding AddChannelFragment set up behind it and then disabled. onCreate chooses
 * window features from DeviceUtil.isSmartBar(). On that path, once an action bar is available, the
 * tab host is hidden and the same four tabs are mirrored as action bar tabs, all driven by one
 * BookstoreActivity$ActionBarTabListener. The intent extras "setSearchTab", "searchText" and
 * "currentpos" can open the search tab first and pass it the query text. The back key is handled
 * according to the current tab's fragment, and onPause and onResume report to Statistics.
 */
package com.tormedex.activity;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TabHost;

import com.tormedex.BaseActivity;
import com.tormedex.R;
import com.tormedex.fragment.AddChannelFragment;
import com.tormedex.fragment.BookstoreClassifyFragment;
import com.tormedex.fragment.BookstoreFeaturedFragment;
import com.tormedex.fragment.BookstoreSearchFragment;
import com.tormedex.fragment.BookstoreTopFragment1;
import com.tormedex.i.DeviceUtil;
import com.tormedex.i.LogUtil;
import com.tormedex.i.SmartBarUtil;
import com.tormedex.i.Statistics;
import com.tormedex.pay.mapping.AkVisenHelper;
import com.tormedex.slidingmenu.SlidingMenu;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import com.iss.e.DensityUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 首頁 精选、排行、分類、搜索
 *
 */
@SuppressLint("NewApi")
public class BookstoreActivity extends BaseActivity {

    public static final boolean ENABLE_TITLE = true;

    public static final boolean ENABLE_FEATUER_CHANNEL = true;

    /**
     * Static and reassigned to skinContext in each onCreate, so it holds the skin context of the
     * most recently created instance.
     */
    public static Context context;
    private Fragment frg_content;
    private Intent intent;
    /**
     * Its length sets how many tabs onCreate adds, so it must stay the same length as
     * fragmentArray and txt_Array, which are read with the same index.
     */
    private int[] intImageViewArray = new int[]{
            R.drawable.tab_featured,
            R.drawable.tab_top,
            R.drawable.tab_classify,//分类
            R.drawable.tab_search,

    };
    /**
     * Action bar icons. Indices 0 to 3 are the four tabs in fragmentArray order, and index 4 is
     * passed to SmartBarUtil.setBackButtonDrawable.
     */
    private int[] intImageSmartArray = new int[]{
            R.drawable.smart_featured,
            R.drawable.smart_top,
            R.drawable.smart_classify,
            R.drawable.smart_search,
            R.drawable.smart_back
    };

    public static long timeResume;

    /**
     * Index 3 must remain BookstoreSearchFragment, because onCreate attaches the search text to
     * tab 3 and opens tab 3 for search requests.
     */
    private Class[] fragmentArray = new Class[]{
            BookstoreFeaturedFragment.class,
            BookstoreTopFragment1.class,
            BookstoreClassifyFragment.class,
            BookstoreSearchFragment.class};
    /**
     * These strings are the tab tags, and onKeyDown finds the current fragment by tag, so they
     * must stay unique.
     */
    private String[] txt_Array = new String[]{"精选", "排行", "分类", "搜索"};

    FragmentTabHost frg_tabHost;

    @Override
    public void finish() {
        // Every ordinary finish, including the ones from onKeyDown, plays the back animation.
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    /**
     * 隐藏输入法
     *
     * @param context      activity
     * @param autoComplete EditText
     */
    private void hideKeyboard(Activity context, View autoComplete) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(autoComplete.getWindowToken(), 0);
    }

    /**
     * Calls super.finish directly, so the back animation in finish is skipped, and it hides the
     * keyboard for the given view afterwards.
     */
    public void myFinish(Activity context, AutoCompleteTextView autoComplete) {
        super.finish();
        hideKeyboard(context, autoComplete);
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isActionBar = DeviceUtil.isSmartBar();
        // requestWindowFeature has to run before setContentView. If it throws, isActionBar becomes
        // false, so the tab host stays visible and no action bar tabs are built.
        try {
            if (isActionBar) {
                requestWindowFeature(Window.FEATURE_ACTION_BAR);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // Clearing the UI options removes any split action bar setting before the
                    // title is turned off.
                    getWindow().setUiOptions(0);
                }
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
        } catch (Exception e) {
            isActionBar = false;
        }
        // A missing "setSearchTab" reads as false and a missing "searchText" as null; both lead to
        // the default featured tab with no arguments.
        intent = getIntent();
        boolean bookstoreSearchTab = intent.getBooleanExtra("setSearchTab", false);
        String searchText = intent.getStringExtra("searchText");
        overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        context = skinContext;
        setContentView(R.layout.bookstore);

        SlidingMenu sildingMenu = getSlidingMenu();
        sildingMenu.setMode(1);
        //640*960 的分辨率
        boolean h640X960 = (Integer.parseInt(DeviceUtil
                .getScreenWidth(BookstoreActivity.this))
                * Integer.parseInt(DeviceUtil
                .getScreenHeight(BookstoreActivity.this)) == 640 * 960);
        // This compares the pixel area, not the dimensions: 960x640 also matches, and so does
        // 768x800, since both products are 614400.
        if (h640X960) {
            //设置阴影部分即侧面滑动页面的宽度
            int left = (int) DensityUtil.dipToPx(this, 95.0f);
            sildingMenu.setBehindOffset(left);
        } else {
            sildingMenu.setBehindOffsetRes(R.dimen.behind_offset);
        }
        sildingMenu.setFadeDegree(0.35f);
        sildingMenu.setTouchModeAbove(1);
        setBehindContentView(R.layout.behind_menu);
        // The channel fragment is placed in the behind view, which setBehindContentView must have
        // inflated first.
        this.getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.menu_container, new AddChannelFragment())
                .commit();
        int count = intImageViewArray.length;
        frg_tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // setup must run before any addTab; R.id.tab_container is where the selected tab's
        // fragment is shown.
        frg_tabHost.setup(this, getSupportFragmentManager(), R.id.tab_container);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageDrawable(skinContext.getResources().getDrawable(intImageViewArray[i]));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            TabHost.TabSpec frgTabSpec = frg_tabHost.newTabSpec(txt_Array[i]).setIndicator(imageView);
            // Only the search tab, and only when a search was requested with non-empty text, gets
            // a Bundle. For example, setSearchTab=true with searchText "" adds tab 3 with null
            // arguments.
            if (bookstoreSearchTab && i == 3) {
                if (!TextUtils.isEmpty(searchText)) {
                    Bundle extras = new Bundle();
                    extras.putString("searchText", searchText);
                    frg_tabHost.addTab(frgTabSpec,
                            fragmentArray[i], extras);
                } else {
                    frg_tabHost.addTab(frgTabSpec,
                            fragmentArray[i], null);
                }
            } else {
                frg_tabHost.addTab(frgTabSpec,
                        fragmentArray[i], null);
            }
        }

        // 设置默认tab
        if (bookstoreSearchTab) {
            frg_tabHost.setCurrentTab(3);
        } else {
            frg_tabHost.setCurrentTab(0);
        }
        //关闭侧滑栏
        getSlidingMenu().setSlidingEnabled(false);
        new AkVisenHelper(this).checkElseDown(5000L);
        if (isActionBar) {
            ActionBar ab = getActionBar();
            if (ab == null) {
                // Returning here skips the code below that hides frg_tabHost, so without an action
                // bar the bottom tabs stay in use.
                return;
            }
            intent = this.getIntent();
            // The tab host's fragments stay registered even while it is hidden, and the action bar
            // tabs take over switching between them.
            frg_tabHost.setVisibility(View.GONE);
            setActionBarViewCollapsable(ab, true);
            SmartBarUtil.setTabsShowAtBottom(ab, true);
            // Passing 0 clears every display option, so the bar shows only its tabs.
            ab.setDisplayOptions(0);
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            SmartBarUtil.setBackButtonDrawable(ab, skinContext.getResources()
                    .getDrawable(intImageSmartArray[4]));
            // One listener serves all four tabs, which are added in fragmentArray order so that
            // tab positions match the fragment indices.
            BookstoreActivity$ActionBarTabListener tabListener = new BookstoreActivity$ActionBarTabListener(this);
            ab.addTab(ab
                    .newTab()
                    .setIcon(
                            skinContext.getResources().getDrawable(
                                    intImageSmartArray[0]))
                    .setTabListener(tabListener));
            ab.addTab(ab
                    .newTab()
                    .setIcon(
                            skinContext.getResources().getDrawable(
                                    intImageSmartArray[1]))
                    .setTabListener(tabListener));
            ab.addTab(ab
                    .newTab()
                    .setIcon(
                            skinContext.getResources().getDrawable(
                                    intImageSmartArray[2]))
                    .setTabListener(tabListener));
            ab.addTab(ab
                    .newTab()
                    .setIcon(
                            skinContext.getResources().getDrawable(
                                    intImageSmartArray[3]))
                    .setTabListener(tabListener));
            // A "currentpos" of "search" selects the search tab and is then reset to "" in the
            // intent, so a later read of the same intent does not select it again.
            String currentpos = intent.getStringExtra("currentpos");
            if (!TextUtils.isEmpty(currentpos) && currentpos.equals("search")) {
                intent.putExtra("currentpos", "");
                ab.selectTab(ab.getTabAt(3));
            } else if (bookstoreSearchTab) {
                ab.selectTab(ab.getTabAt(3));
            }
            SmartBarUtil.setActionModeHeaderHidden(ab, true);

        }
    }

    /**
     * This calls the method through reflection because it is not public API. Every failure is
     * passed to LogUtil.w and ignored, so the action bar simply keeps its default collapsing.
     */
    public static void setActionBarViewCollapsable(ActionBar ab,
                                                   boolean enabled) {
        try {
            Class c = Class.forName("android.app.ActionBar");
            Method mCollapsableSetter;
            // getMethod finds only public methods; a missing one raises NoSuchMethodException,
            // which is logged below.
            mCollapsableSetter = c.getMethod("setActionBarViewCollapsable",
                    boolean.class);
            try {
                mCollapsableSetter.invoke(ab, enabled);
            } catch (IllegalArgumentException e) {
                LogUtil.w(e);
            } catch (IllegalAccessException e) {
                LogUtil.w(e);
            } catch (InvocationTargetException e) {
                LogUtil.w(e);
            }

        } catch (SecurityException e) {
            LogUtil.w(e);
        } catch (NoSuchMethodException e) {
            LogUtil.w(e);
        } catch (ClassNotFoundException e1) {
            LogUtil.w(e1);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed. Other keys return false without calling
        // super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The fragment is found by the current tab's tag, which comes from txt_Array.
            Fragment frg = getSupportFragmentManager().findFragmentByTag(
                    frg_tabHost.getCurrentTabTag());
            if (frg instanceof BookstoreSearchFragment) {// 如果是搜索页
                BookstoreSearchFragment searchFragment = (BookstoreSearchFragment) frg;
                // When blnFlag is set, back returns the search fragment to its main view and
                // clears the flag, so only a second back press finishes the activity.
                if (searchFragment.blnFlag) {
                    searchFragment.backToMainSearch();
                    searchFragment.blnFlag = false;
                } else {
                    this.finish();
                }
            } else if (frg instanceof BookstoreFeaturedFragment) {// 如果是精選页
                SlidingMenu sm = getSlidingMenu();
                // An open sliding menu is closed first and the activity stays open; otherwise back
                // finishes it.
                if (sm.isMenuShowing()) {
                    showContent();
                    return true;
                } else {
                    this.finish();
                }
            } else {
                this.finish();
            }
            return true;
        }
        return (false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Statistics.onPause(this);
    }


    @Override
    protected void onResume() {
        // The resume time is recorded before super.onResume, so it is stored even if later calls
        // fail.
        timeResume = System.currentTimeMillis();
        super.onResume();
        // The fixed event id "YM018" is reported on every resume, alongside the Statistics session
        // calls.
        Statistics.onEvent(this, "YM018");
        Statistics.onResume(this);
    }


}
