/*
 * Browses a remote cloud-disk folder tree in an expandable list. dataStack holds one map per
 * opened folder level, with the level's item list and folder id, titleStack holds the matching
 * titles, and pointer selects the level being shown. getList fetches a folder and, using isClick,
 * either adds a new level or replaces the current one, and the two back handlers pop a level and
 * restore the previous list. Clicking a file downloads it through the adapter, after a permission
 * query when pageType is non-zero. Images or a video returned by other screens are uploaded as
 * multipart parts to the current folder, which is then fetched again, and CLOUD_DISK_UPDATE events
 * also refetch it.
 */
package wksc.com.train.teachers.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.ui.activity.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CloudDiskAdapter;
import wksc.com.train.teachers.event.BaseEvent;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CloudItem;
import wksc.com.train.teachers.modul.DiskFile;
import wksc.com.train.teachers.modul.DiskFileData;
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.modul.FileAuth;
import wksc.com.train.teachers.modul.ImageItem;
import wksc.com.train.teachers.modul.LocalVideo;
import wksc.com.train.teachers.retrofit.RequestManager;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.retrofit.UIProgressListener;
import wksc.com.train.teachers.utils.DataUtils;
import wksc.com.train.teachers.utils.FileUtil;
import wksc.com.train.teachers.utils.ImageUtils;
import wksc.com.train.teachers.widget.CloudDiskPopupWindow;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CloudDiskActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    TitleHeaderBar titleHeaderBar;
    @Bind(R.id.expandable)
    ExpandableListView expandableListView;
    @Bind(R.id.batch)
    LinearLayout batch;
    @Bind(R.id.search)
    View search;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.downloadProgeress)
    ProgressBar downloadProgeress;
    @Bind(R.id.refresh)
    SwipeRefreshLayout refreshLayout;
    private CloudDiskPopupWindow popWindow;
    CloudDiskAdapter cloudDiskAdapter;
    /**
     * While true, both back handlers leave batch mode instead of moving up a folder.
     */
    private Boolean isBatch = false;
    /**
     * Read from the intent extra "type" with a default of 0. A value of 0 downloads files
     * directly, and any other value asks the server for permission first.
     */
    private int pageType;
    private String userName;
    /**
     * Each entry maps "obj" to an ArrayList<DiskFile> of the level's items and "docId" to that
     * folder's id. Index 0 is the root document.
     */
    Stack<HashMap<String, Object>> dataStack;
    private Stack<String> titleStack;
    Document document;
    /**
     * Index into dataStack of the level shown. It only grows in getList and only shrinks in the
     * back handlers.
     */
    int pointer = 0;
    /**
     * Set by a folder click so that the next successful getList pushes a new level instead of
     * replacing the current one. It is reset at the end of that success handler.
     */
    Boolean isClick = false;
    /**
     * Set to 2 on a folder click and replaced by the "type" extra of update events.
     */
    int type = 2;

    /**
     * 分块请求体上传的消息头
     */
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    /**
     * 下载文件，进度监听回调
     */
    final UIProgressListener uiProgressResponseListener = new UIProgressListener() {
        @Override
        public void onUIProgress(long bytesRead, long contentLength, boolean done) {
            // An unknown length of zero or less is skipped, which avoids dividing by zero. The
            // percentage is computed in long before the cast: 512 of 2048 bytes gives 25.
            if (contentLength > 0) {
                Log.e("TAG", bytesRead * 100 / contentLength + "% done");
                downloadProgeress.setProgress((int) (bytesRead * 100 / contentLength));
            }
        }

        @Override
        public void onUIStart(long bytesRead, long contentLength, boolean done) {
            super.onUIStart(bytesRead, contentLength, done);
            downloadProgeress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onUIFinish(long bytesRead, long contentLength, boolean done) {
            super.onUIFinish(bytesRead, contentLength, done);
            // INVISIBLE hides the bar but keeps the space it takes in the layout.
            downloadProgeress.setVisibility(View.INVISIBLE);
        }
    };
    /**
     * Directory of the compressed images. It is cleared after each upload attempt, whether it
     * succeeds or fails.
     */
    private String imgPath;


    /**
     * ButterKnife.bind must run before initView because initView uses the bound views, and both
     * stacks must exist before initView pushes the root title and fetches. initPopUpWindow comes
     * last so that the adapter it receives has already been created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        imgPath = ImageUtils.compressImgDir;
        setContentView(R.layout.layout_cloud_dist);
        ButterKnife.bind(this);
        dataStack = new Stack<>();
        titleStack = new Stack<>();
        document = getIntent().getParcelableExtra("item");
        pageType = getIntent().getIntExtra("type", 0);
        initView();
        initPopUpWindow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public long getmem_UNUSED(Context mContext) {
        long MEM_UNUSED;
        // 得到ActivityManager
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 创建ActivityManager.MemoryInfo对象
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // 剩余内存
        MEM_UNUSED = mi.availMem >> 10240;
        return MEM_UNUSED;
    }

    /**
     * Refetches the level being shown. Because isClick is false at that point, the result replaces
     * the current dataStack entry and no level is added.
     */
    @Subscribe
    public void OnEvent(BaseEvent event) {
        if (event.eventType == BaseEvent.CLOUD_DISK_UPDATE) {
            type = ((Integer) event.extras.get("type"));
            if (type==0){
            }
            getList(((String) dataStack.get(pointer).get("docId")));
        }
    }

    /**
     * Creates the popup only once. Its folder id starts as the root document's and is updated to
     * the current level each time the upload button opens it.
     */
    private void initPopUpWindow() {
        if (popWindow == null) {
            View popView = LayoutInflater.from(me).inflate(R.layout.layout_cloud_disk_pop, null);
            popWindow = new CloudDiskPopupWindow(me, popView);
            popWindow.setDocId(document.docid);
            popWindow.setActivity(this);
            popWindow.setAdapter(cloudDiskAdapter);
        }
    }

    @SuppressWarnings("unchecked")
    private void initView() {
        // The stored "name" preference, or "" if it is missing, is sent as "account" in every
        // request made here.
        userName = CustomApplication.getApplication().getPreferenceConfig().getString("name", "");
        titleHeaderBar.setTitle(titleStack.push(document.docname));
        titleHeaderBar.setRightImageResource(R.drawable.ic_nav_add);
        titleHeaderBar.setRightText("上传");
        titleHeaderBar.setRightImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup's folder id is refreshed before it is shown, so an upload goes to the
                // folder being viewed.
                if (popWindow != null && !popWindow.isShowing()) {
                    popWindow.setDocId((String) dataStack.get(pointer).get("docId"));
                    popWindow.show(titleHeaderBar);
                }
            }
        });
        titleHeaderBar.setLeftOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public void onClick(View view) {
                if (isBatch) {
                    isBatch = false;
                    setAllDataUnChecked();
                    batch.setVisibility(View.GONE);
                } else {
                    // At the root level, back closes the activity.
                    if (pointer <= 0) {
                        finish();
                    } else {
                        // Expanded groups of the current list are collapsed first, so that open
                        // state is not left behind on the restored list, whose groups reuse the
                        // same indexes.
                        for (int i = 0; i < ((ArrayList<DiskFile>) dataStack.get(pointer).get("obj")).size(); i++) {
                            if (expandableListView.isGroupExpanded(i)) {
                                expandableListView.collapseGroup(i);
                            }
                        }
                        // The level is removed before pointer drops, and the title is popped in
                        // step, so that dataStack and titleStack stay aligned.
                        dataStack.remove(pointer);
                        pointer--;
                        if (((ArrayList<DiskFile>) dataStack.get(pointer).get("obj")).size() == 0) {
                            empty.setVisibility(View.VISIBLE);
                        } else {
                            empty.setVisibility(View.GONE);
                        }
                        titleStack.pop();
                        titleHeaderBar.setTitle(titleStack.get(titleStack.size() - 1));
                        cloudDiskAdapter.setList((ArrayList<DiskFile>) dataStack.get(pointer).get("obj"));
                        cloudDiskAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
        cloudDiskAdapter = new CloudDiskAdapter(me, userName);
        expandableListView.setAdapter(cloudDiskAdapter);
        // Passing null removes the default group indicator arrow.
        expandableListView.setGroupIndicator(null);
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @SuppressWarnings("unchecked")
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Group index i is read against the current level's list. This relies on the
                // adapter holding that same list.
                DiskFile diskFile = ((ArrayList<DiskFile>) dataStack.get(pointer).get("obj")).get(i);
                // For a folder, the title is pushed before the request so that getList can treat
                // it as a new level.
                if (diskFile.type == CloudItem.FOLDER) {
                    isClick = true;
                    type = 2;
                    titleHeaderBar.setTitle(titleStack.push(diskFile.name));
                    getList(diskFile.docid);
                } else {

                    // For a file, the permission query runs only when pageType is non-zero.
                    if (pageType != 0) {
                        getFileAuth(diskFile);
                    } else {
                        cloudDiskAdapter.download(diskFile.docid, diskFile.name);
                    }
                }
                // Returning true consumes the click, so the list does not expand or collapse the
                // group itself.
                return true;
            }
        });
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CloudDiskSearchActivity.class);
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once, and the current level is fetched again to
                // replace its entry.
                refreshLayout.setRefreshing(false);
                getList(((String) dataStack.get(pointer).get("docId")));
            }
        });
        // The first fetch runs with pointer 0 on an empty dataStack, so its result is pushed as
        // the root level.
        getList(document.docid);
    }

    private void getFileAuth(final DiskFile diskFile) {
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("docid", diskFile.docid);
        Call<BaseModel<FileAuth>> call = RetrofitClient.getApiInterface(me).fileAuth(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<FileAuth>>(call, me, true, "正在查询是否有权限下载") {
            @Override
            public void onSuccess(Response<BaseModel<FileAuth>> response) {
                FileAuth fileAuth = response.body().getModel();
                // Flags 1 to 4 all download the file and 0 shows a refusal message. Any other flag
                // does nothing.
                switch (fileAuth.flag) {
                    case 0:
                        //无读写权限
                        showMessage("对不起,您不能下载该文件");
                        break;
                    case 1:
                        //可删除，可编辑，可下载
                        cloudDiskAdapter.download(diskFile.docid, diskFile.name);
                        break;
                    case 2:
                        //可编辑，可下载
                        cloudDiskAdapter.download(diskFile.docid, diskFile.name);
                        break;
                    case 3:
                        //可编辑，可下载
                        cloudDiskAdapter.download(diskFile.docid, diskFile.name);
                        break;
                    case 4:
                        //可下载
                        cloudDiskAdapter.download(diskFile.docid, diskFile.name);
                        break;
                }
            }
        });
    }

    /**
     * 查询数据
     *
     * @param docId 父 id
     */
    @SuppressWarnings("unchecked")
    private void getList(final String docId) {
        // The folder id is sent under the key "gns".
        HashMap<String, String> param = new HashMap<>();
        param.put("account", userName);
        param.put("gns", docId);
        Call<BaseModel<DiskFileData>> call = RetrofitClient.getApiInterface(me).getList(param);
        RequestManager.addCall(call);
        call.enqueue(new ResponseCallBack<BaseModel<DiskFileData>>(call, me, true, "") {
            @Override
            public void onSuccess(Response<BaseModel<DiskFileData>> response) {
                // A new level is entered only after a click on a folder whose id differs from the
                // current level's. For example, at the root with pointer 0, clicking folder B
                // makes pointer 1. Because isClick is checked first, dataStack.get is never
                // reached on the first fetch, when the stack is still empty.
                if (isClick && !docId.equals((String) dataStack.get(pointer).get("docId"))) {
                    pointer++;
                }
                DiskFileData data = response.body().getModel();
                // Back at the root, the title stack is reset to hold only the root document's
                // name.
                if (pointer == 0) {
                    titleStack.clear();
                    titleStack.push(document.docname);
                    titleHeaderBar.setTitle(titleStack.get(0));
                }
                // On refreshes and events, the title on top of titleStack is shown again.
                if (!isClick) {
                    titleHeaderBar.setTitle(titleStack.peek());
                }
                // When a click enters a level while entries exist above pointer, they are removed
                // from the top down. For example, with size 4 and pointer 1, indexes 3 and 2 are
                // removed.
                if (pointer < dataStack.size() - 1 && isClick) {
                    for (int i = dataStack.size() - 1; i > pointer; i--) {
                        if (i >= pointer) dataStack.remove(i);
                    }
                }
                // Folders from dirfilelist come first, then files from fileinfolist. A list that
                // is null or empty is skipped.
                ArrayList<DiskFile> comboList = new ArrayList<>();
                if (data.dirfilelist != null && data.dirfilelist.size() > 0) {
                    comboList.addAll(data.dirfilelist);
                }
                if (data.fileinfolist != null && data.fileinfolist.size() > 0) {
                    comboList.addAll(data.fileinfolist);
                }
                HashMap<String, Object> itemData = new HashMap<>();
                itemData.put("obj", comboList);
                itemData.put("docId", docId);
                // An existing entry at pointer is replaced, as on a refresh. Otherwise the entry
                // is pushed: pointer 1 with size 1 pushes a new entry.
                if (pointer < dataStack.size()) {
                    dataStack.set(pointer, itemData);
                } else {
                    dataStack.push(itemData);
                }
                cloudDiskAdapter.setList(comboList);
                cloudDiskAdapter.notifyDataSetChanged();
                // The empty view is only changed on levels below the root, and a non-empty list
                // there gets its first group expanded.
                if (pointer != 0) {
                    if (comboList.size() == 0) {
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        empty.setVisibility(View.GONE);
                        CloudDiskActivity.this.expandableListView.expandGroup(0);
                    }
                }
                // Cleared so that later refreshes replace this level and do not add one.
                isClick = false;
            }

            @Override
            public void onField() {
                super.onField();
                // On failure, the empty view is shown on any level below the root.
                if (pointer != 0)
                    empty.setVisibility(View.VISIBLE);
                titleStack.push(titleStack.push(""));
            }
        });
    }

    /**
     * Shows the batch bar and turns on the checkboxes of the current level's items, with every
     * item unchecked.
     */
    public void showBatch() {
        isBatch = true;
        batch.setVisibility(View.VISIBLE);
        setAllDataShow();
    }

    @SuppressWarnings("unchecked")
    private void setAllDataShow() {
        // The level's items are read as CloudItem in order to set their checkbox flags.
        for (CloudItem item : (ArrayList<CloudItem>) dataStack.get(pointer).get("obj")) {
            item.isCheckBoxShow = true;
            item.isCheck = false;
        }
        cloudDiskAdapter.notifyDataSetChanged();
    }

    /**
     * Follows the same steps as the title bar's back handler but does not collapse groups.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBackPressed() {
        if (isBatch) {
            isBatch = false;
            setAllDataUnChecked();
            batch.setVisibility(View.GONE);
        } else {
            if (pointer <= 0) {
                super.onBackPressed();
            } else {
                dataStack.remove(pointer);
                pointer--;
                if (((ArrayList<DiskFile>) dataStack.get(pointer).get("obj")).size() == 0) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
                titleStack.pop();
                titleHeaderBar.setTitle(titleStack.get(titleStack.size() - 1));
                cloudDiskAdapter.setList((ArrayList<DiskFile>) dataStack.get(pointer).get("obj"));
                cloudDiskAdapter.notifyDataSetChanged();
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void setAllDataUnChecked() {
        // Hides the checkboxes and unchecks every item of the current level.
        for (CloudItem item : (ArrayList<CloudItem>) dataStack.get(pointer).get("obj")) {
            item.isCheckBoxShow = false;
            item.isCheck = false;
        }
        cloudDiskAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 with result code 3 or 5 carries an "imageItemList" of images. Request
        // code 6 with RESULT_OK carries a "videoList" of videos.
        if (requestCode == 1) {
            if (resultCode == 3
                    || resultCode == 5
                    ) {
                ArrayList<ImageItem> tempList = data.getParcelableArrayListExtra("imageItemList");
                doCommitImg(true, tempList, null);
            }
        } else if (requestCode == 6) {
            if (resultCode == RESULT_OK) {
                ArrayList<LocalVideo> videoList = data.getParcelableArrayListExtra("videoList");
                doCommitImg(false, null, videoList);
            }
        }
    }

    /**
     * isUpImg decides which of the two lists is read: images when true, and only the first video
     * when false.
     */
    private void doCommitImg(boolean isUpImg, final ArrayList<ImageItem> imgList,
                             final ArrayList<LocalVideo> videoList) {
        long videoFileLength = 0;
        HashMap<String, RequestBody> param = new HashMap<>();
        if (isUpImg) {
            for (int i = 0; i < imgList.size(); i++) {
                //compress the image picture
                String newCompressFile = ImageUtils.submitThumbnailImage(me, imgList.get(i).path, imgList.get(i).name, imgPath);
                File file = new File(newCompressFile);
                RequestBody photo = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                //file name should be imgList.get(i).name instead of file.getName()
                param.put("files[" + i + "]\";filename=\"" + imgList.get(i).name, photo);
            }
        } else {
            if (videoList != null && videoList.size() > 0) {
                File file = new File(videoList.get(0).path);
                if (file != null) {
                    videoFileLength = file.length();
                }
                // 100 MB upload limit
                if (videoFileLength >= 104857600L) {
                    showMessage("视频文件太大……");
                    return;
                }
                RequestBody video = RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), file);
                param.put("files[0]\";filename=\"" + file.getName(), video);
            }
        }
        // The account and the target folder id are added as plain text parts next to the file
        // parts.
        param.put("account", createPartFromString(userName));
        // The upload targets the level being shown.
        String docId = ((String) dataStack.get(pointer).get("docId"));
        param.put("gns", createPartFromString(docId));
        Call<BaseModel> call = RetrofitClient.getApiInterface(me).uploadCloudImage(param);
        call.enqueue(new ResponseCallBack<BaseModel>(call, me, true, "正在上传...") {
            @Override
            public void onSuccess(Response<BaseModel> response) {
                // On success, the compressed images are deleted, the current level is fetched
                // again so the new files appear, and the lists are cleared. The failure path does
                // the same cleanup but does not refetch.
                showToast("发送成功");
                FileUtil.clearFileWithPath(imgPath);
                getList((String) dataStack.get(pointer).get("docId"));
                DataUtils.clearList(imgList);
                DataUtils.clearList(videoList);
            }

            @Override
            public void onField() {
                showToast("发送失败");
                FileUtil.clearFileWithPath(imgPath);
                DataUtils.clearList(imgList);
                DataUtils.clearList(videoList);
            }
        });
    }

    private RequestBody createPartFromString(String descriptionString) {
        // Wraps a plain string as a request body with the multipart/form-data media type, so it
        // can sit in the same part map as the files.
        return RequestBody.create(MediaType.parse(MULTIPART_FORM_DATA), descriptionString);
    }

    /**
     * 使用同步方法读取 /proc/meminfo 文件获取 手机总内存大小
     */
    public long getmem_TOLAL() {
        // Reads only the first line of /proc/meminfo and keeps the text between the first ':' and
        // the first 'k', trimmed. For example, "MemTotal:  3956788 kB" yields 3956788.
        long mTotal = 0L;
        // /proc/meminfo读出的内核信息进行解释
        String path = "/proc/meminfo";
        String content = null;
        BufferedReader br = null;
        try {
            // The reader is given a buffer of 8 characters.
            br = new BufferedReader(new FileReader(path), 8);
            String line;
            if ((line = br.readLine()) != null) {
                content = line;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // beginIndex
        int begin = content.indexOf(':');
        // endIndex
        int end = content.indexOf('k');
        // 截取字符串信息
        content = content.substring(begin + 1, end).trim();
        // The number is parsed as an int and widened to long on return.
        mTotal = Integer.parseInt(content);
        return mTotal;
    }
}
