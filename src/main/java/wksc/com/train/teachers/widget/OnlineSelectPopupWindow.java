/*
 * Shows a popup, half the screen tall, that lists online users with a count header and a cancel
 * button. The owner fills it through setUsers and opens it with show. Tapping a row posts an
 * OnUserSelectEvent with that row's user on the default EventBus, then closes the popup. The users
 * list is read by the click handler, so it must stay in the adapter's order.
 */
package wksc.com.train.teachers.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.NetOnlineSelectAdapter;
import wksc.com.train.teachers.event.OnUserSelectEvent;
import wksc.com.train.teachers.modul.NetComment;
import wksc.com.train.teachers.utils.MeasureUtils;
import wksc.com.train.teachers.widget.popup.BasePopupWindow;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

/**
 * 描    述:选择框
 */
public class OnlineSelectPopupWindow extends BasePopupWindow {

    private final Activity context;
    private final DisplayMetrics dm;
    private View contentView;
    private RecyclerView recyclerView;
    private TextView onlineNum;
    private TextView cancel;
    private NetOnlineSelectAdapter adapter;
    /**
     * Created once and refilled in place by setUsers, never reassigned, so the ArrayList cast in
     * the constructor holds and the click handler reads this same object.
     */
    private List<NetComment.UsersBean> users = new ArrayList<>();

    public OnlineSelectPopupWindow(Activity context) {
        this.context = context;

        dm = MeasureUtils.getScreenPix(context);
        contentView = LayoutInflater.from(context).inflate(R.layout.pop_online_select,null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Half the screen height; for example, a 1920 px tall screen gives a 960 px popup.
        setHeight(dm.heightPixels / 2);
        setFocusable(true);
        setOutsideTouchable(true);
        // Setting a background drawable, together with the outside-touchable flag, lets outside
        // touches and the back key dismiss the popup on older Android versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.anim.popup_anim_in);
        // Allows the soft keyboard while the popup has focus, and resizes the window around it.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
        onlineNum = (TextView) contentView.findViewById(R.id.online_num);
        cancel = (TextView) contentView.findViewById(R.id.tv_cancel);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context,1));
        // 创建Adapter，并指定数据集
        adapter = new NetOnlineSelectAdapter(context);
        adapter.setList((ArrayList<NetComment.UsersBean>) users);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(recyclerView) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes users directly. This holds because setUsers
                // notifies the adapter after each refill.
                EventBus.getDefault().post(new OnUserSelectEvent(users.get(vh.getAdapterPosition())));
                dismiss();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    public void show(View view) {
        // Zero offsets place the popup directly under the anchor's bottom-left corner.
        this.showAsDropDown(view, 0, 0);
    }

    public void setUsers(List<NetComment.UsersBean> users) {
        // Clearing first makes repeated calls replace the list rather than append to it. A null
        // argument throws at addAll.
        this.users.clear();
        this.users.addAll(users);
        // The count comes from the new list's size; for example, five users shows 当前在线:5.
        onlineNum.setText("当前在线:"+users.size());
        adapter.notifyDataSetChanged();
    }
}
