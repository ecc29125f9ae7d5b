/*
 * A chat input panel that inflates layout_input_bar, wires its text field to swap a send button
 * and a record icon, and builds a paged emoji keyboard. Construction goes through init: bindId
 * fills the view fields first because initData and initEmoji read them, and the inflated view is
 * added last. Emoji pages are GridViews of 28 cells held in a ViewPager, with one small
 * RadioButton per page as a position dot. Tapping a cell inserts an image span into inputText at
 * the cursor.
 */
package wksc.com.train.teachers.widget;

import android.content.Context;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dev.commonlib.config.IConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import wksc.com.train.teachers.CustomApplication;
import wksc.com.train.teachers.R;
import wksc.com.train.teachers.widget.inputbar.BackIcon;
import wksc.com.train.teachers.widget.inputbar.EmojiFragmenAdapter;
import wksc.com.train.teachers.widget.inputbar.EmojiRuls;
import wksc.com.train.teachers.widget.inputbar.MEmojiAdapter;

/**
 * class desc: 聊天面板
 */
public class InputBar extends LinearLayout {

    public ImageView inputPic;
    public ImageView inputFace;
    public ImageView inputRecord;
    ImageView inputKeyBoard;
    ImageView camera;

    ImageView file;
    public TextView send;
    public EditText inputText;
    public TextView inputVoice;
    ImageView chosePicture;
    public LinearLayout emojiView;
    public LinearLayout layoutPicture;
    public FrameLayout layoutEmoji;
    LinearLayout linearLayout;

    private Context context;

    public ViewPager pager;
    private LinearLayout mFaceTabs;
    private RadioButton[] pointViews;
    /**
     * Cells per emoji page; equals the 7 columns times 4 rows used in initEmoji.
     */
    private static int ITEM_PAGE_COUNT = 28;

    public InputBar(Context context) {
        super(context);
        init(context);
    }

