package com.dzv4.app;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

/**
 * A TabHost whose tabs are fragments: the current tab's fragment, tagged with the tab's tag, shows
 * in the container.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final Map<String, Class> classes = new HashMap<String, Class>();
    private final Map<String, Bundle> args = new HashMap<String, Bundle>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private String lastTag;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets up the tab host over the fragment manager and the container. */
    public void a(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        setOnTabChangedListener(this);
    }

    /** Adds a tab whose fragment is made from the class, with the arguments. */
    public void a(TabSpec tabSpec, Class fragmentClass, Bundle arguments) {
        tabSpec.setContent(new TabContentFactory() {
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        classes.put(tabSpec.getTag(), fragmentClass);
        args.put(tabSpec.getTag(), arguments);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        android.app.FragmentTransaction transaction = manager.manager.beginTransaction();
        if (lastTag != null) {
            android.app.Fragment last = manager.manager.findFragmentByTag(lastTag);
            if (last != null) {
                transaction.detach(last);
            }
        }
        android.app.Fragment fragment = manager.manager.findFragmentByTag(tabId);
        if (fragment == null) {
            transaction.add(containerId,
                    android.app.Fragment.instantiate(context, classes.get(tabId).getName(), args.get(tabId)), tabId);
        } else {
            transaction.attach(fragment);
        }
        lastTag = tabId;
        transaction.commit();
        // Run now, so that the next change finds this tab's fragment to detach.
        manager.manager.executePendingTransactions();
    }
}
