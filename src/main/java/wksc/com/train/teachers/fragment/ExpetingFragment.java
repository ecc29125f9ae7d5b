/*
 * Shows a placeholder screen: it only inflates the default layout, with no parent, and returns it
 * as the fragment's view, keeping no state.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import wksc.com.train.teachers.R;

public class ExpetingFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.default_layout,null);
        return view;
    }
}
