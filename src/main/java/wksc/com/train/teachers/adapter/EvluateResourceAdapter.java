/*
 * Adapts a list of evaluation attachments into rows, each with a thumbnail and a file name that
 * opens the file when tapped. getView recycles rows through a holder kept in the view tag. It
 * builds the thumbnail URL and the original-file URL from RetrofitClient.getServer() plus the
 * attachment id, and passes the file URL and name to LoadOpenFile.load. A private helper picks a
 * file-type icon by matching the name's ending against string-array resources.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dev.commonlib.adapter.BaseListAdapter;

import java.util.ArrayList;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.NetWorkEvaluationModel;
import wksc.com.train.teachers.utils.LoadOpenFile;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class EvluateResourceAdapter extends BaseListAdapter<NetWorkEvaluationModel.AttachmentPlanBean> {
    /**
     * Holds the LoadOpenFile from the latest tap; each click replaces it with a new instance.
     */
    private LoadOpenFile loadOpenFile;

    public EvluateResourceAdapter(Activity context) {
        super(context);
    }

    /**
     * Replaces the backing list with the given one and notifies the list view, so that the visible
     * rows are rebuilt from it.
     */
    public void setList(ArrayList<NetWorkEvaluationModel.AttachmentPlanBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AChildViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_evaluate_resource, null);
            holder = new AChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (AChildViewHolder) convertView.getTag();
        }
        final NetWorkEvaluationModel.AttachmentPlanBean item = mList.get(position);
        String fileName = item.getAttachmentName();
        // The thumbnail URL is the server base plus /filesystem/file/thumbnail/ plus the
        // attachment id. centerCrop fills the ImageView, and the default avatar covers both
        // loading and failure.
        Glide.with(mContext)
                .load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + mList.get(position).getAttachmentId())
               .placeholder(R.drawable.image_default_avatar)
               .error(R.drawable.image_default_avatar)
               .crossFade()
               .centerCrop()
                .into(holder.ivPhoto);
        holder.resource.setText(fileName);
        // A listener is set on every bind and replaces the one left by a recycled row, so a tap
        // always uses the item captured for this position.
        holder.resource.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOpenFile = new LoadOpenFile(mContext);
                // The original file is fetched from /filesystem/file/originaldata/ with the same
                // attachment id, and the attachment name is passed along with it.
                loadOpenFile.load(RetrofitClient.getServer() + "/filesystem/file/originaldata/"+item.getAttachmentId(),item.getAttachmentName());
            }
        });
        return convertView;
    }

    static class AChildViewHolder {
        @Bind(R.id.iv_photo)
        ImageView ivPhoto;
        @Bind(R.id.resource)
        TextView resource;

        public AChildViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Checks the ending lists in a fixed order and stops at the first list that matches, so a name
     * matching several lists gets the earlier icon. Names matching no list get the unknown-file
     * icon, and so do names in the audio and PPT lists.
     */
    private void setImageByType(ImageView image, String name) {
        if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_unknown);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
            return;
        } else if (checkEndsWithInStringArray(name, mContext.getResources().getStringArray(R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
            return;
        }
        image.setImageResource(R.drawable.img_file_unknown);
    }

    /**
     * Returns true as soon as one ending matches, and an empty array gives false. endsWith is
     * case-sensitive, so "a.PDF" does not match ".pdf". A null name throws NullPointerException.
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }
}
