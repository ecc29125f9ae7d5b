/*
 * Shows a list of files and folders, one row per FileInfo, with an icon and a grey name. getView
 * reuses a row's ViewHolder from the view tag, then picks the icon. A folder always gets the
 * folder icon. A file gets its icon from setImageByType, which checks the name against a fixed
 * order of string-array resources of file endings. FileInfo also answers isPPTFile from the static
 * suffix list that the class loads once.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;

import java.util.ArrayList;

import wksc.com.train.teachers.R;

public class FileChooseAdapter extends BaseListAdapter<FileChooseAdapter.FileInfo> {

    /**
     * Suffixes that isPPTFile accepts. They cover text, audio, image, Word and slide endings and
     * are matched exactly, so case matters. For example ".PPT" is not in the list.
     */
    private static ArrayList<String> PPT_SUFFIX;

    static {
        PPT_SUFFIX = new ArrayList<String>();// 注意大小写
        PPT_SUFFIX.add(".txt");
        PPT_SUFFIX.add(".m4a");
        PPT_SUFFIX.add(".mp3");
        PPT_SUFFIX.add(".jpg");
        PPT_SUFFIX.add(".png");
        PPT_SUFFIX.add(".doc");
        PPT_SUFFIX.add(".docx");
        PPT_SUFFIX.add(".ppt");
        PPT_SUFFIX.add(".pptx");
    }

    public FileChooseAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view that has no holder tag is treated like a missing one and inflated again,
        // so the cast in the else branch only sees views this method tagged.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_file_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FileInfo info = this.mList.get(position);
        holder.tvFileName.setText(info.fileName);

        //文件夹与文件的名称都设置为默认色
        if (mList.get(position).isDirectory()) {
            holder.imgFileIcon.setImageResource(R.drawable.img_file);
            holder.tvFileName.setTextColor(Color.GRAY);
        } else {
            holder.tvFileName.setTextColor(Color.GRAY);
            setImageByType(holder.imgFileIcon, info.fileName);
        }

        return convertView;
    }

    /**
     * 检查文件名结尾
     */
    private boolean checkEndsWithInStringArray(String checkItsEnd,
                                               String[] fileEndings) {
        // Returns on the first ending the name ends with. An empty array gives false. The match is
        // case-sensitive, so "A.JPG" does not match ".jpg".
        for (String aEnd : fileEndings) {
            if (checkItsEnd.endsWith(aEnd))
                return true;
        }
        return false;
    }

    /**
     * 按文件类型设置图标
     */
    private void setImageByType(ImageView image, String name) {
        // The checks run in this order and the first array that matches picks the icon, so a name
        // matching two arrays gets the earlier icon. Audio and video share one icon, and names
        // matching no array get the unknown icon. The resources are read again on every call.
        if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingImage))) {
            image.setImageResource(R.drawable.img_file_picture);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingWebText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingAudio))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingVideo))) {
            image.setImageResource(R.drawable.img_file_video);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingText))) {
            image.setImageResource(R.drawable.img_file_txt);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingPdf))) {
            image.setImageResource(R.drawable.img_file_pdf);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingWord))) {
            image.setImageResource(R.drawable.img_file_doc);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingExcel))) {
            image.setImageResource(R.drawable.img_file_xls);
        } else if (checkEndsWithInStringArray(name, mContext.getResources()
                .getStringArray(R.array.fileEndingPPT))) {
            image.setImageResource(R.drawable.img_file_unknown);
        } else {
            image.setImageResource(R.drawable.img_file_unknown);
        }
    }

    static class ViewHolder {
        @Bind(R.id.img_file_icon)
        ImageView imgFileIcon;
        @Bind(R.id.tv_file_name)
        TextView tvFileName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Tells folders from files inside FileInfo; isDirectory is the only reader.
     */
    enum FileType {
        FILE, DIRECTORY;
    }

    /**
     * One row of the list. The name drives both the displayed text and the icon choice; the path
     * is only stored and printed.
     */
    public static class FileInfo {
        private String filePath;
        private String fileName;
        private FileType fileType;

        public FileInfo(String path, String name, boolean isDir) {
            this.filePath = path;
            this.fileName = name;
            // The boolean is turned into the enum once, so isDirectory only compares the enum.
            this.fileType = isDir ? FileType.DIRECTORY : FileType.FILE;
        }

        /**
         * Takes the text from the last dot, so "a.b.ppt" gives ".ppt" and returns true, while a
         * name with no dot returns false. A folder named "x.ppt" also returns false, and
         * "slides.PPTX" returns false because ".PPTX" is not in the list.
         */
        public boolean isPPTFile() {
            boolean flag = false;
            //获取文件后缀名
            if (fileName.lastIndexOf(".") >= 0) {
                String fileSuffix = fileName.substring(fileName.lastIndexOf("."));
                if (!isDirectory() && PPT_SUFFIX.contains(fileSuffix)) {
                    flag = true;
                }
            }
            return flag;
        }

        public boolean isDirectory() {
            return fileType == FileType.DIRECTORY;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        /**
         * Lists type, name and path for logging.
         */
        @Override
        public String toString() {
            return "FileInfo [fileType=" + fileType + ", fileName=" + fileName
                    + ", filePath=" + filePath + "]";
        }
    }
}
