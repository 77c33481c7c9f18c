package com.telvetro.zhjxt.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.telvetro.zhjxt.broadcastreceiver.MyBroadcastReceiver;
import com.telvetro.zhjxt.db.DBHelper;
import com.telvetro.zhjxt.model.StudentGradeInfo;
import com.telvetro.zhjxt.model.StudentInfo;
import com.telvetro.zhjxt.service.ConnectionService;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private List<String> users() {
        DBHelper db = new DBHelper(app);
        db.open();
        Cursor c = db.findList("user", null, null, null, null, null, "id");
        List<String> rows = new ArrayList<>();
        while (c.moveToNext()) {
            rows.add(c.getInt(0) + " " + c.getString(1) + " " + c.getColumnCount());
        }
        c.close();
        db.close();
        return rows;
    }

    @Test
    public void localDatabaseThroughTheTestClass() throws Exception {
        com.telvetro.zhjxt.test.Test steps = new com.telvetro.zhjxt.test.Test();
        steps.setContext(app);
        steps.createTable();
        steps.insert();
        steps.insert();
        steps.update();
        assertEquals(Arrays.asList("1 changename 3", "2 test 3"), users());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            steps.selectList();
            steps.selectInfo();
        } finally {
            System.setOut(out);
        }
        assertEquals("2test123456\n1changename123456\n", printed.toString("UTF-8"));
        steps.delete();
        steps.addColumn();
        assertEquals(Arrays.asList("2 test 4"), users());
        steps.createTable();
        assertEquals(Collections.emptyList(), users());
    }

    @Test
    public void studentsOrderByPinyin() {
        List<StudentInfo> students = new ArrayList<>();
        for (String name : new String[] {"张三", "李四", "王五", "阿明"}) {
            students.add(new StudentInfo(name, name, "1", "", "2015-01-01", name));
        }
        Collections.sort(students, new PinyinComparator());
        List<String> order = new ArrayList<>();
        for (StudentInfo s : students) {
            order.add(s.getName());
        }
        assertEquals(Arrays.asList("阿明", "李四", "王五", "张三"), order);
    }

    private static long networkCheckers() {
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(ConnectionService.class.getName() + "$"))).count();
    }

    @Test
    public void connectionServiceReportsTheNetworkAndTheManifestRegistersItAndTheReceiver() throws Exception {
        ServiceController<ConnectionService> controller = Robolectric.buildService(ConnectionService.class).create();
        ConnectionService service = controller.get();
        ConnectionService bound = ((ConnectionService.ConnectionServiceBinder) service.onBind(new Intent())).getService();
        assertEquals(service, bound);
        assertFalse(bound.isNetworkAvailable());
        Thread.sleep(2500);
        assertTrue(bound.isNetworkAvailable());
        assertEquals(1, networkCheckers());
        controller.destroy();
        for (int i = 0; i < 150 && networkCheckers() > 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(0, networkCheckers());
        assertEquals("com.telvetro.zhjxt.service.ConnectionService",
                app.getPackageManager().resolveService(new Intent(app, ConnectionService.class), 0).serviceInfo.name);
        assertEquals(MyBroadcastReceiver.class.getName(),
                app.getPackageManager().getReceiverInfo(new ComponentName(app, MyBroadcastReceiver.class), 0).name);
    }

    @Test
    public void parsersAndHelpersAsWritten() throws Exception {
        AnalyJsonData json = new AnalyJsonData();
        StudentGradeInfo grade = json.parseJsonGradeInfo("{\"class\":\"三(2)班\",\"classAsc\":\"\",\"classId\":\"5\","
                + "\"classOrder\":\"3\",\"classValue\":\"\",\"flg\":\"1\",\"grandAsc\":\"12\",\"grandOrder\":\"\","
                + "\"title\":\"期中\",\"totalScore\":\"\",\"bzrcomments\":\"\"}");
        assertEquals(Arrays.asList("暂无", "12", "暂无", "暂无", "暂无评论"),
                Arrays.asList(grade.classAsc, grade.grandAsc, grade.grandOrder, grade.totalScore, grade.bzrcomments));
        StudentInfo student = json.parseJsonStudentInfoAll("{\"name\":\"张小明\",\"sex\":\"1\",\"headPic\":\"\","
                + "\"birthday\":\"null\",\"selftel\":\"\",\"idCardNo\":\"1\",\"parentRelation\":\"父子\",\"studentCode\":\"7\","
                + "\"address\":\"\",\"class\":\"三(2)班\",\"parentName\":\"张家长\",\"dutyPosition\":\"\"}");
        assertEquals(Arrays.asList("暂无数据", "暂无数据", "暂无数据", "父子"),
                Arrays.asList(student.getBirthday(), student.getSelftel(), student.getAddress(), student.getParentRelation()));
        assertEquals("王老师", json.parseJsonTeacherInfo("{\"headpicid\":\"h\",\"id\":3,\"name\":\"王老师\"}").name);
        assertEquals("9", json.parseJsonUploadImage("{\"type\":\"0\",\"msg\":\"ok\",\"id\":\"9\",\"msgId\":\"\"}").id);

        List<Object> subjects = json.parseJsonGradeDan("[{\"sub\":\"数学\",\"teaNO\":\"1\",\"teaName\":\"王老师\","
                + "\"coutent\":{\"期中\":\"90\",\"期末\":\"95\"}},{\"sub\":\"美术\",\"teaNO\":\"2\",\"teaName\":\"李老师\","
                + "\"coutent\":{}}]");
        assertEquals(Arrays.asList("数学", "美术"), subjects.get(0));
        assertEquals(Arrays.asList("90", "95"), subjects.get(4));
        ProductLayout layout = new ProductLayout(app, app.getResources(), subjects);
        assertTrue(((LinearLayout) layout.getChildAt(0)).getChildAt(0) instanceof ScrollView);

        SharedPreferencesUtil sp = new SharedPreferencesUtil(app);
        Map<String, String> map = new HashMap<>();
        map.put("name", "zhangsan");
        map.put("keynum", "1");
        sp.add(map);
        sp.deletekey("keynum");
        assertEquals("zhangsan", app.getSharedPreferences("zhjxt_families", Context.MODE_PRIVATE).getString("name", ""));
        assertEquals("", sp.getkey("keynum"));
        sp.deleteAll();
        assertEquals("", sp.getkey("name"));
        new LogUtil().getLog("已登录");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("FamiliesSchoolConmunitcation");
        assertEquals("已登录", logs.get(logs.size() - 1).msg);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        assertTrue(new ExistSDCard().isSDCard());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        assertFalse(new ExistSDCard().isSDCard());
    }
}
