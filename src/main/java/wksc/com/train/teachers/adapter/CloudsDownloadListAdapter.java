/*
 * Shows downloaded files as a list, with one recycled row per DownLoadFileListInfo holding time,
 * name and size text and an icon chosen from the file path's ending. getView creates a
 * DownLoadViewHolder or reuses the one stored as the row's tag. It then tests the path against a
 * chain of ending arrays read from resources, using checkEndsWithInStringArray. Some categories
 * also replace the shown name with a fixed label.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.DownLoadFileListInfo;

public class CloudsDownloadListAdapter extends BaseListAdapter<DownLoadFileListInfo> {

	private Context mContext;

	public CloudsDownloadListAdapter(Activity context) {
		super(context);
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownLoadViewHolder holder;
		// A null convertView means there is no row to recycle, so a row is inflated and its holder
		// kept as the tag to skip the view lookups when the row is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_clouds_download_list, null);
			holder = new DownLoadViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DownLoadViewHolder) convertView.getTag();
		}

		DownLoadFileListInfo item = mList.get(position);

		// The name is set before the type checks so that branches swapping in a fixed label
		// overwrite it.
		holder.tvTime.setText(item.fileTime);
        holder.tvFileName.setText(item.fileName);
		holder.tvSize.setText(item.fileSize);

		String fileName = item.filePath;
        // Branches run in order and the first array with a matching ending wins, so an ending
        // listed in two arrays takes the earlier icon. Every branch sets the icon, so a recycled
        // row never keeps the previous file's icon.
        if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingImage))) {
            holder.ivType.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingWebText))) {
            holder.ivType.setImageResource(R.drawable.img_file_txt);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingPackage))) {
            holder.tvFileName.setText("文件夹");
            holder.ivType.setImageResource(R.drawable.img_file);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingAudio))) {
            holder.tvFileName.setText("未知文件");
            holder.ivType.setImageResource(R.drawable.img_file_unknown);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingVideo))) {
            holder.ivType.setImageResource(R.drawable.img_file_video);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingText))) {
            holder.ivType.setImageResource(R.drawable.img_file_txt);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingPdf))) {
            holder.ivType.setImageResource(R.drawable.img_file_pdf);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingWord))) {
            holder.ivType.setImageResource(R.drawable.img_file_doc);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingExcel))) {
            holder.ivType.setImageResource(R.drawable.img_file_xls);
        }else if (checkEndsWithInStringArray(fileName, mContext.getResources().getStringArray(R.array.fileEndingPPT))) {
            holder.tvFileName.setText("未知文件");
            holder.ivType.setImageResource(R.drawable.img_file_unknown);
        }
        else {
            holder.tvFileName.setText("未知文件");
            holder.ivType.setImageResource(R.drawable.img_file_unknown);
        }

		return convertView;
	}


    /**
     * Returns true at the first entry the path ends with. An empty array gives false, and a null
     * path throws on endsWith when the array is non-empty.
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        boolean found=false;
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd)){
                found=true;
                break;
            }
        }
        return found;
    }



	static  class DownLoadViewHolder {
		@Bind(R.id.iv_type)
		ImageView ivType;
		@Bind(R.id.tv_file_name)
		TextView tvFileName;
		@Bind(R.id.tv_time)
		TextView tvTime;
		@Bind(R.id.tv_size)
		TextView tvSize;

		public DownLoadViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

}
