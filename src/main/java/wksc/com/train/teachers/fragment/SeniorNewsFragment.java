/*
 * Shows a static screen: onCreateView inflates fragment_senior without a parent and returns it,
 * and the fragment keeps no state or view fields.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.base.BaseFragment;

public class SeniorNewsFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_senior, null);
        return view;
    }
}
