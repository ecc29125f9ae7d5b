/*
 * Shows one cooperative lesson-preparation item passed in the launching Intent: its title in the
 * header, its steps in a vertical RecyclerView, and its participants as a main-presenter photo
 * plus an avatar grid. onCreate reads the logged-in userid from preferences and binds the views.
 * init then wires the adapters and, only when the item has a non-empty id, starts two independent
 * network calls whose callbacks fill stepList and menberList. The participant callback also
 * decides whether the step list is made visible, by looking for the current user among the
 * participants. A static PlayVoiceUtils is created in init, stopped on pause when playing, and
 * closed and cleared on destroy.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.StringUtils;
import com.dev.commonlib.widget.circleview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.CooperativeImgAdapter;
import wksc.com.train.teachers.adapter.CooperativeLessonAdapter;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.CooperatevieModel;
import wksc.com.train.teachers.modul.CooperativeParticipantInfo;
import wksc.com.train.teachers.modul.CooperativeStep;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.utils.PlayVoiceUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;

public class CooperativeLessonActivity extends BaseActivity {
    @Bind(R.id.headerTitle)
    TitleHeaderBar headerTitle;
    @Bind(R.id.menbers)
    TextView menbers;
    @Bind(R.id.gv_img)
    GridView gvImg;
    @Bind(R.id.rlv_step)
    RecyclerView rlvStep;
    @Bind(R.id.iv_photo)
    CircleImageView ivPhoto;//参与人头像
    @Bind(R.id.mark_mainPerson)
    ImageView markMainPerson;//标识主要参与人
    @Bind(R.id.main_participate)
    RelativeLayout mainParticipate;//主要参与人布局
    @Bind(R.id.layout_menber)
    RelativeLayout layoutMenber;

    private CooperativeLessonAdapter adapter;
    /**
     * Filled only by getData's callback, which appends to it; it is handed to the adapter in init
     * before any data arrives.
     */
    private ArrayList<CooperativeStep> stepList = new ArrayList<>();
    /**
     * Replaced by the full participant response when that is non-empty; otherwise it stays an
     * empty list, so the membership loop does nothing and the member page receives an empty list.
     */
    private ArrayList<CooperativeParticipantInfo> menberList = new ArrayList<>();
    private CooperatevieModel item;
    /**
     * Static, so it outlives the instance: init replaces it with a new player each time the screen
     * is built, and onDestroy nulls it.
     */
    public static PlayVoiceUtils currentUtil;//记录当前播放音频的工具类,方便各个item管控
    private CooperativeImgAdapter avatorAdapter;
    public String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperative_lessons);
        // Read before init because the participant callback compares each participant's userId
        // with it; it is an empty string if nothing is stored.
        userId = CustomApplication.getApplication().getPreferenceConfig().getString("userid", "");
        // Must run before init, which uses the bound views.
        ButterKnife.bind(this);
        init();
    }

    /**
     * 初始化数据
     */
    private void init() {
        currentUtil = new PlayVoiceUtils();
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // Stays null when there are no extras; every later use of item is guarded, so the
            // screen then shows an empty list and makes no requests.
            item = bd.getParcelable("researchItem");
        }

        headerTitle.getTitleTextView().setEllipsize(TextUtils.TruncateAt.MARQUEE);
        headerTitle.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new CooperativeLessonAdapter(me);
        LinearLayoutManager manager = new LinearLayoutManager(me);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlvStep.setLayoutManager(manager);
        if (item != null) {
            // The adapter's status is only set for a non-empty finish status; an empty one leaves
            // whatever the adapter already held.
            if (!StringUtils.isEmpty(item.getFinishStatus()))
                adapter.setStatus(item.getFinishStatus());
            headerTitle.setTitle(item.getTitle());
        }
        rlvStep.setAdapter(adapter);
        adapter.setList(stepList);
        rlvStep.setHasFixedSize(true);
        adapter.setShowNotify(false);
        if (item != null) {
            headerTitle.setTitle(item.getTitle());
            adapter.setTitle(item.getTitle());
        }
        // Both requests and the adapter's tpId depend on a non-empty id; the two calls run
        // independently and may complete in either order.
        if (item != null && !StringUtils.isEmpty(item.getId())) {
            getData(item.getId());
            getParticipantList(item.getId());//查询参与人
            adapter.setTpId(item.getId());
        }

    }

    /**
     * 获取数据
     */
    private void getData(String researchId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("tpId", researchId);
        Call<BaseListDataModel<CooperativeStep>> call = new RetrofitClient().getApiInterface(me).getCooperative(param);
        call.enqueue(new ResponseCallBack<BaseListDataModel<CooperativeStep>>(call, me, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<CooperativeStep>> response) {
                if (response != null && response.body() != null && response.body().data != null) {
                    // Appends to the list handed to the adapter in init, then asks it to redraw; a
                    // null body or null data changes nothing.
                    stepList.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取参与人列表
     */
    private void getParticipantList(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("tpId", id);
        Call<BaseListDataModel<CooperativeParticipantInfo>> participantList = new RetrofitClient().getApiInterface(me).getParticipantList(params);
        participantList.enqueue(new ResponseCallBack<BaseListDataModel<CooperativeParticipantInfo>>(participantList, me, true, "") {
            @Override
            public void onField() {

            }

            @Override
            public void onSuccess(Response<BaseListDataModel<CooperativeParticipantInfo>> response) {
                if (response != null && response.body() != null && response.body().data != null) {
                    ArrayList<CooperativeParticipantInfo> list = response.body().data;
                    if (list != null && list.size() > 0) {
                        mainParticipate.setVisibility(View.VISIBLE);
                        adapter.setParticipantList(list);
                        avatorAdapter = new CooperativeImgAdapter(me);
                        List<CooperativeParticipantInfo> imageList = null;
                        List<CooperativeParticipantInfo> list1 = new ArrayList<>();
                        for (CooperativeParticipantInfo info : list) {
                            // Only type "1" marks the main presenter: their image, if set, is
                            // loaded as a server thumbnail into the top photo, falling back to the
                            // default avatar; every other participant goes to list1.
                            if (!StringUtils.isEmpty(info.type) && info.type.equals("1")) {
                                //处理主讲教师信息
                                if (!StringUtils.isEmpty(info.image))
                                    Glide.with(me).load(RetrofitClient.getServer() + "/filesystem/file/thumbnail/" + info.image).error(R.drawable.image_default_avatar).crossFade().centerCrop().into(ivPhoto);
                            } else {
                                list1.add(info);
                            }
                        }
                        // Caps the grid at seven non-main members. With 10 participants, one of
                        // them type "1", list1 has 9 and the first 7 are shown. With 4
                        // participants, one of them type "1", list1 has 3, so the else branch
                        // shows all 4 from the full list.
                        if (list1.size() >= 7) {
                            imageList = list1.subList(0, 7);
                            avatorAdapter.setList(imageList);
                        } else {
                            avatorAdapter.setList(list.subList(0, list.size()));
                        }
                        // Kept for the member page and for the membership check below.
                        menberList = list;
                        gvImg.setAdapter(avatorAdapter);
                    } else {
                        mainParticipate.setVisibility(View.GONE);
                    }
                }
                // Runs even when the response had no data, then over the previous menberList; the
                // step list is set visible only if the logged-in user's id matches some
                // participant's userId.
                for (CooperativeParticipantInfo info : menberList) {
                    if (info.userId.equals(userId)) {
                        rlvStep.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }


    /**
     * 跳转至参与人页面
     */
    @OnClick(R.id.layout_menber)
    void onMenberClick() {
        Bundle bundle = new Bundle();
        // Passes the whole participant list, main presenter included, not just the members shown
        // in the grid.
        bundle.putParcelableArrayList("menberList", menberList);
        startActivity(CooperativeMenberActivity.class, bundle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only stops audio that is actually playing, and keeps the player object for when the
        // screen returns.
        if (currentUtil!=null&&currentUtil.isPlaying()){
            currentUtil.closeMediaPlayer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the player unconditionally and clears the static reference, so it does not
        // outlive this screen.
        if (currentUtil != null) {
            currentUtil.closeMediaPlayer();
            currentUtil = null;
        }
    }
}
