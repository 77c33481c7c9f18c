/*
 * Turns server JSON strings into model objects and lists. Each method handles one payload shape.
 * Those returning List<Object> pack paging values and an inner model list by position, so callers
 * must read the indexes in the order they are added. Methods that declare JSONException let a
 * missing key or wrong type propagate, while parseJsonOldMessage, parseJsonNews, parseJsonXinYu
 * and parseJsonXinYuReply catch it and return what they had built before the failure.
 */
package com.telvetro.zhjxt.utils;

import android.util.Log;

import com.telvetro.zhjxt.model.ChatMessageInfo;
import com.telvetro.zhjxt.model.LeaveInfo;
import com.telvetro.zhjxt.model.MessageInfo;
import com.telvetro.zhjxt.model.NewsInfo;
import com.telvetro.zhjxt.model.PushContentInfo;
import com.telvetro.zhjxt.model.RelistInfo;
import com.telvetro.zhjxt.model.StudentGradeInfo;
import com.telvetro.zhjxt.model.StudentInfo;
import com.telvetro.zhjxt.model.TeacherInfo;
import com.telvetro.zhjxt.model.UploadImage;
import com.telvetro.zhjxt.model.UserInfo;
import com.telvetro.zhjxt.model.WordsInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnalyJsonData {
	public UserInfo parseJsonUserInfo(String str) throws JSONException{
			JSONObject jsonobject=new JSONObject(str);
			// Keys are read in the order msg, msgId, type, id, while parseJsonUploadImage reads
			// the same four keys as type, msg, id, msgId, so each call must keep its own order.
			return new UserInfo(jsonobject.getString("msg"),
					jsonobject.getString("msgId"),jsonobject.getString("type"),jsonobject.getString("id"));

	}
	public UploadImage parseJsonUploadImage(String str) throws JSONException{
			JSONObject jsonobject=new JSONObject(str);
			return new UploadImage(jsonobject.getString("type"),
					jsonobject.getString("msg"),jsonobject.getString("id"),jsonobject.getString("msgId"));

	}

	//教师基本信息
	public TeacherInfo parseJsonTeacherInfo(String str) throws JSONException{
			JSONObject jsonobject=new JSONObject(str);
			// id is read with getInt, so a numeric string such as "12" is accepted as 12 while
			// "abc" throws JSONException.
			return new TeacherInfo(jsonobject.getString("headpicid"),jsonobject.getInt("id"),jsonobject.getString("name"));

	}
	//学生基本信息
	public StudentInfo parseJsonStudentInfoAll(String str) throws JSONException{
			JSONObject jsonobject=new JSONObject(str);
			return new StudentInfo(jsonobject.getString("name"),jsonobject.getString("sex")
					,jsonobject.getString("headPic"),jsonobject.getString("birthday"),jsonobject.getString("selftel"),
					jsonobject.getString("idCardNo"),jsonobject.getString("parentRelation"),jsonobject.getString("studentCode")
					,jsonobject.getString("address"),jsonobject.getString("class"),jsonobject.getString("parentName")
					,jsonobject.getString("dutyPosition"));
		
	}
	
	//老师通讯录列表
	public ArrayList<TeacherInfo> parseJsonTeacherBookInfo(String str) throws JSONException{

		ArrayList<TeacherInfo> teacherbookinfo = new ArrayList<TeacherInfo>();    
		JSONArray jsonArray = new JSONArray(str);    

		for (int i = 0; i < jsonArray.length(); i++) {    
			JSONObject jsonobject=jsonArray.getJSONObject(i); 
			// Uses the five-argument TeacherInfo with orgname, telePhone and subname, unlike the
			// three-argument form in parseJsonTeacherInfo; every element needs all five keys.
			teacherbookinfo.add(new TeacherInfo(jsonobject.getString("orgname"),jsonobject.getInt("id"),jsonobject.getString("telePhone"),jsonobject.getString("name"),jsonobject.getString("subname")));
		} 

		return teacherbookinfo;
	}
	//学生请假通知列表
	public List<Object> parseJsonLeave(String str) throws JSONException{

		List<Object> list = new ArrayList<Object>();   

		JSONObject jObject = new JSONObject(str);   

		JSONArray jsonArray = jObject.getJSONArray("list");   
		List<LeaveInfo> leaveinfolist = new ArrayList<LeaveInfo>();   
		for (int i = 0; i < jsonArray.length(); i++) {    
			JSONObject jsonobject=jsonArray.getJSONObject(i); 

			// The first LeaveInfo argument is always null; each list element needs all ten other
			// keys or the whole parse fails.
			leaveinfolist.add(new LeaveInfo(null,jsonobject.getString("startDate"),jsonobject.getString("proposerType"),jsonobject.getString("approveStatus"),
					jsonobject.getString("status"),jsonobject.getString("writeDate"),jsonobject.getString("leaveReason")
					,jsonobject.getString("name"),jsonobject.getString("endDate"),jsonobject.getString("headPic"),jsonobject.getString("leaveUserName")));
		} 

		String pageNo=jObject.getString("pageNo");
		String pageSize=jObject.getString("pageSize");
		String totalCount=jObject.getString("totalCount");
		String pageCount=jObject.getString("pageCount");
		String defaultEmpty=jObject.getString("defaultEmpty");
		// Result positions are 0 pageNo, 1 pageSize, 2 totalCount, 3 the LeaveInfo list, 4
		// pageCount, 5 defaultEmpty; all paging values stay strings.
		list.add(pageNo);
		list.add(pageSize);
		list.add(totalCount);
		list.add(leaveinfolist);
		list.add(pageCount);
		list.add(defaultEmpty);
		return list;
	} 

	//学生成绩信息详情
	public StudentGradeInfo parseJsonGradeInfo(String str) throws JSONException{
			JSONObject jsonobject=new JSONObject(str);
			// Empty strings in classAsc, grandAsc, grandOrder and totalScore are replaced by the
			// placeholder 暂无, and an empty bzrcomments by 暂无评论; other fields pass through
			// unchanged. For example "classAsc":"" gives 暂无 and "classAsc":"3" gives 3.
			return new StudentGradeInfo(jsonobject.getString("class"),(jsonobject.getString("classAsc").equals("")?"暂无":jsonobject.getString("classAsc"))
					,jsonobject.getString("classId"),jsonobject.getString("classOrder")
					,jsonobject.getString("classValue"),jsonobject.getString("flg"),
					(jsonobject.getString("grandAsc").equals("")?"暂无":jsonobject.getString("grandAsc"))
					,(jsonobject.getString("grandOrder").equals("")?"暂无":jsonobject.getString("grandOrder"))
					,jsonobject.getString("title"),(jsonobject.getString("totalScore").equals("")?"暂无":jsonobject.getString("totalScore"))
					,(jsonobject.getString("bzrcomments").equals("")?"暂无评论":jsonobject.getString("bzrcomments")));
			
		
		
	}

	//某一科目详情
	public List<Object> parseJsonGradeDan(String str) throws JSONException{
		// Result positions are 0 subjects, 1 teacher names, 2 teacher numbers, 3 score labels, 4
		// scores.
		List<Object> listalldata=new ArrayList<Object>(); 
		JSONArray jsonArray = new JSONArray(str);  
		List<String> subjectlist=new ArrayList<String>(); 
		List<String> teaname=new ArrayList<String>(); 
		List<String> teaNo=new ArrayList<String>(); 
		List<String> list_sub=new ArrayList<String>(); 
		List<String> list_score=new ArrayList<String>(); 
		for (int i = 0; i < jsonArray.length(); i++) {    

			// getString yields the element's JSON text whether the array holds objects or
			// JSON-encoded strings, so both forms parse here.
			JSONObject jObject = new JSONObject(jsonArray.getString(i));   
			// Lists 0 to 2 get one entry per array element and stay aligned. Labels and scores are
			// flattened across all elements instead: two elements with 2 and 3 score keys give 2
			// subjects and 5 labels, and nothing records which element each label came from.
			subjectlist.add(jObject.get("sub").toString());
			teaNo.add(jObject.get("teaNO").toString());
			teaname.add(jObject.get("teaName").toString());
			// coutent is parsed from its text, so it may arrive as a nested object or as a string
			// containing JSON.
			JSONObject scores=new JSONObject(jObject.get("coutent").toString());
			// Example: {"math":"90","eng":"85"} gives labels [math, eng] and scores [90, 85]; an
			// empty object adds none.
			Iterator<String> keys=scores.keys();
			while (keys.hasNext()) {  
				String name=keys.next();
				list_sub.add(name);
				list_score.add(scores.getString(name));
			}
		} 

		listalldata.add(subjectlist);
		listalldata.add(teaname);
		listalldata.add(teaNo);
		listalldata.add(list_sub);
		listalldata.add(list_score);
		return listalldata;
	}

	public List<String> parseJsonCheck(String str) throws JSONException{
		List<String> checklist=new ArrayList<String>();   
		JSONArray jsonArray = new JSONArray(str);   

		for (int i = 0; i < jsonArray.length(); i++) {    
			// Each element is taken as text, so numbers and nested objects come back as their
			// string forms.
			checklist.add(jsonArray.getString(i));
		}  

		return checklist;
	}

	//推送信息
	public List<Object> parseJsonPush(String str) throws JSONException{

		List<Object> list = new ArrayList<Object>();   

		JSONObject jObject = new JSONObject(str);   

		JSONArray jsonArray = jObject.getJSONArray("list");     
		List<PushContentInfo> pushcontentinfolist = new ArrayList<PushContentInfo>();   
		for (int i = 0; i < jsonArray.length(); i++) {    
			JSONObject jsonobject=jsonArray.getJSONObject(i); 

			pushcontentinfolist.add(new PushContentInfo(jsonobject.getString("content"),jsonobject.getString("date"),jsonobject.getString("headpic")
					,jsonobject.getString("name"),jsonobject.getString("noticetype"),jsonobject.getString("title")));
		} 
		String pageNo=jObject.getString("pageNo");
		String totalCount=jObject.getString("totalCount");
		String pageCount=jObject.getString("pageCount");
		// Result positions are 0 pageNo, 1 pageCount, 2 totalCount, 3 the PushContentInfo list;
		// pageCount comes before totalCount here, unlike parseJsonLeave.
		list.add(pageNo);
		list.add(pageCount);
		list.add(totalCount);
		list.add(pushcontentinfolist);

		return list;
	} 
	//消息列表
	public List<Object> parseJsonMessage(String str) throws JSONException{
		List<Object> list = new ArrayList<Object>();   
		JSONObject jObject = new JSONObject(str);   
		JSONArray jsonArray = jObject.getJSONArray("rows");   
		List<MessageInfo> messageinfolist = new ArrayList<MessageInfo>();   
		for (int i = 0; i < jsonArray.length(); i++) {    
			JSONObject jsonobject=jsonArray.getJSONObject(i); 
			messageinfolist.add(new MessageInfo(jsonobject.getString("content"),jsonobject.getString("id"),jsonobject.getString("sendTime")
					,jsonobject.getString("sendName"),jsonobject.getString("voiceId"),jsonobject.getString("url")));
		} 
		String records=jObject.getString("records");
		String page=jObject.getString("page");
		String total=jObject.getString("total");
		// Result positions are 0 records, 1 page, 2 total, 3 the MessageInfo list.
		list.add(records);
		list.add(page);
		list.add(total);
		list.add(messageinfolist);
		return list;
	} 
	//ArrayList<Object> key 0 存放消息记录数，1 存放聊天信息
	public ArrayList<Object> parseJsonOldMessage(String str){
		ArrayList<Object> list=new ArrayList<Object>();
		ArrayList<ChatMessageInfo> list_=new ArrayList<ChatMessageInfo>();
		try{
			JSONObject jb=new JSONObject(str);
			// result is parsed from its text, so it may be a real array or a string holding one.
			JSONArray jsonArray=new JSONArray(jb.getString("result"));
			// Walks the array backward, so list_ holds messages in reverse server order: [a, b, c]
			// becomes [c, b, a].
			for(int i=jsonArray.length()-1;i>=0;i--){
				JSONObject jsonobject=jsonArray.getJSONObject(i);
				// The first argument is true for any isMyself other than "0", so "1" or "yes" both
				// count. The raw value is also passed, and every entry is tagged "old".
				list_.add(new ChatMessageInfo(!(jsonobject.getString("isMyself").equals("0")),
						jsonobject.getString("time"),jsonobject.getString("isMyself"),
						jsonobject.getString("voicdId"),jsonobject.getString("countent")
						,"old"));
			}
			list.add(jb.getString("num"));//消息记录
			Log.i("FamiliesSchoolConmunitcation", jb.getString("num"));
			list.add(list_);
			return list;
		}catch(Exception e){
			Log.e("FamiliesSchoolConmunitcation", e.getMessage());
		}
		return list;
	}

	//新闻资讯
	public List<NewsInfo> parseJsonNews(String str){
		List<NewsInfo> list=new ArrayList<NewsInfo>();
		try {
			JSONArray jsonArray=new JSONArray(str);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonobject=jsonArray.getJSONObject(i);
				NewsInfo newsinfo=new NewsInfo(jsonobject.getString("id"),jsonobject.getString("title")
						,jsonobject.getString("date"));
				list.add(newsinfo);

			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	//信语
	public List<WordsInfo> parseJsonXinYu(String str){
		List<WordsInfo> list=new ArrayList<WordsInfo>();
		try{
			JSONArray jsonArray=new JSONArray(str);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject json=jsonArray.getJSONObject(i);
				List<RelistInfo> rlist=new ArrayList<RelistInfo>();
				JSONArray rearray=json.getJSONArray("relist");
				for(int j=0;j<rearray.length();j++){
					// Each reply is an array such as ["hi","10:00","T"]: content, time, name. Fewer
					// than three parts throws a JSONException like any other missing field.
					JSONArray reply=new JSONArray(rearray.getString(j));
					// Array positions are content at 0, time at 1 and name at 2, but RelistInfo
					// takes them as name, content, time.
					String name=reply.getString(2);
					String content=reply.getString(0);
					String time=reply.getString(1);
					rlist.add(new RelistInfo(name,content,time));
				}
				WordsInfo wordsinfo=new WordsInfo(json.getString("content"),json.getString("thead"),json.getString("id")
						,json.getString("title"),json.getString("pids"),json.getString("tname")
						,json.getString("sendtime"),json.getString("vid"),rlist);
				list.add(wordsinfo);
			}

			return list;
		}catch(JSONException e){
			e.printStackTrace();
		}
		return list;
	}
	//信语回复
	public List<RelistInfo> parseJsonXinYuReply(String str){
		List<RelistInfo> list=new ArrayList<RelistInfo>();
		try {
			JSONArray jsonArray=new JSONArray(str);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject jsonobject=jsonArray.getJSONObject(i);
				// Uses the same RelistInfo argument order as the nested replies in parseJsonXinYu,
				// taken here from the sendname, content and sendtime keys.
				list.add(new RelistInfo(jsonobject.getString("sendname"),jsonobject.getString("content"),jsonobject.getString("sendtime")));
			}
			return list;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
