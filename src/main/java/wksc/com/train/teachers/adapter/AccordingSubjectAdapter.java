/*
 * Shows a numbered question list in which each row has HTML question text, a correct-answer count
 * with its first two characters tinted, and a type heading on the first row of each question type.
 * Each row caches its four text views in a holder stored as the view tag, so recycled rows skip
 * the lookups.
 */
package wksc.com.train.teachers.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.OperDetaInnerModel;

public class AccordingSubjectAdapter extends BaseAdapter {

  private List<OperDetaInnerModel> data;
  private Context mContext;

  public AccordingSubjectAdapter(Context mContext, List<OperDetaInnerModel> data) {
    this.mContext = mContext;
    this.data = data;
  }

  @Override public int getCount() {
    // Null and empty lists both report zero rows.
    return data != null && data.size() > 0 ? data.size() : 0;
  }

  @Override public Object getItem(int position) {
    return data.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    SubjViewHolder holder = null;
    if (convertView == null) {
      convertView =
          LayoutInflater.from(mContext).inflate(R.layout.item_according_subject, parent, false);
      holder = new SubjViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (SubjViewHolder) convertView.getTag();
    }
    OperDetaInnerModel item = data.get(position);
    // Numbering is the position plus one, so the first row shows 1.
    holder.tv_num.setText(String.valueOf(position + 1));
    holder.tv_name.setText(Html.fromHtml(item.getQuestionContent()));
    SpannableString spanString = new SpannableString(item.getTruepeople() + "人正确");
    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2babee"));

    // Tints characters 0 and 1 of the text: for 15 correct, exactly the digits 1 and 5 are tinted.
    spanString.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    holder.tv_correct.setText(spanString);
    String type = data.get(position).getQuestionTypeName();
    int pos = getFirstPosition(type);
    // Both branches set visibility because a recycled row keeps the state of its previous item. A
    // type that reappears after a different type gets no second heading, since only its earliest
    // position matches.
    if (pos == position) {   //每组第一项，显示type， 组高
      holder.tv_type.setVisibility(View.VISIBLE);
      holder.tv_type.setText(type);
    } else {
      holder.tv_type.setVisibility(View.GONE);  //组低
    }

    return convertView;
  }

  //找到第一次出现的position
  public int getFirstPosition(String type) {
    // Scans from the start on every call, so each row costs time linear in the list size; returns
    // -1 when no item has the name.
    for (int i = 0; i < getCount(); i++) {
      String itemType = data.get(i).getQuestionTypeName();
      if (itemType.equals(type)) return i;
    }
    return -1;
  }

  static class SubjViewHolder {
    @Bind(R.id.item_tv_num) TextView tv_num;
    @Bind(R.id.item_tv_name) TextView tv_name;
    @Bind(R.id.item_tv_correct) TextView tv_correct;
    @Bind(R.id.item_tv_type) TextView tv_type;

    public SubjViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
