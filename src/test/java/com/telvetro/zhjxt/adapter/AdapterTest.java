/*
 * Robolectric tests that feed JSON through AnalyJsonData into each list adapter and check the
 * views that getView binds. Head pictures come from the stub server run by ServerTest, so those
 * checks poll with waitFor, which runs the main looper for up to about 10 seconds. Several tests
 * rebind a recycled row and then wait for all AsyncTasks to finish, to check that a picture
 * arriving late does not overwrite the row's newer data.
 */
package com.telvetro.zhjxt.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvetro.zhjxt.ServerTest;
import com.telvetro.zhjxt.app.R;
import com.telvetro.zhjxt.model.ChatMessageInfo;
import com.telvetro.zhjxt.model.WordsImageInfo;
import com.telvetro.zhjxt.utils.AnalyJsonData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class AdapterTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(app);
    private final AnalyJsonData json = new AnalyJsonData();

    /**
     * Reads the text of a row's TextView by id; an id that is not a TextView throws
     * ClassCastException.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Builds one leave record that differs from the others only in approveStatus, so the status
     * view is the only thing that varies between rows.
     */
    private static String leave(String status) {
        return "{\"startDate\":\"2026-12-01\",\"proposerType\":\"病假\",\"approveStatus\":\"" + status
                + "\",\"status\":\"1\",\"writeDate\":\"2026-11-30\",\"leaveReason\":\"发烧\",\"name\":\"张家长\","
                + "\"endDate\":\"2026-12-02\",\"headPic\":\"head/t1.png\",\"leaveUserName\":\"张小明\"}";
    }

    @Test
    public void leaveRowsShowTheStatusWordAndColourAndTheHeadPicture() throws Exception {
        List<Object> data = json.parseJsonLeave("{\"pageNo\":\"1\",\"pageSize\":\"10\",\"totalCount\":\"3\","
                + "\"pageCount\":\"1\",\"defaultEmpty\":\"\",\"list\":[" + leave("已确认") + "," + leave("拒绝") + ","
                + leave("待审批") + "]}");
        LeaveListAdapter adapter = new LeaveListAdapter(app, data, "1", app.getCacheDir(), app.getResources());
        // Expected word and colour for each row in JSON order, e.g. the second record's "拒绝" must
        // read "已拒绝" in #C62828.
        String[][] shown = {{"同意", "#2E7D32"}, {"已拒绝", "#C62828"}, {"待审批", "#616161"}};
        View first = null;
        for (int i = 0; i < 3; i++) {
            View row = adapter.getView(i, null, parent);
            TextView status = row.findViewById(R.id.tv_status);
            assertEquals(View.VISIBLE, status.getVisibility());
            assertEquals(shown[i][0], status.getText().toString());
            // Color.parseColor turns the hex string into the ARGB int that getCurrentTextColor
            // returns.
            assertEquals(android.graphics.Color.parseColor(shown[i][1]), status.getCurrentTextColor());
            // Keeps row 0; no later call reuses it, because every call passes a null convertView.
            first = first == null ? row : first;
        }
        assertEquals("发烧", text(first, R.id.tv_leave_content));
        assertEquals("张小明", text(first, R.id.tv_leave_student_name));
        ImageView head = first.findViewById(R.id.iv_teacher_img);
        // The head picture downloads in the background, so the drawable is polled rather than read
        // at once.
        waitFor(() -> head.getDrawable() != null);

        // With "0" as the fourth argument, the same record's status view is GONE.
        View untagged = new LeaveListAdapter(app, data, "0", app.getCacheDir(), app.getResources()).getView(0, null, parent);
        assertEquals(View.GONE, untagged.findViewById(R.id.tv_status).getVisibility());
    }

    @Test
    public void messageRowsShowSenderContentAndTime() throws Exception {
        // The first message has an empty sendTime and a picture the server has; the second
        // message's picture is one the test expects to fail.
        List<Object> data = json.parseJsonMessage("{\"records\":\"2\",\"page\":\"1\",\"total\":\"1\",\"rows\":["
                + "{\"content\":\"明天带画笔\",\"id\":\"7\",\"sendTime\":\"\",\"sendName\":\"王老师\",\"voiceId\":\"\",\"url\":\"head/t1.png\"},"
                + "{\"content\":\"收到\",\"id\":\"8\",\"sendTime\":\"2026-12-01 09:00\",\"sendName\":\"张家长\",\"voiceId\":\"\",\"url\":\"head/none.png\"}]}");
        MessageListAdapter adapter = new MessageListAdapter(app, data, app.getCacheDir());
        assertEquals(2, adapter.getCount());
        View row = adapter.getView(0, null, parent);
        assertEquals("王老师", text(row, R.id.tv_message_name));
        assertEquals("明天带画笔", text(row, R.id.tv_message_content));
        // An empty sendTime shows as empty text.
        assertEquals("", text(row, R.id.tv_new_time));
        ImageView head = row.findViewById(R.id.iv_message_img);
        waitFor(() -> head.getDrawable() != null);

        // recycled for a message whose picture fails, twice: neither the last picture nor a late one stays
        assertEquals("2026-12-01 09:00", text(adapter.getView(1, row, parent), R.id.tv_new_time));
        adapter.getView(0, row, parent);
        // Binding 0 and then 1 again starts a second download for message 0, which can finish
        // after the row has moved on.
        adapter.getView(1, row, parent);
        // ServerTest queues a no-op AsyncTask last, and execute() runs tasks one at a time, so its
        // completion means every picture task started before it has finished.
        waitForAsyncTasks();
        // Null shows that message 0's picture was cleared on rebinding and that its late download
        // was not applied to a row now showing message 1.
        assertNull(head.getDrawable());
    }

    @Test
    public void pushRowsLabelTheOfficesAndShowTheSender() throws Exception {
        StringBuilder list = new StringBuilder();
        // Types run 4, 2, 3, 1, so the three office types come first and the type labelled with
        // the sender comes last.
        for (String type : new String[] {"4", "2", "3", "1"}) {
            list.append(list.length() > 0 ? "," : "").append("{\"content\":\"内容").append(type)
                    .append("\",\"date\":\"2026-12-01\",\"headpic\":\"head/t1.png\",\"name\":\"王老师\",\"noticetype\":\"")
                    .append(type).append("\",\"title\":\"通知").append(type).append("\"}");
        }
        List<Object> data = json.parseJsonPush("{\"pageNo\":\"1\",\"totalCount\":\"4\",\"pageCount\":\"1\",\"list\":[" + list + "]}");
        PushListAdapter adapter = new PushListAdapter(app, data, app.getCacheDir(), app.getResources());
        // The first three labels come from the notice type; the last comes from the sender's name.
        String[] labels = {"全校通知", "教务处", "学生处", "王老师"};
        // Resource pictures expected for the first three rows; the fourth row downloads headpic
        // instead.
        int[] pictures = {R.drawable.school, R.drawable.mteather, R.drawable.mstudent};
        for (int i = 0; i < 4; i++) {
            View row = adapter.getView(i, null, parent);
            assertEquals(labels[i], text(row, R.id.tv_object_name));
            // "4231".charAt(i) is row i's type, e.g. i = 1 gives '2' and the title "通知2".
            assertEquals("通知" + "4231".charAt(i), text(row, R.id.tv_push_name));
            ImageView picture = row.findViewById(R.id.iv_object_img);
            if (i < 3) {
                // getCreatedFromResId tells which drawable resource the drawable was loaded from.
                assertEquals(pictures[i], shadowOf(picture.getDrawable()).getCreatedFromResId());
            } else {
                waitFor(() -> picture.getDrawable() != null);
            }
        }
        // a row recycled for an office notice while the sender's picture still downloads
        View row = adapter.getView(3, null, parent);
        // Rebinding the row to the office notice must leave the resource picture in place even
        // when the sender's download finishes afterwards.
        adapter.getView(0, row, parent);
        waitForAsyncTasks();
        ImageView picture = row.findViewById(R.id.iv_object_img);
        assertEquals(R.drawable.school, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void teacherRowsCutLongNamesAndHideButtonsForMessages() throws Exception {
        // The first name has six characters and the second is short, so the length cut-off applies
        // to one row and not the other.
        ArrayList<com.telvetro.zhjxt.model.TeacherInfo> teachers = json.parseJsonTeacherBookInfo("["
                + "{\"orgname\":\"三年级\",\"id\":1,\"telePhone\":\"13800000001\",\"name\":\"欧阳诸葛老师\",\"subname\":\"语文\"},"
                + "{\"orgname\":\"三年级\",\"id\":2,\"telePhone\":\"13800000002\",\"name\":\"Alice\",\"subname\":\"英语\"}]");
        List<Integer> tapped = new ArrayList<>();
        // The listener records each clicked view's tag; the "ContactsActivity" mode shows the
        // phone and message buttons.
        TeacherBookAdapter adapter = new TeacherBookAdapter(app, teachers, v -> tapped.add((Integer) v.getTag()), null, "ContactsActivity");
        View row = adapter.getView(0, null, parent);
        // A six-character name is cut to its first five characters plus "...".
        assertEquals("欧阳诸葛老...", text(row, R.id.tv_teacher_name));
        // The stage text is expected to be orgname followed by a dash, without the subject name.
        assertEquals("三年级-", text(row, R.id.tv_teacher_stage));
        assertEquals("Alice", text(adapter.getView(1, null, parent), R.id.tv_teacher_name));
        Button phone = adapter.getView(1, row, parent).findViewById(R.id.btn_teacher_phone);
        assertEquals(View.VISIBLE, phone.getVisibility());
        phone.performClick();
        // The tag is the row position: the row rebound to position 1 records 1, not the teacher id
        // 2.
        assertEquals(List.of(1), tapped);

        // In "MessageActivity" mode both buttons are hidden, so the null listener is never
        // reached.
        View messageRow = new TeacherBookAdapter(app, teachers, null, null, "MessageActivity").getView(0, null, parent);
        assertEquals(View.GONE, messageRow.findViewById(R.id.btn_teacher_phone).getVisibility());
        assertEquals(View.GONE, messageRow.findViewById(R.id.btn_teacher_message).getVisibility());
    }

    @Test
    public void checkReplyAndImageRowsBindTheirData() throws Exception {
        // Check records are plain strings, one per row; row 1 shows the second string as its
        // title.
        CheckRecordItemAdapter checks = new CheckRecordItemAdapter(app, json.parseJsonCheck("[\"第一节 语文\",\"第三节 数学\"]"));
        View check = checks.getView(1, null, parent);
        assertEquals("第三节 数学", text(check, R.id.tv_check_title));
        assertEquals("未到", text(check, R.id.tv_flag));

        ReplyAdapter replies = new ReplyAdapter(app, json.parseJsonXinYuReply(
                "[{\"sendname\":\"王老师\",\"content\":\"已阅\",\"sendtime\":\"10:00\"}]"));
        View reply = replies.getView(0, null, parent);
        // The sender name gets a trailing colon; the send time is not checked.
        assertEquals("王老师:", text(reply, R.id.tv_r_name));
        assertEquals("已阅", text(reply, R.id.tv_r_content));

        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ArrayList<WordsImageInfo> images = new ArrayList<>();
        images.add(new WordsImageInfo(bitmap, "/sdcard/a.png"));
        ImageView image = new WordsImageAdapter(app, images).getView(0, null, parent).findViewById(R.id.iv_image);
        // assertSame shows that the row displays the given Bitmap object itself.
        assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void chatRowsSideBySenderAndShowVoice() throws Exception {
        // The keys match the server's spelling exactly; the parsed list starts with the num value
        // "3".
        ArrayList<Object> data = json.parseJsonOldMessage("{\"num\":\"3\",\"result\":["
                + "{\"isMyself\":\"0\",\"time\":\"09:00\",\"voicdId\":\"\",\"countent\":\"老师好\"},"
                + "{\"isMyself\":\"1\",\"time\":\"09:01\",\"voicdId\":\"\",\"countent\":\"你好\"},"
                + "{\"isMyself\":\"1\",\"time\":\"09:02\",\"voicdId\":\"download/v1.3gp\",\"countent\":\"\"}]}");
        assertEquals("3", data.get(0));
        ChatMessageAdapter adapter = new ChatMessageAdapter(app, data);
        // One row per message.
        assertEquals(3, adapter.getCount());
        // Positions run in reverse JSON order: position 0 binds the last record, which is the
        // voice message, and position 2 binds the first record.
        View voice = adapter.getView(0, null, parent);
        // Masking with HORIZONTAL_GRAVITY_MASK drops the vertical bits, so only left or right is
        // compared; isMyself "1" lands on the left and "0" on the right.
        assertEquals(android.view.Gravity.LEFT, ((android.widget.LinearLayout) voice).getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(View.GONE, voice.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.iv_voice).getVisibility());
        View mine = adapter.getView(2, null, parent);
        assertEquals(android.view.Gravity.RIGHT, ((android.widget.LinearLayout) mine).getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals("老师好", text(mine, R.id.tv_content));
        assertEquals("09:00", text(mine, R.id.tv_sendtime));
        assertEquals(View.GONE, mine.findViewById(R.id.iv_voice).getVisibility());

        ChatMessageAdapter started = new ChatMessageAdapter(app, new ArrayList<>());
        ChatMessageInfo said = new ChatMessageInfo(false, "09:03", "1", "", "好的", "new");
        // addMSG on an empty adapter puts the message at position 0 as the same object.
        started.addMSG(said);
        assertSame(said, started.getItem(0));
    }
}
