// Stand-in for Alibaba's IM SDK (not served): a plain chat page: the conversation's messages, a box to type and 发送, 图片 to send a picture; a tap on a message goes to the app's chatting customisation.
package com.alibaba.mobileim.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class ChattingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ChattingFragment fragment = new ChattingFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        }
    }

    public static class ChattingFragment extends Fragment implements Pointcut {
        private static final int PICK_IMAGE = 1;
        private YWIMKit kit;
        private YWConversation conversation;
        private ArrayAdapter<String> adapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments();
            kit = YWAPI.getIMKitInstance(args.getString("userId"), args.getString("appKey"));
            String conversationId = args.getString("conversationId");
            conversation = kit.getChattingConversation(conversationId);
            AdviceBinder.getAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT, IMChattingPageUI.class, this);
            final IMChattingPageOperateion operation = AdviceBinder.getAdvice(
                    PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT, IMChattingPageOperateion.class, this);

            LinearLayout page = new LinearLayout(getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(getContext());
            title.setText(conversationId);
            page.addView(title);
            ListView list = new ListView(getContext());
            adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
            list.setAdapter(adapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    operation.onMessageClick(ChattingFragment.this, conversation.getMessages().get(position));
                }
            });
            page.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            final EditText input = new EditText(getContext());
            page.addView(input);
            Button send = new Button(getContext());
            send.setText("发送");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String text = input.getText().toString();
                    if (text.trim().isEmpty()) return;
                    kit.sendMessage(conversation, 0, text);
                    input.setText("");
                    refresh();
                }
            });
            page.addView(send);
            Button picture = new Button(getContext());
            picture.setText("图片");
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                }
            });
            page.addView(picture);
            refresh();
            return page;
        }

        // 图片消息的 subType 是 1，内容是图片地址
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                kit.sendMessage(conversation, 1, data.getData().toString());
                refresh();
            }
        }

        private void refresh() {
            adapter.clear();
            for (YWMessage message : conversation.getMessages()) {
                adapter.add(message.getAuthorUserId() + "：" + message.getContent());
            }
        }
    }
}
