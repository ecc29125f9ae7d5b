package wksc.com.train.teachers;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import wksc.com.train.teachers.activity.CulturalCorridorActivity;
import wksc.com.train.teachers.activity.CulturalInfoActivity;
import wksc.com.train.teachers.activity.EducationDynamicActivity;
import wksc.com.train.teachers.activity.LoginActivity;
import wksc.com.train.teachers.activity.MainDrawerActivity;
import wksc.com.train.teachers.activity.NewsActivity;
import wksc.com.train.teachers.activity.NewsDatailActivity;
import wksc.com.train.teachers.fragment.NewsFragment;
import wksc.com.train.teachers.fragment.PrimaryNewsFragment;
import wksc.com.train.teachers.fragment.SeniorNewsFragment;

import static android.os.Looper.getMainLooper;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    @Test
    public void newsListOpensTheArticle() throws Exception {
        MainDrawerActivity main = MainScreenTest.openMainScreen("teacher01", "123456").get();
        assertEquals(NewsActivity.class.getName(), MainScreenTest.startedBy(main, R.id.more_news));
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) news.findViewById(R.id.rlv_my_course);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        list.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        list.layout(0, 0, 480, 4000);
        assertEquals("信息技术与课堂教学深度融合培训", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.content).performClick();

        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDatailActivity.class.getName(), open.getComponent().getClassName());
        NewsDatailActivity article = Robolectric.buildActivity(NewsDatailActivity.class, open).setup().get();
        assertEquals("我校举办青年教师教学基本功比赛", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("教务处", ((TextView) article.findViewById(R.id.tv_user)).getText().toString());
        assertEquals("2017-03-08", ((TextView) article.findViewById(R.id.tv_time)).getText().toString());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL();
        assertEquals("为提升青年教师专业素养，我校举办了教学基本功比赛。", page.data);
    }

    @Test
    public void educationNewsShowsEachSchoolLevel() throws Exception {
        EducationDynamicActivity activity = Robolectric.buildActivity(EducationDynamicActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fram) instanceof NewsFragment);
        activity.findViewById(R.id.primary).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fram) instanceof PrimaryNewsFragment);
        activity.findViewById(R.id.senior).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fram) instanceof SeniorNewsFragment);
    }

    @Test
    public void culturalCorridorOpensItsArticlesFromTheServer() throws Exception {
        final LoginActivity login = signIn("teacher01", "123456").get();
        waitUntil(() -> login.isFinishing());
        CulturalCorridorActivity corridor = Robolectric.buildActivity(CulturalCorridorActivity.class).setup().get();
        final ListView list = (ListView) corridor.findViewById(R.id.lmlv_cultural);
        waitUntil(() -> list.getAdapter().getCount() == 2);

        CulturalInfoActivity info = open(corridor, list, 0);
        assertEquals("书香校园", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertEquals(0xFF3F51B5, ((ColorDrawable) info.findViewById(R.id.left_clocr).getBackground()).getColor());
        final WebView web = (WebView) info.findViewById(R.id.web_cultural);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(server.url() + "/appserver/api/v3/", page.baseUrl);
        assertTrue(page.data.contains("我校第五届读书节圆满结束"));

        // an article without a title colour keeps the bar as it is
        info = open(corridor, list, 1);
        assertEquals("艺术长廊", ((TextView) info.findViewById(R.id.title)).getText().toString());
        assertNull(info.findViewById(R.id.left_clocr).getBackground());
    }

    private static CulturalInfoActivity open(CulturalCorridorActivity corridor, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        Intent open = shadowOf(corridor).getNextStartedActivity();
        assertEquals(CulturalInfoActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(CulturalInfoActivity.class, open).setup().get();
    }
}
