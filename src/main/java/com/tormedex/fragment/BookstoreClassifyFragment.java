package com.tormedex.fragment;

import com.dzv4.app.Fragment;

/** 分类 */
public class BookstoreClassifyFragment extends Fragment {
}
