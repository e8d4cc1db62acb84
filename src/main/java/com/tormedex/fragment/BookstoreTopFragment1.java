package com.tormedex.fragment;

import com.dzv4.app.Fragment;

/** 排行 */
public class BookstoreTopFragment1 extends Fragment {
}