    public InputBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated without a parent, so the view only joins this layout through the addView call
        // at the end of init.
        View view = View.inflate(this.context, R.layout.layout_input_bar, null);
        bindId(view);
        initData();
        initEmoji();
        addView(view);
    }

    //初始化表情
    private void initEmoji() {
        IConfig preferenceConfig = ((CustomApplication)context.getApplicationContext()).getPreferenceConfig();
        // 0, the default when the key is absent from the application preference store, selects a
        // fixed vertical spacing below.
        int softInputHeight = preferenceConfig.getInt("soft_input_height",0);
        int facesSize = EmojiRuls.mImageIds.length;
        final int columns = 7;
        final int rows = 4;
        // Rounds up: 100 faces give 100 / 28 = 3 full pages, plus 1 for the remaining 16, so 4
        // pages.
        int pageCount = facesSize / ITEM_PAGE_COUNT
                + (facesSize % ITEM_PAGE_COUNT == 0 ? 0 : 1);
        List<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
        String[] emojis = context.getResources().getStringArray(R.array.qq_emoji_vals);
        // Walks the string array and indexes mImageIds with the same i, so qq_emoji_vals must not
        // be longer than EmojiRuls.mImageIds or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < emojis.length; i++) {
            HashMap<String, Object> listItem = new HashMap<String, Object>();
            listItem.put("describe", emojis[i]);
            listItem.put("imageId", EmojiRuls.mImageIds[i] );
            listItems.add(listItem);
        }
        int height = 0;
        GridView[] views = new GridView[pageCount]; //填充表情视图
        pointViews = new RadioButton[pageCount]; //填充表情小点
        int numColumns;
        for (int i = 0; i < pageCount; i++) {
            int from = i * ITEM_PAGE_COUNT;
            // The last page is clamped: with 100 faces, page 3 spans 84 to 100 rather than 84 to
            // 112.
            int to = (i + 1) * ITEM_PAGE_COUNT;
            if(to > facesSize){
                to = facesSize;
            }
            // subList is a view over listItems, so every page adapter reads the same backing list.
            List<HashMap<String, Object>> subListItems = listItems.subList(
                    from, to);

            HashMap<String, Object> listBackIcon = new HashMap<String, Object>();
            listBackIcon.put("describe", BackIcon.emojiStr);
            listBackIcon.put("imageId", BackIcon.value);

            GridView grid = new GridView(context);
            final MEmojiAdapter faceAdapter = new MEmojiAdapter(context, subListItems);
            numColumns = columns;
            grid.setNumColumns(numColumns);
            grid.setHorizontalSpacing(5);

            if(softInputHeight != 0){
                // Spacing is spread over the 4 rows from what is left of the stored height after
                // subtracting 440; for example, 840 leaves 400, giving a spacing of 100.
                height = softInputHeight - 340 - 30 - 30 - 40;
                grid.setVerticalSpacing(height / rows);
            }else{
                grid.setVerticalSpacing(20);
            }

            grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            grid.setCacheColorHint(0);
            grid.setPadding(5, 30, 5, 30);
            grid.setBackgroundResource(android.R.color.transparent);
            grid.setSelector(android.R.color.transparent);
            grid.setVerticalScrollBarEnabled(false);
            grid.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,10,0,10);
            grid.setLayoutParams(params);
            grid.setAdapter(faceAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                    // The clicked cell's tag becomes the inserted text, and the adapter's item id
                    // is used as the drawable resource that displays it.
                    SpannableString ss = new SpannableString(view.getTag().toString());
                    Drawable d = getResources().getDrawable((int) faceAdapter.getItemId(i));
                    if (d != null) {
                        // Without bounds the ImageSpan would draw at zero size; here it is 45 by
                        // 45 pixels.
                        d.setBounds(0, 0, 45, 45);
                    }
                    ImageSpan span = new ImageSpan(d,
                            ImageSpan.ALIGN_BOTTOM);
                    // The span covers the whole tag text, so the text is stored in the Editable
                    // but shown as the image.
                    ss.setSpan(span, 0, view.getTag().toString().length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Inserts at the selection start, so a selected range is not replaced; the
                    // text watcher then shows the send button.
                    inputText.getText().insert(inputText.getSelectionStart(), ss);
                }
            });
            views[i] = grid;
            //填充小圆点
            RadioButton radioButton = new RadioButton(context);
            radioButton.setBackgroundResource(R.drawable.selector_bg_tip);
            // Dots are 8 by 8 pixels with a 10 pixel left gap; only the first starts checked.
            RadioGroup.LayoutParams pm = new RadioGroup.LayoutParams(8, 8);
            pm.leftMargin = 10;
            mFaceTabs.addView(radioButton, pm);
            if(i == 0){
                radioButton.setChecked(true);
            }
            pointViews[i] = radioButton;
        }
        EmojiFragmenAdapter emojiFragmenAdapter = new EmojiFragmenAdapter(views);
        pager.setAdapter(emojiFragmenAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page index and dot index match because both arrays were filled in the same loop.
                pointViews[i].setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initData() {
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any content shows send and hides the record icon; clearing the field reverses
                // this, and setText from code triggers it as well.
                if (charSequence.length() > 0) {
                    send.setVisibility(VISIBLE);
                    inputRecord.setVisibility(GONE);
                } else {
                    send.setVisibility(GONE);
                    inputRecord.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public String getEditText(){
        // Returns the raw text, so inserted emoji come back as their tag strings rather than
        // images.
        return inputText.getEditableText().toString();
    }

    /**
     * Must run before initData and initEmoji, which dereference these fields.
     */
    private void bindId(View view) {
        inputPic = (ImageView) view.findViewById(R.id.input_pic);
        inputFace = (ImageView) view.findViewById(R.id.input_face);
        inputRecord = (ImageView) view.findViewById(R.id.input_record);
        send = (TextView) view.findViewById(R.id.send);
        inputText = (EditText) view.findViewById(R.id.input_text);
        inputVoice = (TextView) view.findViewById(R.id.input_voice);
        layoutEmoji = (FrameLayout) view.findViewById(R.id.layout_emoji);
        linearLayout = (LinearLayout) view.findViewById(R.id.layout_face_voice);
        inputKeyBoard = (ImageView) view.findViewById(R.id.input_keyboard);
        emojiView = (LinearLayout) view.findViewById(R.id.gv_foot_faces);
        layoutPicture = (LinearLayout) view.findViewById(R.id.ll_picture);
        camera = (ImageView) view.findViewById(R.id.iv_camera);
        chosePicture = (ImageView) view.findViewById(R.id.iv_chose_pic);
        pager = (ViewPager) view.findViewById(R.id.emoji_face);
        mFaceTabs = (LinearLayout) view.findViewById(R.id.frag_point);
        file = (ImageView) view.findViewById(R.id.iv_file);
    }

}
