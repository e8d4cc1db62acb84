package com.tormedex.fragment;

import android.support.v4.app.Fragment;

/** 分类 */
public class BookstoreClassifyFragment extends Fragment {
}
