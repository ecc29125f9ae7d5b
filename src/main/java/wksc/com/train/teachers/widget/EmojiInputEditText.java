/*
 * Builds a message input bar that combines a text field, a send button and a paged emoji picker,
 * all inflated from one layout and added as this layout's only child. Construction runs init,
 * which looks up the child views and then builds the picker. The picker splits the emoji images
 * into grids of up to ITEM_PAGE_COUNT items, one per ViewPager page, each with a matching
 * indicator dot. Tapping an emoji inserts its text code at the cursor, drawn as an image. The send
 * button is enabled only while the field holds text.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.inputbar.BackIcon;
import wksc.com.train.teachers.widget.inputbar.EmojiFragmenAdapter;
import wksc.com.train.teachers.widget.inputbar.EmojiRuls;
import wksc.com.train.teachers.widget.inputbar.MEmojiAdapter;

public class EmojiInputEditText extends LinearLayout {
    public ImageView ivFace;
    public EditText etContent;
    public Button btnSend;
    public ViewPager vpEmoji;
    private GridView[] allPageViews;
    private RadioButton[] pointViews;
    /**
     * Items per emoji page; with the seven columns set below this gives four rows.
     */
    private static int ITEM_PAGE_COUNT = 28;
    public View layoutEmoji;
    private RadioGroup fragPoint;
    /**
     * Kept from init so initEmoji can read preferences and resources and create views.
     */
    private Context context;

    public EmojiInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public EmojiInputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public EmojiInputEditText(Context context) {
        super(context);

        init(context);
    }

    /**
     * findView must run before initEmoji, because initEmoji uses etContent, btnSend, vpEmoji and
     * fragPoint and would fail on null fields otherwise.
     */
    private void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.emoji_input_edittext, null);
        findView(view);
        initEmoji();
        addView(view);
    }

    private void initEmoji() {
        //软键盘高度
        SharedPreferences sp = context.getSharedPreferences("com.wksc.sharePreference", context.MODE_PRIVATE);
        int height = sp.getInt("soft_input_height", 0);
        // Despite the name, this is the number of emoji images, not a pixel width.
        int displayWidth = EmojiRuls.mImageIds.length;
        // Integer division plus one page for any remainder. For 100 images: 100 / 28 = 3,
        // remainder 16, so 4 pages.
        int pageCount = (int) Math.ceil(displayWidth / ITEM_PAGE_COUNT + (displayWidth % ITEM_PAGE_COUNT == 0 ? 0 : 1));
        ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
        String[] qq_emojiArray = context.getResources().getStringArray(R.array.qq_emoji_vals);
        // Pairs each code string with the image at the same index. The string array must be no
        // longer than mImageIds. The subList calls below also need it to be at least as long,
        // because they index up to mImageIds.length.
        for (int i = 0; i < qq_emojiArray.length; i++) {// 无法使用增强型循环
            HashMap<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("describe", qq_emojiArray[i]);
            listItem.put("imageId", EmojiRuls.mImageIds[i]);
            listItems.add(listItem);
        }
        etContent.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Enables send for any non-empty text, including whitespace only, and disables it when
            // the field is cleared.
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                if (string.length() > 0) {
                    btnSend.setEnabled(true);
                } else {
                    btnSend.setEnabled(false);
                }
            }
        });
        allPageViews = new GridView[pageCount];// 创建GridView数组
        pointViews = new RadioButton[pageCount];// 创建tips的数组
        for (int i = 0; i < pageCount; i++) {
            int start = i * ITEM_PAGE_COUNT;
            int end;
            // The last page is cut at the image count. With 100 images, page 3 runs from 84 to
            // 100, so it holds 16 items.
            if (((i + 1) * ITEM_PAGE_COUNT) > displayWidth) {
                end = displayWidth;
            } else {
                end = start + ITEM_PAGE_COUNT;
            }
            List<HashMap<String, Object>> subList = listItems.subList(start, end);
            HashMap<String, Object> defaultBack = new HashMap<String, Object>();
            defaultBack.put("describe", BackIcon.emojiStr);
            defaultBack.put("imageId", BackIcon.value);
            final MEmojiAdapter faceAdapter = new MEmojiAdapter(context, subList);

            final GridView gridView;
            gridView = new GridView(context);
            gridView.setNumColumns(7);
            gridView.setHorizontalSpacing(5);
            // A stored soft-keyboard height sets the row spacing: for a height of 800, (800 - 440)
            // / 4 = 90. Without a stored value (0), spacing falls back to 20.
            if (height != 0) {
                gridView.setVerticalSpacing((height - 340 - 30 - 30 - 40) / 4);
            } else {
                gridView.setVerticalSpacing(20);
            }
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);// 伸展模式

            gridView.setCacheColorHint(0);
            gridView.setPadding(5, 30, 5, 30);
            gridView.setBackgroundResource(android.R.color.transparent);
            gridView.setSelector(android.R.color.transparent);// 选中某一item时的颜色
            gridView.setVerticalScrollBarEnabled(false);// 去掉Y轴方向拖动的时候的滚动条
            gridView.setGravity(Gravity.CENTER);// 设置对齐方式
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            frameParams.setMargins(0, 10, 0, 10);
            gridView.setLayoutParams(frameParams);
            gridView.setAdapter(faceAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The clicked cell's tag holds the emoji code. The span covers the whole code,
                    // so the field stores the text but shows the image.
                    SpannableString ss = new SpannableString(view.getTag().toString());
                    // The adapter's item id is used as a drawable resource id for the image.
                    Drawable d = getResources().getDrawable((int) faceAdapter.getItemId(position));
                    if (d != null) {
                        d.setBounds(0, 0, 45, 45);
                    }
                    ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BOTTOM);
                    ss.setSpan(span, 0, view.getTag().toString().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Inserts at the cursor start, so a selected range is kept rather than
                    // replaced.
                    etContent.getText().insert(etContent.getSelectionStart(), ss);

                }

            });
            allPageViews[i] = gridView;

            RadioButton radioButton = new RadioButton(context);
            radioButton.setBackgroundResource(R.drawable.selector_bg_tip);
            // Indicator dots are 8x8 px with a 10 px gap on the left, and the first page's dot
            // starts checked.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(8, 8);
            params.leftMargin = 10;
            fragPoint.addView(radioButton, params);
            if (i == 0)
                radioButton.setChecked(true);
            pointViews[i] = radioButton;
        }

        final EmojiFragmenAdapter emojiFragmenAdapter = new EmojiFragmenAdapter(allPageViews);
        vpEmoji.setAdapter(emojiFragmenAdapter);
        vpEmoji.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Checking a RadioButton inside the RadioGroup unchecks the others, so only the
                // current page's dot stays marked.
                pointViews[position].setChecked(true);

            }
        });
    }

    /**
     * Returns only the plain string, so inserted emoji come back as their code text, with no image
     * spans.
     */
    public String getEditText() {
        String str = etContent.getEditableText().toString();
        return str;
    }

    private void findView(View view) {
        ivFace = (ImageView) view.findViewById(R.id.iv_foot_face);
        etContent = (EditText) view.findViewById(R.id.et_send_msg);
        btnSend = (Button) view.findViewById(R.id.btn_send_msg);
        vpEmoji = (ViewPager) view.findViewById(R.id.emoji_face);
        fragPoint = (RadioGroup) view.findViewById(R.id.frag_point);
        layoutEmoji = view.findViewById(R.id.layout_emoji);
    }

    /**
     * Sets the hint shown in the text field while it is empty.
     */
    public void setHintText(String tip){
        etContent.setHint(tip);
    }
}
