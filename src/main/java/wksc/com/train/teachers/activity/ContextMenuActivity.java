/*
 * Shows a menu on a transparent, untitled window and closes with a result code telling the caller
 * which action the user picked: copy, delete or forward.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;

/**
 * 长按消息气泡后弹出的menu
 */
public class ContextMenuActivity extends BaseActivity {
	/**
	 * Passed back through setResult, and the caller tells the actions apart by these values.
	 */
	public static final int RESULT_CODE_COPY = 1;
	public static final int RESULT_CODE_DELETE = 2;
	public static final int RESULT_CODE_FORWARD = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android requires window features to be
		// requested before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		Boolean ischatroom = getIntent().getBooleanExtra("ischatroom", false);
        setContentView(R.layout.em_context_menu_for_text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch that no menu view consumes closes the menu without setting a result, so the
		// caller gets the default cancel code.
		finish();
		return true;
	}
	
	/**
	 * Takes a View so it can serve as a layout onClick handler. Copy, delete and forward each
	 * close the menu right after setting their code.
	 */
	public void copy(View view){
		Intent intent = new Intent();
		setResult(RESULT_CODE_COPY, intent);
		finish();
	}
	
	public void delete(View view){
		Intent intent = new Intent();
		setResult(RESULT_CODE_DELETE, intent);
		finish();
	}
	
	public void forward(View view){
		Intent intent = new Intent();
		setResult(RESULT_CODE_FORWARD, intent);
		finish();
	}

}
