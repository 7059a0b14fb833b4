package com.calnevik.modulebase.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Fragment twin of BaseCommonActivity: inflates getLayoutID() and, once the view exists, runs
 * initView, initData and onViewClick; subclasses reach their views through getFragmentView().
 */
public abstract class BaseCommonFragment extends Fragment {
    private View fragmentView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        fragmentView = inflater.inflate(getLayoutID(), container, false);
        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run here rather than in onCreateView, so getFragmentView() is already set when
        // they run.
        initView();
        initData();
        onViewClick();
    }

    /**
     * Null before onCreateView has run.
     */
    public View getFragmentView() {
        return fragmentView;
    }

    public abstract int getLayoutID();

    public abstract void initView();

    public void initData() {
    }

    public void onViewClick() {
    }

    /** Sets the title text; the back view goes back like the system back key. */
    public void initToolbar(TextView back, TextView title, String titleText) {
        title.setText(titleText);
        back.setOnClickListener(v -> requireActivity().onBackPressed());
    }
}
