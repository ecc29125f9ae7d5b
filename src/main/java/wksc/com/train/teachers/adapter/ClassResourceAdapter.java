/*
 * Shows course files in a RecyclerView, each row an icon picked from the file name's ending plus
 * the name itself. setList swaps in the list and redraws all rows; until it is called,
 * getItemCount reports 0. setImageByType tests the name against string-array resources of endings
 * in a fixed order and takes the first match. Each test goes through checkEndsWithInStringArray.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.TrainCourseFile;

public class ClassResourceAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<TrainCourseFile> mList;
    private LayoutInflater inflater;
    public ClassResourceAdapter(Context mContext) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Stores the given list itself rather than a copy, then notifyDataSetChanged makes the
     * RecyclerView rebind every visible row.
     */
    public void setList(ArrayList<TrainCourseFile> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout params declared on the XML root are not
        // applied to the row.
        View layout = inflater.inflate(R.layout.item_class_resource,null);
        AChildViewHolder childViewHolder = new AChildViewHolder(layout);
        return childViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AChildViewHolder childViewHolder = (AChildViewHolder) holder;
        // position is always below getItemCount, so mList is non-null here; fileName must not be
        // null, since endsWith is called on it.
        TrainCourseFile scheduleResource = mList.get(position);
        String fileName = scheduleResource.fileName;
        setImageByType(childViewHolder.ivPhoto, fileName);
        childViewHolder.resource.setText(fileName);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Order decides ties: a name whose ending appears in both fileEndingImage and fileEndingText
     * gets the picture icon because the image test runs first. Audio and PPT matches get the same
     * icon as the final fallback. Each test reads its array from resources again on every bind.
     */
    private void setImageByType(ImageView image, String fileName) {
        if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else {
            image.setImageResource(R.drawable.img_file_unknown);
        }
    }

    /**
     * A case-sensitive suffix test that returns on the first ending that matches. For example,
     * "a.pdf" against {".doc", ".pdf"} fails on ".doc" and returns true on ".pdf"; an empty array
     * gives false.
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd, String[] fileEndings){
        for(String aEnd : fileEndings){
            if(checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }

    /**
     * Caches the row's icon, name and download views, found by id once per created row.
     */
    static class AChildViewHolder extends RecyclerView.ViewHolder{
        ImageView ivPhoto,ivDownLoad;
        TextView resource;

        public AChildViewHolder(View itemView) {
            super(itemView);
            ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            resource = (TextView) itemView.findViewById(R.id.resource);
            ivDownLoad = (ImageView) itemView.findViewById(R.id.iv_download);
        }
    }
}
