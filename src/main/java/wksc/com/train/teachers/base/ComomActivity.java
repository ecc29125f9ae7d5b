/*
 * Base activity that wraps each subclass's content in a shared layout with an error panel and
 * retry button. onCreate sets the base layout, adds the view returned by getContainer into the
 * container, and wires retry; subclasses switch between the content and the error panel with
 * showError and showContainer.
 */
package wksc.com.train.teachers.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dev.commonlib.ui.activity.BaseActivity;

import wksc.com.train.teachers.R;

public abstract class ComomActivity extends BaseActivity {
    LinearLayout container;
    RelativeLayout layoutError;
    Button retry;
    public LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_base_container);
        container= (LinearLayout) findViewById(R.id.container);
        layoutError= (RelativeLayout) findViewById(R.id.layout_system_error);
        retry= (Button) findViewById(R.id.retry);
        // Created before getContainer is called, so subclasses can inflate their content with it
        // there.
        inflater= LayoutInflater.from(me);
        container.addView(getContainer());
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is shown first so the reload can call showError again if it fails.
                showContainer();
                onRetryGetData();
            }
        });
    }
    protected void showError(){
        layoutError.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }
    protected void showContainer(){
        layoutError.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    public abstract View getContainer();

    public abstract void onRetryGetData();
}
