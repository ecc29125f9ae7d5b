/*
 * Hosts the bottom navigation, which swaps fragments into details_layout from a RadioGroup of tabs
 * plus a separate home image. The flag field gates onCheckedChanged. A home click sets flag to
 * OTHER and then clears the radio check, so the resulting callback is ignored. showHomeFragment
 * then sets flag back to HOME. Pressing back sends the task to the background instead of
 * finishing.
 */
package wksc.com.train.teachers.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.fragment.ExpetingFragment;
import wksc.com.train.teachers.fragment.MailFragment;
import wksc.com.train.teachers.fragment.MainFragment;
import wksc.com.train.teachers.fragment.MineFragment;

/**
 * Name: MainActivity<br>
 * Description: 应用的主界面<br>
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * 首页
	 */
	private final static int HOME = 0;
	/**
	 * 消息、发现、我的
	 */
	private final static int OTHER = 1;
	/**
	 * While flag is HOME, tab selections replace the fragment; OTHER is set only for the moment a
	 * home click clears the checked tab.
	 */
	int flag = HOME;
	Fragment fragment = null;
	private Intent intent;
	private RadioGroup radioGroup;
	private ImageView home;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);
		// The status-bar colour call is limited to API 21+ because setStatusBarColor is only
		// available from that level.
		if (Build.VERSION.SDK_INT >= 21) {
			// 5.0+系统Activity, 透明状态栏，内容显示在状态栏之下
			int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
			getWindow().getDecorView().setSystemUiVisibility(option);

			// 由于设置了透明状态栏，设置状态栏颜色，实现状态栏颜色的统一
			getWindow().setStatusBarColor(getResources().getColor(R.color.half_transparent));
		}
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(this);
		home = (ImageView) findViewById(R.id.btn_home);

		showHomeFragment();

		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// clearCheck fires onCheckedChanged with no tab id. With flag set to OTHER that
				// callback neither re-commits the current fragment nor switches the home icon to
				// its unpressed image.
				flag = OTHER;
				radioGroup.clearCheck();
				showHomeFragment();

			}
		});

	}

	/**
	 * A new MainFragment is created on every call and replaces whatever occupies details_layout.
	 * flag is reset to HOME so later tab taps work again.
	 */
	private void showHomeFragment() {
		flag = HOME;
		home.setImageResource(R.drawable.ic_home_press);
		fragment = new MainFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.details_layout, fragment,MainFragment.Tag).commit();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// btn_msg and btn_find both open ExpetingFragment, while btn_mail and btn_mine have their
		// own fragments.
		if (flag == HOME) {
			switch (checkedId) {
			case R.id.btn_msg:
				fragment = new ExpetingFragment();
				break;
			case R.id.btn_mail:
				fragment = new MailFragment();
				break;
			case R.id.btn_find:
				fragment = new ExpetingFragment();
				break;
			case R.id.btn_mine:
				fragment = new MineFragment();
				break;
			}
			home.setImageResource(R.drawable.ic_home);
			getSupportFragmentManager().beginTransaction().replace(R.id.details_layout, fragment,MainFragment.Tag)
					.commit();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onBackPressed() {

		// Moving the task back keeps this activity alive, so back from the main screen never
		// destroys it.
		moveTaskToBack(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
