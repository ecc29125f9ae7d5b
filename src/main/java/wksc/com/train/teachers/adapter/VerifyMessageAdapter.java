/*
 * Binds a list of verification messages (friend, apprentice, follow and group-join requests) into
 * list rows, each showing a title plus either agree/refuse controls or a result label. getView
 * reuses rows through a ViewHolder, then showMessage picks the title and click handlers by message
 * type and the control visibility by user state. Agreeing to a friend or apprentice request opens
 * another activity carrying the message; every other action sends a Retrofit call and, on success,
 * posts the same message object on the default EventBus so a subscriber elsewhere can update the
 * list. The adapter holds the caller's list by reference, and refreshData swaps it and redraws.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.kit.common.YWAsyncBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.AddFriendsActivity;
import wksc.com.train.teachers.activity.ApprenticeActivity;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.verifyMessageModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;

/**
 * 描述: 验证消息适配器
 */

public class VerifyMessageAdapter extends YWAsyncBaseAdapter {
    /**
     * Looked up once from the context's system service and reused for every row that needs
     * inflating.
     */
    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied, so changes the caller makes show up on the next redraw;
     * getCount and getItem read it without a null check, while getView does check.
     */
    private List<verifyMessageModel> mMessageList;
    /**
     * Used both to build the Retrofit API interface and to start the activities opened by the
     * agree buttons.
     */
    private Context mContext;

    public VerifyMessageAdapter(Context context, List<verifyMessageModel> list) {
        mContext = context;
        mMessageList = list;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the reference and triggers a redraw; passing the same list after changing it also
     * works as a plain refresh.
     */
    public void refreshData(List<verifyMessageModel> list) {
        mMessageList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids follow positions and change when refreshData
        // reorders or replaces items.
        return position;
    }

    private IYWContactService getContactService() {
        return CustomApplication.getApplication().getYWIMKit().getContactService();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh = null;
        // A view is inflated only when no recycled one is offered; attachToRoot is false because
        // the list view adds the row itself.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.verify_message_item, parent, false);
            vh = new ViewHolder();
            vh.showName = (TextView) convertView.findViewById(R.id.contact_title);
            vh.head = (ImageView) convertView.findViewById(R.id.head);
            vh.agreeButton = (TextView) convertView.findViewById(R.id.agree);
            vh.result = (TextView) convertView.findViewById(R.id.result);
            vh.refuse = (TextView) convertView.findViewById(R.id.refuse);
            // Storing the holder as the tag lets recycled rows skip the findViewById lookups on
            // later calls.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if (mMessageList != null) {
            final verifyMessageModel message = mMessageList.get(position);
            showMessage(vh.showName, vh.agreeButton, vh.result, message, vh.refuse);
        }
        return convertView;

    }

    /**
     * Rows are recycled, so each case resets the title, both listeners and the visibility; a type
     * outside "0" to "3" matches no case and leaves the previous row's text and listeners in
     * place, and a null type throws NullPointerException from the string switch.
     */
    private void showMessage(TextView showName, TextView agreeButton, TextView result, final verifyMessageModel message, TextView refuse) {

        switch (message.getType()) {
            case "0":
                // Type "0" is a friend request: the title reads "<name> asks to add you as a
                // friend".
                showName.setText(message.getUserName() + "申请加你为好友");
                // Agreeing makes no server call here; it opens AddFriendsActivity with a
                // MailTeacherInfo built from the sender's user id and name with an empty photo,
                // plus type "1", add_type 1 and the message itself under "msg".
                agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        MailTeacherInfo info = new MailTeacherInfo();
                        info.id = message.getUserId();
                        info.setUserName(message.getUserName());
                        info.setPhotos("");
                        bundle.putString("type", "1");
                        bundle.putParcelable("item", info);
                        bundle.putInt("add_type", 1);
                        bundle.putParcelable("msg", message);
                        Intent intent = new Intent(mContext, AddFriendsActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                // Refusing sends the message id, not the user id, to refuseApllyFriend.
                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refuseApllyFriend(message.getId(), message);
                    }
                });
                showButton(agreeButton, result, message, refuse);
                break;
            case "1":
                // Type "1" is an apprenticeship request ("<name> asks to become your apprentice").
                showName.setText(message.getUserName() + "请求拜你为师");
                showButton(agreeButton, result, message, refuse);

