/*
 * Builds a search row in code: an autocomplete field filling the width and a back button that
 * hands the field to BookstoreActivity.myFinish. When the fragment has arguments, the field starts
 * with the "searchText" argument and blnFlag is set.
 */
package com.tormedex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tormedex.activity.BookstoreActivity;

/**
 * 搜索: opened with a search text, it shows that search nested over the main search.
 */
public class BookstoreSearchFragment extends Fragment {
    /** A nested search is showing. */
    public boolean blnFlag;
    AutoCompleteTextView autoComplete;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        autoComplete = new AutoCompleteTextView(getActivity());
        // Width 0 with weight 1 makes the field take all the space the button leaves.
        root.addView(autoComplete, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button close = new Button(getActivity());
        close.setText("返回");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((BookstoreActivity) getActivity()).myFinish(getActivity(), autoComplete);
            }
        });
        root.addView(close);
        // Without arguments, the field starts empty and blnFlag stays false.
        if (getArguments() != null) {
            autoComplete.setText(getArguments().getString("searchText"));
            blnFlag = true;
        }
        return root;
    }

    /** Leaves the nested search for the main search. */
    public void backToMainSearch() {
        // Only clears the text; blnFlag keeps its value.
        autoComplete.setText("");
    }
}
