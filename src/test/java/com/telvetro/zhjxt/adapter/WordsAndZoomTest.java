/*
 * Robolectric tests for the message-board list, the picture viewer it opens, and voice playback
 * shared by the board and chat lists. Pictures and clips come from ServerTest's stub server.
 * ShadowMediaPlayer fakes playback once a clip's URL is registered, and ShadowToast exposes the
 * toasts the adapters raise.
 */
package com.telvetro.zhjxt.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetro.zhjxt.ServerTest;
import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.app.ZoomImageActivity;
import com.telvetro.zhjxt.model.WordsInfo;
import com.telvetro.zhjxt.utils.AnalyJsonData;
import com.telvetro.zhjxt.utils.StaticVariable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class WordsAndZoomTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(app);
    /**
     * Collects every position the reply callback receives, in click order.
     */
    private final List<Integer> replied = new ArrayList<>();

    private WordsListAdapter words() {
        // Record one has three picture ids, a voice id and two replies; record two has none of
        // these and a thead of "null".
        List<WordsInfo> data = new AnalyJsonData().parseJsonXinYu("["
                + "{\"content\":\"请看作业\",\"thead\":\"head/t1.png\",\"id\":\"1\",\"title\":\"作业\",\"pids\":\"p1,p2,p3\","
                + "\"tname\":\"王老师\",\"sendtime\":\"2026-12-01 10:00:00\",\"vid\":\"v1\","
                + "\"relist\":[[\"好的,谢谢\",\"10:05\",\"张家长\"],[\"收到\",\"10:06\",\"李家长\"]]},"
                + "{\"content\":\"放假通知\",\"thead\":\"null\",\"id\":\"2\",\"title\":\"通知\",\"pids\":\"\","
                + "\"tname\":\"王老师\",\"sendtime\":\"2026-12-02 08:00:00\",\"vid\":\"\",\"relist\":[]}]");
        return new WordsListAdapter(app, data, app.getCacheDir(), replied::add);
    }

    @Test
    public void wordsRowsShowRepliesPicturesVoiceAndReplyCallback() throws Exception {
        WordsListAdapter adapter = words();
        View row = adapter.getView(0, null, parent);
        // A full send time is shown as month and day only, in the form MM月dd日.
        assertEquals("12月01日", ((TextView) row.findViewById(R.id.tv_send_time)).getText().toString());
        LinearLayout replies = row.findViewById(R.id.lv_reply_content);
        // There is one child per relist entry, and each child is a LinearLayout holding the name
        // with a colon and the content.
        assertEquals(2, replies.getChildCount());
        LinearLayout reply = (LinearLayout) replies.getChildAt(0);
        assertEquals("张家长:", ((TextView) reply.getChildAt(0)).getText().toString());
        // A reply that contains a comma stays whole, so relist entries are read as arrays rather
        // than split on commas.
        assertEquals("好的,谢谢", ((TextView) reply.getChildAt(1)).getText().toString());
        assertEquals("李家长:", ((TextView) ((LinearLayout) replies.getChildAt(1)).getChildAt(0)).getText().toString());
        // Writing the item with ObjectOutputStream fails with NotSerializableException if
        // WordsInfo or anything it holds is not Serializable.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(adapter.getItem(0));
        assertEquals(app.getResources().getColor(R.color.black),
                ((TextView) row.findViewById(R.id.btn_reply)).getCurrentTextColor());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_voice).getVisibility());
        ImageView third = row.findViewById(R.id.iv_image_reply_2);
        // The third picture, p3, is polled until its download arrives.
        waitFor(() -> third.getDrawable() != null);

        row.findViewById(R.id.btn_reply).performClick();
        adapter.getView(1, null, parent).findViewById(R.id.btn_reply).performClick();
        // The callback gets the row position for each reply button, 0 and then 1.
        assertEquals(List.of(0, 1), replied);

        View plain = adapter.getView(1, null, parent);
        // Record two has no voice, pictures or replies, so each of these views is GONE.
        for (int id : new int[] {R.id.btn_voice, R.id.iv_image_reply_0, R.id.iv_image_reply_2, R.id.iv_line_xx_bottom, R.id.lv_reply_content}) {
            assertEquals(View.GONE, plain.findViewById(id).getVisibility());
        }
    }

    @Test
    public void pictureTapZoomsAndAPageTapZoomsAgain() throws Exception {
        // Tapping the second of three pictures starts the viewer through its image_array branch.
        words().getView(0, null, parent).findViewById(R.id.iv_image_reply_1).performClick();
        Intent zoom = shadowOf(app).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        ZoomImageActivity activity = Robolectric.buildActivity(ZoomImageActivity.class, zoom).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Three pages from "p1,p2,p3", starting at page 1, the tapped picture.
        assertEquals(1, pager.getCurrentItem());
        // ViewPager's default off-screen limit of one creates pages 0 to 2 around page 1; page 1's
        // drawable is polled.
        waitFor(() -> pager.getChildCount() == 3 && ((ImageView) pager.getChildAt(1)).getDrawable() != null);
        assertEquals(60, ((ImageView) pager.getChildAt(1)).getDrawable().getIntrinsicWidth());

        pager.getChildAt(2).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        // A page tap opens the viewer again with an integer position, which uses the image_list
        // branch, here page 2.
        assertEquals(2, again.getIntExtra("image_position", -1));
        ViewPager second = Robolectric.buildActivity(ZoomImageActivity.class, again).setup().get().findViewById(R.id.view_pager);
        assertEquals(3, second.getAdapter().getCount());
        assertEquals(2, second.getCurrentItem());
        // Pages are polled until the last one created has its picture.
        waitFor(() -> second.getChildCount() > 0 && ((ImageView) second.getChildAt(second.getChildCount() - 1)).getDrawable() != null);
    }

    /**
     * Plays with one list's voice button, then stops, plays and stops with another list's: the
     * lists share the playing flag and the player. Returns the second button.
     */
    private View playAndStopAcrossLists(Supplier<View> voiceButton) throws Exception {
        List<MediaPlayer> players = new CopyOnWriteArrayList<>();
        // Records every MediaPlayer created, so the first player and its replacement can be told
        // apart.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        voiceButton.get().performClick();
        // The first tap shows the start toast and the first player plays.
        waitFor(() -> "开始播放".equals(ShadowToast.getTextOfLatestToast()) && players.get(0).isPlaying());
        View other = voiceButton.get();
        other.performClick();
        // A button from the other list stops the first player.
        waitFor(() -> !players.get(0).isPlaying());
        other.performClick();
        waitFor(() -> players.size() == 2 && players.get(1).isPlaying());
        // Starting again builds a second player after the first has been released, which leaves
        // the first in END.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        other.performClick();
        waitFor(() -> !players.get(1).isPlaying());
        // Clears the recorded toasts so later checks see only new ones.
        ShadowToast.reset();
        return other;
    }

    @Test
    public void voiceButtonsPlayFromTheServer() throws Exception {
        // The first record's vid "v1" is expected to play from SERVER_URL + "download/v1.3gp";
        // registering a 1000 ms clip there lets the shadow player prepare it.
        DataSource v1 = DataSource.toDataSource(StaticVariable.SERVER_URL + "download/v1.3gp");
        ShadowMediaPlayer.addMediaInfo(v1, new ShadowMediaPlayer.MediaInfo(1000, 0));
        View voice = playAndStopAcrossLists(() -> words().getView(0, null, parent).findViewById(R.id.btn_voice));
        // From now on that source throws IOException, so the next tap must show the failure toast.
        ShadowMediaPlayer.addException(v1, new IOException("no such clip"));
        voice.performClick();
        waitFor(() -> "播放失败".equals(ShadowToast.getTextOfLatestToast()));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StaticVariable.SERVER_URL + "download/v2.3gp"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Chat voice treats voicdId as a server path and prefixes it with SERVER_URL, like the
        // board's clip.
        ArrayList<Object> chat = new AnalyJsonData().parseJsonOldMessage("{\"num\":\"1\",\"result\":["
                + "{\"isMyself\":\"1\",\"time\":\"09:02\",\"voicdId\":\"download/v2.3gp\",\"countent\":\"\"}]}");
        View chatVoice = new ChatMessageAdapter(app, chat).getView(0, null, parent).findViewById(R.id.iv_voice);
        // The voice icon is set before any playback.
        assertNotNull(((ImageView) chatVoice).getDrawable());
        playAndStopAcrossLists(() -> new ChatMessageAdapter(app, chat).getView(0, null, parent).findViewById(R.id.iv_voice));
    }
}
