/*
 * A centered PopupWindow that lists one delete entry and dims the host Activity window while it is
 * shown. The constructor binds the list from the given popup view, fills its adapter, and sets
 * sizing and dismissal behavior. show dims the window to half alpha, and the dismiss listener
 * restores it.
 */
package wksc.com.train.teachers.widget;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dev.commonlib.adapter.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import wksc.com.train.teachers.R;

/**
 * 描    述:PopupWindow
 */
public class MsgPopupWindow extends PopupWindow{

    private Activity mContext;

    @Bind(R.id.pop_gridview)
    ListView listViewPop;

    private OnPopupChoiceListener mListener;

    public MPopAdapter adapter ;

    public MsgPopupWindow(Activity context, View popView){
        // Width and height start at 0 and are replaced by WRAP_CONTENT below; true makes the
        // window focusable.
        super(popView,0,0,true);
        // Must come before listViewPop is used, since this binding fills that field.
        ButterKnife.bind(this,popView);
        mContext = context;
        adapter = new MPopAdapter(context);
        List<String> list = new ArrayList<>();
        list.add("删除");
        adapter.setList(list);
        listViewPop.setAdapter(adapter);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside touchability lets a touch outside the popup
        // dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);//设置外部点击生效
        setFocusable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming set in show, so the Activity is restored however the
                // popup closes.
                backgroundAlpha(1.0f);
                dismiss();
            }
        });
        listViewPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int position, long l) {
                // The items have no action bound to them.
            }
        });
    }

    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole Activity window, not only the area behind the popup; 1.0
        // is opaque.
        final WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        mContext.getWindow().setAttributes(lp);
    }

    public class MPopAdapter extends BaseListAdapter<String>{

        public MPopAdapter(Activity context) {
            super(context);
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            // Row recycling: a new row gets a bound ViewHolder stored as its tag, and a recycled
            // row reuses that holder.
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.msg_item_pop, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            holder.context.setText(mList.get(i).toString());
            return convertView;
        }

        /**
         * A shared field overwritten on every getView call; it only refers to the row built last.
         */
        public ViewHolder holder;

        public class ViewHolder {
            @Bind(R.id.text)
            TextView context;

            ViewHolder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }

    public void show(View view) {
        // The isShowing check keeps a second call from showing the popup again and dimming twice.
        if (this != null && !this.isShowing()) {
            this.showAtLocation(view, Gravity.CENTER, 0, 0);
            backgroundAlpha(0.5f);
        }
    }

    public void setOnPopupChoiceListener(OnPopupChoiceListener mListener) {
        this.mListener = mListener;
    }

    public interface OnPopupChoiceListener {
    }
}