                // Unlike the friend case, the MailTeacherInfo id comes from getFriendId, and the
                // message id is also passed under "messageId" for ApprenticeActivity.
                agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        MailTeacherInfo info = new MailTeacherInfo();
                        info.id = message.getFriendId();
                        info.setUserName(message.getUserName());
                        info.setPhotos("");
                        bundle.putString("type", "1");
                        bundle.putParcelable("item", info);
                        bundle.putInt("add_type", 1);
                        bundle.putString("messageId", message.getId());
                        bundle.putParcelable("msg", message);
                        Intent intent = new Intent(mContext, ApprenticeActivity.class);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refuseApprenticeAdd(message.getId(), message);
                    }
                });
                break;
            case "2":
                // Type "2" is a follow request ("<name> asks to follow you").
                showName.setText(message.getUserName() + "申请关注你");
                // Follow requests use showFoucusButton, whose state codes map to different
                // visibilities than showButton's.
                showFoucusButton(agreeButton, result, message, refuse);

                // Both buttons go through agreeorrefuseFocuse, passing "1" for agree and "0" for
                // refuse.
                agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agreeorrefuseFocuse(message.getId(), "1", message);
                    }
                });

                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agreeorrefuseFocuse(message.getId(), "0", message);
                    }
                });
                break;

            case "3":
                agreeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agreeJoinGroup(message.getId(), message);
                    }
                });

                refuse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refuseJoinGroup(message.getId(), message);
                    }
                });

                // Type "3" is a group-join request; the group name is appended straight after the
                // text meaning "asks to join group".
                showName.setText(message.getUserName() + "申请加入群" + message.getGroupName());
                showButton(agreeButton, result, message, refuse);
                break;
        }
    }

    /**
     * For user state "0" both buttons show and the result label hides; "1" shows the result text
     * "通过" (approved) and "2" shows "已拒绝" (refused), with both buttons hidden; any other value
     * leaves the recycled row's visibility unchanged.
     */
    private void showButton(TextView agreeButton, TextView result, verifyMessageModel message, TextView refuse) {
        switch (message.getUserState()) {
            case "0":
                agreeButton.setVisibility(View.VISIBLE);
                result.setVisibility(View.GONE);
                refuse.setVisibility(View.VISIBLE);
                break;
            case "1":
                agreeButton.setVisibility(View.GONE);
                result.setVisibility(View.VISIBLE);
                result.setText("通过");
                refuse.setVisibility(View.GONE);
                break;
            case "2":
                agreeButton.setVisibility(View.GONE);
                result.setVisibility(View.VISIBLE);
                result.setText("已拒绝");
                refuse.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Here state "2" shows both buttons, "0" shows "通过" (approved) and "1" shows "已拒绝" (refused);
     * other values leave visibility untouched.
     */
    private void showFoucusButton(TextView agreeButton, TextView result, verifyMessageModel message, TextView refuse) {
        switch (message.getUserState()) {
            case "0":
                agreeButton.setVisibility(View.GONE);
                result.setVisibility(View.VISIBLE);
                result.setText("通过");
                refuse.setVisibility(View.GONE);
                break;
            case "1":
                agreeButton.setVisibility(View.GONE);
                result.setVisibility(View.VISIBLE);
                result.setText("已拒绝");
                refuse.setVisibility(View.GONE);
                break;
            case "2":
                agreeButton.setVisibility(View.VISIBLE);
                result.setVisibility(View.GONE);
                refuse.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void loadAsyncTask() {

    }

    /**
     * Sends the message id with the group id and user id; on success the message is posted on the
     * EventBus, and onField is empty, so a failed call changes nothing here.
     */
    private void agreeJoinGroup(String id, final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).agreeJoinGroup(id, message.getGroupId(), message.getUserId());
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onField() {

            }
        });
    }

    private void addGroupPerson(final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).addGroupPerson(message.getFriendId(), String.valueOf(message.getGroupId()));
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {

            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Needs only the message id; the posted message lets the subscriber refresh after the refusal.
     */
    private void refuseJoinGroup(String id, final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).refuseJoinGroup(id);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onField() {

            }
        });
    }

    private void agreeFocuse(String id, final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).agreeFocuse(id);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onField() {

            }
        });
    }

    private void refuseFocuseDel(String id, final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).refuseFocuseDel(id);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Refusing a friend request calls the delFriend endpoint with the message id.
     */
    private void refuseApllyFriend(String id, final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).delFriend(id);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Refuses by message id and, on success, posts the message like the other actions.
     */
    private void refuseApprenticeAdd(String id, final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).refuseApprenticeAdd(id);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * The type string is forwarded unchanged, so the server decides what "1" and "0" mean; the
     * same message is posted after either choice.
     */
    private void agreeorrefuseFocuse(String id, String type, final verifyMessageModel message) {
        Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).agreeorrefuseFocuse(id, type);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                EventBus.getDefault().post(message);
            }

            @Override
            public void onField() {

            }
        });
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    private class ViewHolder {
        ImageView head;
        TextView showName;
        TextView agreeButton;
        TextView result;
        TextView refuse;
    }
}
