/*
 * Binds cooperative-activity items from the inherited mList into RecyclerView rows and shows a
 * footer. Each row gets a title, three formatted text lines, a status badge and a thumbnail. The
 * image is loaded from a server thumbnail path. Because rows are recycled, the status badge is
 * either set to the finished style or reset to the defaults that the holder captured when it was
 * created, so no row keeps another item's state.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.CooperatevieModel;
import wksc.com.train.teachers.widget.recycleview.FooterAdapter;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class CooperativeListAdapter extends FooterAdapter<CooperatevieModel> {
  private Context mContext;

  public CooperativeListAdapter(Context context) {
    super(context);
    this.mContext = context;
  }


  @Override
  public boolean useFooter() {
    return true;
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentItemViewHolder(ViewGroup parent, int viewType) {
    // The row is inflated without attaching it to the parent, since RecyclerView attaches it
    // itself.
    View view = inflater.inflate(R.layout.item_cooperative, parent, false);
    return new ActionViewHolder(view);
  }

  @Override
  public void onBindContentItemView(RecyclerView.ViewHolder holder, int position) {
    ActionViewHolder thisHolder = (ActionViewHolder) holder;
    CooperatevieModel actionModel = mList.get(position);
    thisHolder.tvTitle.setText(actionModel.getTitle());
    thisHolder.end_time.setText(mContext.getString(R.string.end_time
        , actionModel.getJstime()));
    thisHolder.main_user.setText(mContext.getString(R.string.main_user
        , actionModel.getMainUser()));
    thisHolder.start_user.setText(mContext.getString(R.string.start_user
        , actionModel.getName()));
    // Only the exact value "1" counts as finished; any other value falls through to the default
    // badge.
    if (actionModel.getFinishStatus().equals("1")) {
      thisHolder.tvStatus.setText("已结束");
      thisHolder.tvStatus.setBackgroundResource(R.drawable.green_strock_solid);
    } else {
      // Putting back the layout's original text and background undoes a finished style left over
      // from this holder's earlier item.
      thisHolder.tvStatus.setText(thisHolder.defaultStatusText);
      thisHolder.tvStatus.setBackgroundDrawable(thisHolder.defaultStatusBg);
    }
    // The thumbnail URL is the server base, then the thumbnail path, then the item's image id,
    // e.g. id "abc" gives server + "/filesystem/file/thumbnail/abc".
    setImg(RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + actionModel.getImgUrl()
        , thisHolder.ivAction);
  }
  private void setImg(String imgUrl, ImageView view) {
    // Glide first shows a copy at 10% of the image size, uses the same drawable while loading and
    // on failure, then cross-fades to the full image, centre-cropped into the view.
    Glide.with(mContext).load(imgUrl).thumbnail(0.1f).error(R.drawable.image_no_03)
        .placeholder(R.drawable.image_no_03).crossFade()
        .centerCrop()
        .into(view);
  }

  @Override
  public int getContentItemType(int position) {
    // There is one content view type, so every content row is an ActionViewHolder.
    return 0;
  }

  static class ActionViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.iv_action)
    ImageView ivAction;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.start_user)
    TextView start_user;
    @Bind(R.id.end_time)
    TextView end_time;
    @Bind(R.id.main_user)
    TextView main_user;
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.status)
    TextView tvStatus;
    CharSequence defaultStatusText;
    Drawable defaultStatusBg;

    public ActionViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
      // These values are read right after binding, before any onBind changes them, so they hold
      // the layout's initial state for later resets.
      defaultStatusText = tvStatus.getText();
      defaultStatusBg = tvStatus.getBackground();
    }
  }
}
