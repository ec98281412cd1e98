/*
 * Abstract FragmentActivity base typed as a ResultCallback activity, with an initialized flag
 * starting false.
 */
package com.lib.activity;

import androidx.fragment.app.FragmentActivity;

import callback.ResultCallback;

public abstract class BaseActivity extends FragmentActivity
        implements ResultCallback.ActivityMarker, ResultCallback.ActivityCallback{
    public boolean initialized = false;

}
