/*
 * Lists the current user's IM conversations and opens the chat screen for the tapped one. The list
 * is rebuilt from the IM kit on every onResume, so changes made while chatting show on return; if
 * no kit is available, the list stays empty and the empty view shows. The inner adapter gets the
 * conversations list through setList.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAccountType;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.conversation.YWConversation;
import com.dev.commonlib.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.base.BaseFragment;

/**
 * 消息：云旺的会话列表
 */
public class MsgFragment extends BaseFragment {
    private ListView lvConversation;
    private TextView empty;
    private List<YWConversation> conversations = new ArrayList<>();
    private ConversationAdapter adapter;

    public YWAccountType getAccountType() {
        return YWAccountType.open;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg, container, false);
        lvConversation = (ListView) view.findViewById(R.id.lv_conversation);
        empty = (TextView) view.findViewById(R.id.empty);
        adapter = new ConversationAdapter();
        adapter.setList(conversations);
        lvConversation.setAdapter(adapter);
        lvConversation.setEmptyView(empty);
        lvConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes the same conversations list the adapter was given, so the tapped
                // position maps straight to its conversation; the chat intent comes from the IM
                // kit.
                startActivity(getIMKit().getChattingActivityIntent(conversations.get(position)));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private YWIMKit getIMKit() {
        return CustomApplication.getApplication().getYWIMKit();
    }

    /**
     * Clears first, so stale rows go away even when no kit is available, then refills from the
     * conversation service and notifies the adapter in both cases.
     */
    private void refresh() {
        conversations.clear();
        if (getIMKit() != null) {
            conversations.addAll(getIMKit().getIMCore().getConversationService().getConversationList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * An inner class, so its constructor can call getActivity(); it is built in onCreateView,
     * while the activity is attached.
     */
    private class ConversationAdapter extends BaseListAdapter<YWConversation> {

        ConversationAdapter() {
            super(getActivity());
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_conversation, parent, false);
            }
            YWConversation conversation = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(conversation.getConversationId());
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(conversation.getLatestContent());
            return convertView;
        }
    }
}
