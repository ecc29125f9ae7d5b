/*
 * Lets a user pick extra functions from a list, announce the picks to the rest of the app, and
 * remember which functions are still unpicked. On create, it reads the saved unpicked list for the
 * current user id from preferences as JSON and falls back to AllFunctions.addlist when that gives
 * nothing. Tapping a row flips that item's isAdded flag and keeps seletectList in step. The right
 * title button posts an AddFunctionEvent with the selection, removes the picked names from
 * remainList, saves remainList under the user's key and closes the screen.
 */
package wksc.com.train.teachers.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.config.IConfig;
import com.dev.commonlib.ui.activity.BaseActivity;
import com.dev.commonlib.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.AddFunctionsAdapter;
import wksc.com.train.teachers.event.AddFunctionEvent;
import wksc.com.train.teachers.modul.AllFunctions;
import wksc.com.train.teachers.modul.FunctionsInfo;
import wksc.com.train.teachers.utils.DataUtils;
import wksc.com.train.teachers.widget.TitleHeaderBar;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;
import wksc.com.train.teachers.widget.recycleview.OnRecyclerItemClickListener;

public class AddFunctionsActivity extends BaseActivity {


    @Bind(R.id.clv_add_functions)
    RecyclerView clvAddFunctions;
    @Bind(R.id.title_head_bar)
    TitleHeaderBar titleHeadBar;

    private AddFunctionsAdapter adapter;

    private ArrayList<FunctionsInfo> list = new ArrayList<>();
    private ArrayList<FunctionsInfo> seletectList = new ArrayList<>();
    private ArrayList<FunctionsInfo> remainList = new ArrayList<>();

    private IConfig config;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_functions);
        ButterKnife.bind(this);
        titleHeadBar.setTitle("全部");
        config= CustomApplication.getApplication().getPreferenceConfig();
        userId=config.getString("userid","");
        // userId must be read before this call, because the preference key used inside
        // getSaveRemainList includes it.
        List<FunctionsInfo> addList=getSaveRemainList();
        // A null or empty result falls back to the defaults. For example, if every function was
        // picked earlier and "[]" was saved, the next visit shows the full default list again.
        if(addList!=null&&addList.size()>0){
            list.addAll(addList);
        }else list.addAll(AllFunctions.addlist);
        adapter = new AddFunctionsAdapter(this);
        adapter.setList(list);
        // remainList starts as a copy of what is shown. It only shrinks when the user confirms, so
        // leaving through the left button saves nothing.
        remainList.addAll(list);
        clvAddFunctions.setHasFixedSize(true);
        LinearLayoutManager linearManager = new LinearLayoutManager(this);
        linearManager.setOrientation(LinearLayoutManager.VERTICAL);
        clvAddFunctions.setLayoutManager(linearManager);
        clvAddFunctions.addItemDecoration(new DividerItemDecoration(this, 1));
        clvAddFunctions.setAdapter(adapter);

        titleHeadBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AddFunctionEvent(seletectList));
                // Matching is by name, so any remaining entry whose name equals a picked item's
                // name is dropped, whether or not it is the same object.
                for (int j=0;j<seletectList.size();j++){
                    for (int i = 0; i < remainList.size(); i++) {
                        if (seletectList.get(j).name.equals(remainList.get(i).name)) {
                            remainList.remove(remainList.get(i));
                        }
                    }
                }
                saveRemainList(remainList);
                finish();
            }
        });
        titleHeadBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clvAddFunctions.addOnItemTouchListener(new OnRecyclerItemClickListener(clvAddFunctions) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The layout position is used directly as an index into list, so this depends on
                // the adapter showing list in the same order.
                int position = vh.getLayoutPosition();
                FunctionsInfo item = list.get(position);
                // The item's current isAdded flag decides whether this tap adds it to the
                // selection or removes it. The flag is flipped afterwards so the row can redraw.
                if (!item.isAdded) seletectList.add(item);
                else seletectList.remove(item);
                item.isAdded = !item.isAdded;
                adapter.notifyItemChanged(position);
                // With one or more picks the right button reads "完成". When the selection becomes
                // empty again, only its visibility is set and its text is left unchanged.
                if (seletectList.size() > 0) titleHeadBar.setRightText("完成");
                else titleHeadBar.getRightTextView().setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Empties the selection when the screen is destroyed, after the views are unbound.
        DataUtils.clearList(seletectList);
    }

    private void saveRemainList(ArrayList<FunctionsInfo> list){
        if (list!=null){
            String s=GsonUtil.objectToJson(list);
            // The key ends with the user id, so each user id keeps its own unpicked list. A null
            // list leaves the stored value unchanged.
            config.setString("addfunctions"+userId,s);
        }
    }

    private ArrayList<FunctionsInfo> getSaveRemainList(){
        String addfunctions=config.getString("addfunctions"+userId,"");
        // Returns whatever GsonUtil gives for the stored string, unchecked. onCreate handles a
        // null or empty result.
        ArrayList<FunctionsInfo> functionsInfos=(ArrayList)GsonUtil.jsonToList(addfunctions,FunctionsInfo.class);
        return functionsInfos;
    }
}
