package com.dzv4.app;

/**
 * The app's fragment type, over the platform fragment.
 */
public class Fragment extends android.app.Fragment {
}
