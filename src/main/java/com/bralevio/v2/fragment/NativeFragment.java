package com.bralevio.v2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the home fragments: keeps the host activity and a main-thread handler, takes its view
 * from inflateView() and calls initViews() once the view exists.
 */
public abstract class NativeFragment extends Fragment {

    public FragmentActivity activity;
    /**
     * Bound to the main looper, so posted work runs on the UI thread even when it is posted from
     * another thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set from attach onward, so subclasses can read it in initViews().
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // inflateView() gets neither inflater nor container. A subclass that inflates with a
        // parent must not attach to it, because the fragment adds the view itself.
        return inflateView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the view exists before initViews() reads it.
        initViews();
    }

    public abstract View inflateView();

    public void initViews() {
    }
}
