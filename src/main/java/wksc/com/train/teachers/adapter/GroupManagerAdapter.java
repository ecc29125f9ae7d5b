/*
 * Shows each group's name in a RecyclerView row and offers a two-step delete. Tapping the delete
 * icon animates in a confirm button, and tapping the row or the icon again hides it. The confirm
 * button refuses groups that have members, the group whose id is MailFragment.shituGroupId and the
 * group named "我的好友"; any other group is passed to delete. delete sends a Retrofit request, and on
 * success it removes the row from the same list object the caller passed in and sets needUpdate.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class GroupManagerAdapter extends RecyclerView.Adapter<GroupManagerAdapter.GroupHolder> {

    /**
     * The constructor replaces this empty list with the caller's list, so removals in delete also
     * change the caller's list.
     */
    private List<MyGroup> mList = new ArrayList<MyGroup>();
    private String[] colors;
    private Context mContext;
    /**
     * Only values 1 and 2 have an effect, hiding the delete icon when a row is bound.
     */
    private int opType = 0;
    /**
     * Set to true after a successful delete and not reset anywhere in this class, so callers can
     * read it to learn that the groups changed.
     */
    public boolean needUpdate = false;

    public GroupManagerAdapter(Context context, List<MyGroup> list) {
        this.mList = list;
        mContext = context;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_group_manager, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(final GroupHolder holder, final int position) {
        // Any other opType leaves the icon's visibility as it was.
        if (opType == 1 || opType == 2) {
            holder.ivDelete.setVisibility(View.GONE);
        }

        // The else branch re-enables the icon because a holder may be reused for a different
        // group.
        if (mList.get(position).id.equals(MailFragment.shituGroupId)) {
            holder.ivDelete.setEnabled(false);
        } else {
            holder.ivDelete.setEnabled(true);
        }
        holder.text.setText(mList.get(position).groupName);
        // Tapping the row body only collapses an open confirm button and does nothing else.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.tvDelete.isShown()) {
                    hideTvDelete(holder.tvDelete);
                }
            }
        });
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the confirm button: an open one is hidden with an animation, and a
                // closed one plays expand_anim and becomes visible.
                if (holder.tvDelete.isShown()) {
                    hideTvDelete(holder.tvDelete);
                } else {
                    Animation expand = AnimationUtils.loadAnimation(mContext,
                            R.anim.expand_anim);
                    holder.tvDelete.startAnimation(expand);
                    holder.tvDelete.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A group with members is refused before any other check, and its confirm button
                // stays open.
                if (mList.get(position).list != null && mList.get(position).list.size() > 0) {
                    ToastUtil.showShortMessage(mContext, "该分组有成员不能直接删除");
                } else {
                    // The confirm button collapses at once, without animation, before the
                    // protected-group checks run, so protected groups only get a toast.
                    holder.tvDelete.setVisibility(View.GONE);
                    holder.ivDelete.setVisibility(View.VISIBLE);
                    if (mList.get(position).id.equals(MailFragment.shituGroupId)) {
                        ToastUtil.showShortMessage(mContext, "不能删除师徒分组");
                    } else if (mList.get(position).groupName.equals("我的好友")) {
                        ToastUtil.showShortMessage(mContext, "不能删除默认分组");
                    } else {
                        // position is captured when the row is bound, and delete removes that
                        // index from mList on success.
                        delete(mList.get(position).id, position);
                    }

                }
            }
        });
    }

    /**
     * The button stays visible while hide_anim plays and becomes GONE only in onAnimationEnd, so
     * the animation can run to completion.
     */
    private void hideTvDelete(final TextView tvDelete) {
        Animation hide = AnimationUtils.loadAnimation(mContext, R.anim.hide_anim);
        tvDelete.startAnimation(hide);
        hide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvDelete.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Only rows bound after this call pick up the new value.
     */
    public void setOpType(int opType) {
        this.opType = opType;
    }

    class GroupHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.iv_delete)
        ImageView ivDelete;
        @Bind(R.id.tv_delete)
        Button tvDelete;
        @Bind(R.id.iv_edit)
        ImageView ivEdit;
        @Bind(R.id.text)
        TextView text;
        @Bind(R.id.layout_content)
        RelativeLayout layout;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Failures are handled in onField, which is empty, so on failure the list and needUpdate stay
     * unchanged.
     */
    private void delete(String id, final int position) {
        final Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).delete(id);
        call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // After the removal, notifyDataSetChanged rebinds every row, so the rows below the
                // removed one capture their new, shifted positions.
                if (response != null) {
                    mList.remove(position);
                    notifyDataSetChanged();
                    needUpdate = true;
                }
            }

            @Override
            public void onField() {

            }
        });
    }

}
