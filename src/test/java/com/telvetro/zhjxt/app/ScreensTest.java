package com.telvetro.zhjxt.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvetro.zhjxt.ServerTest;
import com.telvetro.zhjxt.model.NewsInfo;
import com.telvetro.zhjxt.utils.StaticVariable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends ServerTest {

    private static NewsDataActivity news(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDataActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(NewsDataActivity.class, intent).setup().get();
    }

    @Test
    public void newsListOpensTheTappedPage() throws Exception {
        NewsDataActivity activity = news("0");
        ListView list = activity.findViewById(R.id.lv_news_item);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_news_title);
        assertEquals("  校运动会圆满结束", title.getText().toString());

        list.performItemClick(null, 1, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsContentActivity.class.getName(), page.getComponent().getClassName());
        NewsContentActivity content = Robolectric.buildActivity(NewsContentActivity.class, page).setup().get();
        WebView web = content.findViewById(R.id.wv_student);
        assertEquals(StaticVariable.NEWS_URL + "grab.htm?showpage&id=2", shadowOf(web).getLastLoadedUrl());
        content.findViewById(R.id.btn_back).performClick();
        assertTrue(content.isFinishing());

        NewsDataActivity notices = news("1");
        ListView noticeList = notices.findViewById(R.id.lv_news_item);
        waitFor(() -> noticeList.getAdapter() != null);
        assertEquals("3", ((NewsInfo) noticeList.getAdapter().getItem(0)).id);
        notices.findViewById(R.id.btn_back).performClick();
        assertTrue(notices.isFinishing());
    }

    @Test
    public void failedNewsLoadIsToasted() throws Exception {
        server.stop();
        news("0");
        waitFor(() -> "加载数据失败!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noticeShowsItsExtrasAndTheTimeLooked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowPushActivity.class)
                .putExtra("title", "家长会").putExtra("content", "周五下午三点").putExtra("noticeid", "");
        ShowPushActivity activity = Robolectric.buildActivity(ShowPushActivity.class, intent).setup().get();
        assertEquals("标题: 家长会", ((TextView) activity.findViewById(R.id.tv_push_type)).getText().toString());
        assertEquals("内容: 周五下午三点", ((TextView) activity.findViewById(R.id.tv_push_content)).getText().toString());
        String time = ((TextView) activity.findViewById(R.id.tv_lookpush_time)).getText().toString();
        assertTrue(time, time.matches("查看时间: \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
