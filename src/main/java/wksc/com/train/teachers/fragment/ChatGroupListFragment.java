/*
 * Shows the list of chat groups: onCreateView inflates the layout, binds the list view, sets a
 * click handler and starts group loading on a background thread. Results are meant to come back
 * through the handler, where message 0 attaches the adapter and refreshes the list and message 1
 * shows a failure toast.
 */
package wksc.com.train.teachers.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.MsgInfoActivity;
import wksc.com.train.teachers.adapter.SimpleAdapter;
import wksc.com.train.teachers.base.BaseFragment;

public class ChatGroupListFragment extends BaseFragment {
    @Bind(R.id.lv_groups)
    ListView lvGroups;
    private SimpleAdapter simpleAdapter;
    private List<String> grouplist;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so the root's XML layout params are not resolved
        // against a container.
        View view = inflater.inflate(R.layout.activity_chat_group, null);
        ButterKnife.bind(this, view);
        lvGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the hosting activity first, then opens the message info screen; the
                // clicked position is not passed along.
                getActivity().finish();
                Intent intent = new Intent(getActivity(), MsgInfoActivity.class);
                startActivityForResult(intent, 0);
            }

        });
        getAllGroups();
        return view;
    }
    /**
     * The handler is created on the thread that builds the fragment, so handleMessage runs there;
     * other values of what are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    refresh();
                    break;
                case 1:
                    Toast.makeText(getContext(), R.string.Failed_to_get_group_chat_information, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    private void getAllGroups() {
        new Thread() {

            @Override
            public void run() {
            }

        }.start();

    }

    private void refresh() {
        // refresh the group list
        lvGroups.setAdapter(simpleAdapter);
        simpleAdapter.notifyDataSetChanged();

    }
}
