package com.tormedex.fragment;

import android.support.v4.app.Fragment;

/** 排行 */
public class BookstoreTopFragment1 extends Fragment {
}
