/*
 * Shows one ViewPager page per student answer: each page loads the answer's photos from the file
 * server with Glide and offers a radio group for grading it. Picking a grade sends a JSON grading
 * request through Retrofit and then closes the hosting activity at once, so the request's callback
 * runs after the screen is gone. On success it shows a toast and posts a CorrectEvent on the
 * default EventBus. All pages share the student list, the activity and the check status held here.
 */
package wksc.com.train.teachers.adapter;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

import wksc.com.train.teachers.R;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CorrectEvent;
import wksc.com.train.teachers.modul.CorrectStudentModel;
import wksc.com.train.teachers.modul.CorretModel;
import wksc.com.train.teachers.retrofit.ResponseCallBack;
import wksc.com.train.teachers.retrofit.RetrofitClient;

public class CorrectPagerAdapter extends PagerAdapter {
  private List<CorrectStudentModel> correctStudents = null;
  private Activity mContext = null;
  private LayoutInflater inflater;
  /**
   * A value of "1" hides the grading radio group on every page, and any other value shows it. A
   * null value throws in instantiateItem, because equals is called on it.
   */
  private String checkStatus;

  public CorrectPagerAdapter(List<CorrectStudentModel> correctStudents, Activity context, String checkStatus) {
    this.correctStudents = correctStudents;
    inflater = context.getLayoutInflater();
    this.mContext = context;
    this.checkStatus = checkStatus;
  }

  public void setModels(List<CorrectStudentModel> correctStudents) {
    this.correctStudents = correctStudents;
  }

  @Override
  public int getCount() {
    // A null or empty list yields zero pages.
    return correctStudents != null && correctStudents.size() > 0 ? correctStudents.size() : 0;
  }

  @Override
  public View instantiateItem(ViewGroup view, int position) {
    View imageLayout = inflater.inflate(R.layout.item_correct_page, view, false);
    ImageView imageView = (ImageView) imageLayout.findViewById(R.id.iamge_view);
    RadioGroup radioGroup = (RadioGroup) imageLayout.findViewById(R.id.radio_group);
    if (checkStatus.equals("1")) {
      radioGroup.setVisibility(View.INVISIBLE);
    } else {
      radioGroup.setVisibility(View.VISIBLE);
    }
    final String answerPhoto = correctStudents.get(position).getAnswer();
    if (null != answerPhoto && !answerPhoto.equals("")) {
      // The answer holds file names separated by '*', so "a.jpg*b.jpg" gives two entries. The
      // first goes into the layout's own ImageView. Each later one gets a new ImageView inserted
      // at child index i, using the same layout params.
      String[] urls = answerPhoto.split("\\*");
      for (int i = 0; i < urls.length; i++) {
        ImageView photoView = i == 0 ? imageView : new ImageView(mContext);
        if (i > 0) ((ViewGroup) imageLayout).addView(photoView, i, imageView.getLayoutParams());
        // The URL is the server base plus "/filesystem/file/data/" plus the file name. A 10%
        // thumbnail loads first, and default_image stands in while loading and on error.
        Glide.with(mContext).load(RetrofitClient.getServer() + "/filesystem/file/data/" + urls[i])
            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.drawable.default_image).error(R.drawable.default_image)
            .thumbnail(0.1f).crossFade().into(photoView);
      }
    }
    final String checkResult = correctStudents.get(position).getCheckResult();
    final String checkComment = correctStudents.get(position).getCheckComment();
    final String answerPaperResultId = correctStudents.get(position).getAnswerPaperResultId();
    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(final RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
          case R.id.rb_yes://正确
            // The request is sent only when the result id, check result and comment are all
            // non-null. The hook level is "2" for correct, "1" for half right and "0" for wrong.
            if (null != answerPaperResultId && null != checkResult && null != checkComment) {
              saveCorrect(answerPaperResultId, "2", answerPhoto, "正确");
            }
            // The activity finishes whether or not a request was sent, without waiting for it.
            mContext.finish();
            break;
          case R.id.rb_half://半对
            if (null != answerPaperResultId && null != checkResult && null != checkComment) {
              saveCorrect(answerPaperResultId, "1", answerPhoto, "半对");
            }
            mContext.finish();
            break;
          case R.id.rb_wrong://错误
            if (null != answerPaperResultId && null != checkResult && null != checkComment) {
              saveCorrect(answerPaperResultId, "0", answerPhoto, "错误");
            }
            mContext.finish();
            break;
          default:
            break;
        }
      }
    });
    // The page is inserted at index 0 and returned as its own key object. isViewFromObject matches
    // it by identity, and destroyItem removes it.
    view.addView(imageLayout, 0);
    return imageLayout;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == (object);
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  /**
   * Serializes the grade to JSON and posts it as an application/json body. The call is enqueued,
   * so this returns before the server answers.
   */
  private void saveCorrect(String answerPaperResultId, String hookLevel, String checkResult, String Tag) {
    CorretModel correctModel = new CorretModel(answerPaperResultId, hookLevel, checkResult, Tag);
    Gson gson = new Gson();
    String params = gson.toJson(correctModel);
    final RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
    Call<BaseModel> call = RetrofitClient.getApiInterface(mContext).saveCorrect(body);
    call.enqueue(new ResponseCallBack<BaseModel>(call, mContext, true, "") {
      @Override
      public void onSuccess(Response<BaseModel> response) {
        // Any non-null response counts as success here, and the response body is not inspected.
        if (response != null) {
          Toast.makeText(mContext, "批改上传成功", Toast.LENGTH_SHORT).show();
          EventBus.getDefault().post(new CorrectEvent());
        }
      }

      @Override
      public void onField() {

      }
    });
  }
}
