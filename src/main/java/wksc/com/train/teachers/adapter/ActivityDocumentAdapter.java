/*
 * Feeds a RecyclerView with document rows, each showing a title, a completion label and a photo
 * loaded through Glide with a fallback drawable. The list is supplied after construction through
 * setList, which replaces it and refreshes every row; until then the adapter reports no items. A
 * private helper pair maps a file name's ending to an icon by testing it against resource string
 * arrays in a fixed order.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.ActivityDocument;

public class ActivityDocumentAdapter extends RecyclerView.Adapter {
  private LayoutInflater inflater;
  private Context mContext;
  private List<ActivityDocument> mList;

  public ActivityDocumentAdapter(Context context) {
    mContext = context;
    inflater = LayoutInflater.from(context);
  }

  /**
   * Stores the caller's list reference and redraws all rows; passing null empties the view, since
   * getItemCount treats null as zero.
   */
  public void setList(ArrayList<ActivityDocument> list) {
    mList = list;
    notifyDataSetChanged();
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_document, null);

    AChildViewHolder holder = new AChildViewHolder(view);
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    AChildViewHolder holder = (AChildViewHolder) viewHolder;
    ActivityDocument item = mList.get(position);
    Glide.with(mContext)
        .load("")
        .error(R.drawable.img_doc)
        .centerCrop()
        .into(holder.ivPhoto);
    String fileName = item.getDocumentTitle();
    holder.resource.setText(fileName);
    // Comparing from the literal keeps a null status from throwing. Status 2 gives the finished
    // label with the yello_stroke_solid background, and every other value, null included, gives
    // the not-started label with the gray_strock_solid background.
    if ("2".equals(item.getCompleteStatus())){
      holder.tvStatus.setText("已完成");
      holder.tvStatus.setBackgroundResource(R.drawable.yello_stroke_solid);
    }else {
      holder.tvStatus.setText("未开始");
      holder.tvStatus.setBackgroundResource(R.drawable.gray_strock_solid);
    }
  }

  @Override public int getItemCount() {
    return mList == null ? 0 : mList.size();
  }

  static class AChildViewHolder extends RecyclerView.ViewHolder {
    ImageView ivPhoto;
    TextView resource;
    ImageView ivDownLoad;
    TextView tvStatus;

    public AChildViewHolder(View itemView) {
      super(itemView);
      ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
      resource = (TextView) itemView.findViewById(R.id.resource);
      ivDownLoad = (ImageView) itemView.findViewById(R.id.iv_download);
      tvStatus = (TextView)itemView.findViewById(R.id.tv_status);
    }
  }

  /**
   * Categories are checked in order and the first match wins, so an ending listed in two arrays
   * gets the icon of the earlier category; names matching none get the unknown icon. Audio and PPT
   * endings map to the unknown icon as well.
   */
  private void setImageByType(ImageView image, String name) {
    if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingImage))) {
      image.setImageResource(R.drawable.img_file_picture);
    }
    else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingWebText))) {
      image.setImageResource(R.drawable.img_file_txt);
    }
    else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingAudio))) {
      image.setImageResource(R.drawable.img_file_unknown);
    } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingVideo))) {
      image.setImageResource(R.drawable.img_file_video);
    } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingText))) {
      image.setImageResource(R.drawable.img_file_txt);
    } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingPdf))) {
      image.setImageResource(R.drawable.img_file_pdf);
    } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingWord))) {
      image.setImageResource(R.drawable.img_file_doc);
    } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingExcel))) {
      image.setImageResource(R.drawable.img_file_xls);
    } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingPPT))) {
      image.setImageResource(R.drawable.img_file_unknown);
    } else {
      image.setImageResource(R.drawable.img_file_unknown);
    }
  }

  /**
   * Case-sensitive suffix test: if the array held .pdf, the name a.pdf would match but a.PDF would
   * not. An empty array gives false.
   */
  private boolean checkEndsWithInStringArray(String checkItsEnd, String[] fileEndings) {
    boolean found = false;
    for (String aEnd : fileEndings) {
      if (checkItsEnd.endsWith(aEnd)) {
        found = true;
        break;
      }
    }
    return found;
  }
}
