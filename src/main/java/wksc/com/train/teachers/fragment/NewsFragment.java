/*
 * Shows a fragment whose view is only the inflated news layout, with no data loading or listeners
 * attached.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.base.BaseFragment;

public class NewsFragment extends BaseFragment {
    public static String Tag = "NewsFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout attributes are not applied against the container.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_news,null);
        return root;
    }
}
