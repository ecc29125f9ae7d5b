/*
 * Switches a chat input bar between the soft keyboard, a bottom panel (mEmotionView) showing
 * either the emoji or the picture layout, and a voice record view that takes the text field's
 * place. with() fetches the InputMethodManager, the setters store views, the bind methods attach
 * click listeners, and build() sets the starting state. Every view a listener touches must be set
 * before the first click, and build() needs mEmotionView and mRecord already set. All later
 * changes are visibility flips on these shared views, and the keyboard is shown or hidden through
 * the EditText.
 */
package wksc.com.train.teachers.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 聊天输入面板：表情、图片面板和语音、文字输入的切换
 */
public class EmotionInputDetector {

    private InputMethodManager mInputManager;
    private View mEmotionView;
    private View mEmojiLayout;
    private View mPictureLayout;
    private TextView mRecord;
    private View mContentView;
    private EditText mEditText;

    /**
     * Instances come only from with(), which fills mInputManager.
     */
    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionView = emotionView;
        return this;
    }

    public EmotionInputDetector setEmojiLayout(View emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public EmotionInputDetector setPictureLayout(View pictureLayout) {
        mPictureLayout = pictureLayout;
        return this;
    }

    public EmotionInputDetector setRecord(TextView record) {
        mRecord = record;
        return this;
    }

    public EmotionInputDetector bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the text field only closes the panel; it does not call showSoftInput
                // itself.
                hidePanel();
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the emoji layout and hides the picture layout, or closes the panel if the
                // emoji layout is already the one showing.
                togglePanel(mEmojiLayout, mPictureLayout);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToPictureButton(View pictureButton) {
        pictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the emoji button, with the two layouts swapped.
                togglePanel(mPictureLayout, mEmojiLayout);
            }
        });
        return this;
    }

    // 语音和文字输入互换
    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is always closed first. From voice mode this goes back to text and
                // opens the keyboard; from text mode the keyboard is hidden while the EditText is
                // still visible, and only then is the field swapped for the record view.
                hidePanel();
                if (mRecord.getVisibility() == View.VISIBLE) {
                    mRecord.setVisibility(View.GONE);
                    mEditText.setVisibility(View.VISIBLE);
                    showSoftInput();
                } else {
                    hideSoftInput();
                    mEditText.setVisibility(View.GONE);
                    mRecord.setVisibility(View.VISIBLE);
                }
            }
        });
        return this;
    }

    public EmotionInputDetector build() {
        // Starts in text mode with no panel, whatever the layout XML set.
        hidePanel();
        mRecord.setVisibility(View.GONE);
        return this;
    }

    /**
     * 面板开着时返回键先关面板
     */
    public boolean interceptBackPress() {
        // isShown is true only when the panel and all of its ancestors are visible. A true return
        // tells the caller the back press was consumed.
        if (mEmotionView.isShown()) {
            hidePanel();
            return true;
        }
        return false;
    }

    private void togglePanel(View show, View other) {
        // Closes only when the same layout is clicked again while the panel is open. Example:
        // emoji is showing and picture is tapped, so show is GONE and the else branch swaps the
        // layouts while the panel stays open.
        if (mEmotionView.getVisibility() == View.VISIBLE && show.getVisibility() == View.VISIBLE) {
            hidePanel();
            showSoftInput();
        } else {
            // Opening a panel also leaves voice mode, so the EditText is always visible while a
            // panel is up.
            hideSoftInput();
            mRecord.setVisibility(View.GONE);
            mEditText.setVisibility(View.VISIBLE);
            other.setVisibility(View.GONE);
            show.setVisibility(View.VISIBLE);
            mEmotionView.setVisibility(View.VISIBLE);
        }
    }

    private void hidePanel() {
        mEmotionView.setVisibility(View.GONE);
    }

    private void showSoftInput() {
        // Focus is requested first, because the input method shows the keyboard only for the
        // focused view.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
