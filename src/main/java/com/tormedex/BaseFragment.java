package com.tormedex;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base fragment: once the activity is created, it builds the views, loads the data and sets the
 * listeners, in that order.
 */
public abstract class BaseFragment extends Fragment {
    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    /**
     * Runs after onCreateView, so initView finds the views. A recreated activity runs all three
     * again.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        setListener();
    }
}
