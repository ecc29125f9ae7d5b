/*
 * Lists course-work items with no footer. Each row shows the title, shows the status only when it
 * is non-empty, and always hides the content line. Tapping the title with status "0" shows a toast
 * asking the user to upload the work on the web platform. Any other status, including null, opens
 * CourseWorkActivity with the item attached as a Parcelable extra.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.utils.ToastUtil;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.activity.CourseWorkActivity;
import wksc.com.train.teachers.modul.CourseWorkModel;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;

public class CourseWorkAdapter extends FooterAdapter<CourseWorkModel> {
  private Context mContext;

  public CourseWorkAdapter(Context context) {
    super(context);
    mContext = context;
  }

  @Override
  public boolean useFooter() {
    return false;
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_train_test_work, parent, false);
    return new TrainHolder(view);
  }

  @Override
  public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
    final CourseWorkModel item = mList.get(position);
    // Visibility is set in both branches because a recycled holder may still be hidden or visible
    // from its previous item.
    if (!StringUtils.isEmpty(item.getCompleteStatus())) {
      ((TrainHolder) holder).tvStatus.setText(item.getCompleteStatus());
      ((TrainHolder) holder).tvStatus.setVisibility(View.VISIBLE);
    } else {
      ((TrainHolder) holder).tvStatus.setVisibility(View.GONE);
    }
    ((TrainHolder) holder).tvTitle.setText(item.getWorkTitle());
    ((TrainHolder) holder).tv_content.setVisibility(View.GONE);
    ((TrainHolder) holder).tvTitle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Calling equals on the literal cannot throw on a null status; a null status takes the
        // else branch.
        if ("0".equals(item.getCompleteStatus())) {
          ToastUtil.showShortMessage(mContext, "请您到网页平台中完成作业上传");
        } else {
          Intent intent = new Intent(mContext, CourseWorkActivity.class);
          Bundle bd = new Bundle();
          // putParcelable requires the model to be Parcelable, and the value can be read back only
          // under this same key.
          bd.putParcelable("CourseWorkModel", item);
          intent.putExtras(bd);
          mContext.startActivity(intent);
        }
      }
    });
  }

  @Override
  public int getContentItemType(int position) {
    // With a single content view type, every content row is a TrainHolder.
    return 0;
  }

  static class TrainHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tv_content;
    @Bind(R.id.tv_check_status)
    TextView tv_check_status;
    @Bind(R.id.tv_check_data)
    TextView tv_check_data;
    @Bind(R.id.rl_content)
    View rl_content;

    public TrainHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
