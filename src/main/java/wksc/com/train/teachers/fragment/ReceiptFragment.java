/*
 * Shows the receipts for one message in a vertical list, with a text view for when there are none.
 * newInstance stores a message id and a value as arguments. onCreateView binds the views, builds
 * the adapter over the fragment's own list through initView, and then reads those arguments back.
 * getData sends both to the receipt-list request and appends the returned rows to that shared
 * list, so it can run only after onCreateView has set up the adapter and the arguments.
 */
package wksc.com.train.teachers.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.adapter.ReceiptAdapter;
import wksc.com.train.teachers.base.BaseFragment;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.Receipt;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;
import wksc.com.train.teachers.widget.recycleview.DividerItemDecoration;

public class ReceiptFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @Bind(R.id.rlv_systemMsg)
    RecyclerView rlrecive;
    @Bind(R.id.empty)
    TextView empty;
    /**
     * The adapter draws from this list; getList returns this same instance, and getData appends to
     * it.
     */
    private ArrayList<Receipt> list = new ArrayList<>();
    private ReceiptAdapter adapter;
    private String msgId, value;

    public ArrayList<Receipt> getList() {
        return list;
    }

    /**
     * Create the fragment through this method: onCreateView reads "msgId" and "value" from the
     * arguments bundle and fails if no bundle was set.
     */
    public static ReceiptFragment newInstance(String msgId, String value) {
        ReceiptFragment fragment = new ReceiptFragment();
        Bundle bd = new Bundle();
        bd.putString("msgId", msgId);
        bd.putString("value", value);
        fragment.setArguments(bd);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_receipt, null);
        // Binding has to come before initView, which uses rlrecive as soon as it builds the
        // adapter.
        ButterKnife.bind(this, view);
        initView();
        msgId = getArguments().getString("msgId");
        value = getArguments().getString("value");
        setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void setListener() {

    }

    public void getData() {
        Call<BaseListDataModel<Receipt>> call = RetrofitClient.getTempInterFace(getContext()).getReceiptList(value, msgId);
        call.enqueue(new ResponseCallBack<BaseListDataModel<Receipt>>(call, getContext(), true, "正在加载...") {
            @Override
            public void onSuccess(Response<BaseListDataModel<Receipt>> response) {
                adapter.setShowNotify(true);
                if (response != null) {
                    // Nothing clears the list first, so each successful call adds its rows after
                    // those already held, and a second load of the same receipts shows them twice.
                    list.addAll(response.body().data);
                    adapter.notifyDataSetChanged();
                    // Loading more is turned on by initView and doRefresh and turned off here once
                    // rows arrive.
                    adapter.setCanLoadMore(false);
                }
            }

            @Override
            public void onField() {

            }
        });
    }

    private void initView() {
        adapter = new ReceiptAdapter(getContext());
        adapter.setCanLoadMore(true);
        adapter.setList(list);
        adapter.setShowNotify(false);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rlrecive.setLayoutManager(manager);
        rlrecive.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        rlrecive.setAdapter(adapter);

        CustomApplication.getApplication().getPreferenceConfig();

    }


    @Override
    public void onRefresh() {
    }

    private void doRefresh() {
        adapter.setCanLoadMore(true);
        getData();
    }


    /**
     * Exactly one of the two views is visible: the empty text when the list size is 0, otherwise
     * the recycler.
     */
    private void isShowEmptyView() {
        if (list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rlrecive.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            rlrecive.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
