/*
 * Declares the app's server endpoints as a Retrofit service interface, in the form Retrofit's
 * create turns into an implementation. Each method returns an unsent Call that the caller runs,
 * and the response body is parsed into the declared model. Paths are relative, so they resolve
 * against the base URL of the Retrofit instance that builds the service. The annotations decide
 * how arguments travel: @Query and @QueryMap go into the URL, @Field and @FieldMap into a
 * form-encoded body, @PartMap into multipart parts, @Body through the converter, and @Path into
 * the path itself.
 */
package wksc.com.train.teachers.interfaces;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import wksc.com.train.teachers.modul.Attachment;
import wksc.com.train.teachers.modul.BaseCodeIntModel;
import wksc.com.train.teachers.modul.BaseListDataModel;
import wksc.com.train.teachers.modul.BaseModel;
import wksc.com.train.teachers.modul.CorrectModel;
import wksc.com.train.teachers.modul.OperationDetailModel;
import wksc.com.train.teachers.modul.OperationPracticeModel;
import wksc.com.train.teachers.modul.QuestionDetailModel;
import wksc.com.train.teachers.modul.WorkClassModel;
import wksc.com.train.teachers.modul.BaseModleResult;
import wksc.com.train.teachers.modul.ClassGroupItemValue;
import wksc.com.train.teachers.modul.ClassLearnInfo;
import wksc.com.train.teachers.modul.ClassPost;
import wksc.com.train.teachers.modul.ClassPostCommentInfo;
import wksc.com.train.teachers.modul.ClassWork;
import wksc.com.train.teachers.modul.CloudDiskSearchInfo;
import wksc.com.train.teachers.modul.ClsOrGpMenberResult;
import wksc.com.train.teachers.modul.CooperatevieModel;
import wksc.com.train.teachers.modul.CooperativeParticipantInfo;
import wksc.com.train.teachers.modul.CooperativeStep;
import wksc.com.train.teachers.modul.CourseWorkModel;
import wksc.com.train.teachers.modul.CulturalCorridorResult;
import wksc.com.train.teachers.modul.DataBean;
import wksc.com.train.teachers.modul.DataModel;
import wksc.com.train.teachers.modul.DiskFileData;
import wksc.com.train.teachers.modul.Document;
import wksc.com.train.teachers.modul.EnterClass;
import wksc.com.train.teachers.modul.FileAuth;
import wksc.com.train.teachers.modul.InoutModel;
import wksc.com.train.teachers.modul.LearnTrack;
import wksc.com.train.teachers.modul.LoginInfo;
import wksc.com.train.teachers.modul.MailTeacherInfo;
import wksc.com.train.teachers.modul.MonitorModel;
import wksc.com.train.teachers.modul.MyCource;
import wksc.com.train.teachers.modul.MyCourseVideoInfo;
import wksc.com.train.teachers.modul.MyGroupListModel;
import wksc.com.train.teachers.modul.NetActionInitalize;
import wksc.com.train.teachers.modul.NetActionItemInfo;
import wksc.com.train.teachers.modul.NetActionListInfo;
import wksc.com.train.teachers.modul.NetWorkEvaluationModel;
import wksc.com.train.teachers.modul.Notice;
import wksc.com.train.teachers.modul.Organization;
import wksc.com.train.teachers.modul.PersonalComment;
import wksc.com.train.teachers.modul.PersonalPostInfo;
import wksc.com.train.teachers.modul.QueryUser;
import wksc.com.train.teachers.modul.Receipt;
import wksc.com.train.teachers.modul.ScheduleListModel;
import wksc.com.train.teachers.modul.ScheduleListResult;
import wksc.com.train.teachers.modul.SystemMsgItem;
import wksc.com.train.teachers.modul.SystemMsgList;
import wksc.com.train.teachers.modul.TrainClassModel;
import wksc.com.train.teachers.modul.TrainContent;
import wksc.com.train.teachers.modul.TrainContentComment;
import wksc.com.train.teachers.modul.TrainContentVedio;
import wksc.com.train.teachers.modul.TrainCourseContentInfo;
import wksc.com.train.teachers.modul.TrainCourseTestInfo;
import wksc.com.train.teachers.modul.TribeResultModel;
import wksc.com.train.teachers.modul.User;
import wksc.com.train.teachers.modul.VideoCommentInfo;
import wksc.com.train.teachers.modul.verifyMessageModel;
import wksc.com.train.teachers.modul.myGroup.MyGroup;
import wksc.com.train.teachers.modul.AddGroupRequest;
import wksc.com.train.teachers.modul.ChatModle;
import wksc.com.train.teachers.modul.ClassGroupInfo;
import wksc.com.train.teachers.modul.ClassGroupMemberResult;

/**
 * 服务端接口
 */
public interface ApiInterface {

    /**
     * check 的回复：type 为 0 表示已是好友
     */
    class Type {
        /**
         * Public int filled from the check response; as a primitive it can never be null, so
         * callers can compare it with 0 directly.
         */
        public int type;
    }

    // ---------- 登录、账号 ----------

    @FormUrlEncoded
    @POST("login")
    Call<BaseModel<LoginInfo>> login(@Field("account") String account, @Field("password") String password, @Field("type") String type);

    @FormUrlEncoded
    @POST("modifyPwd")
    Call<BaseModel> modifyPwd(@Field("userId") String userId, @Field("oldPassword") String oldPassword, @Field("newPassword") String newPassword);

    // ---------- 首页：通知、扫码 ----------

    @GET("getNotice")
    Call<BaseListDataModel<Notice>> getNotice(@Query("userId") String userId);

    /**
     * 新闻，getClientNotice
     */
    @GET("grabNews")
    Call<BaseListDataModel<MyCource>> grabNews();

    /**
     * Sends the scanned code together with the user name and password in one form body; the raw
     * BaseModel result carries no typed payload.
     */
    @FormUrlEncoded
    @POST("ScanLogin")
    Call<BaseModel> ScanLogin(@Field("userName") String userName, @Field("code") String code, @Field("password") String password);

    /**
     * Only the user id and scanned code are sent, so unlike ScanLogin no credentials leave the
     * device here.
     */
    @FormUrlEncoded
    @POST("ScanSign")
    Call<BaseModel> ScanSign(@Field("userId") String userId, @Field("code") String code);

    /**
     * Signs the user in to one activity, named by activityId, with the same raw result as the scan
     * calls.
     */
    @FormUrlEncoded
    @POST("netWorkUserSign")
    Call<BaseModel> netWorkUserSign(@Field("userId") String userId, @Field("activityId") String activityId);

    // ---------- 系统消息，getTempInterFace ----------

    @POST("loadMsgList")
    Call<BaseModel<SystemMsgList>> loadMsgList(@Body RequestBody body);

    /**
     * GET with both ids in the query string; a null argument drops that parameter from the URL.
     */
    @GET("getSystemMessageDtail")
    Call<BaseModel<SystemMsgItem>> getSystemMessageDtail(@Query("userId") String userId, @Query("id") String id);

    /**
     * Mixes transports: the two ids go into the query string while the RequestBody is sent as-is
     * with the media type the caller gave it, so this POST is not form-encoded.
     */
    @POST("markSystemMessage")
    Call<BaseModel<SystemMsgItem>> markSystemMessage(@Query("userId") String userId, @Query("id") String id, @Body RequestBody content);

    /**
     * Deletes one message; msgId is the form name the server reads, while getSystemMessageDtail
     * names the same kind of value id.
     */
    @FormUrlEncoded
    @POST("deleteMsg")
    Call<BaseModel> deleteMsg(@Field("userId") String userId, @Field("msgId") String msgId);

    /**
     * status is an int, so Retrofit converts it to its decimal text, for example 1 is sent as
     * status=1.
     */
    @FormUrlEncoded
    @POST("starMsg")
    Call<BaseModel> starMsg(@Field("userId") String userId, @Field("status") int status, @Field("id") String id);

    /**
     * All five filters are strings, and a null filter is left out of the body, so a search can
     * send only the filters it sets.
     */
    @FormUrlEncoded
    @POST("sysSearchPost")
    Call<BaseModel<SystemMsgList>> sysSearchPost(@Field("userId") String userId, @Field("read") String read, @Field("star") String star,
                                                 @Field("delete") String delete, @Field("key") String key);

    // ---------- 通讯录、好友、群组 ----------

    @FormUrlEncoded
    @POST("add")
    Call<BaseModel> add(@Field("friendId") String friendId, @Field("groupId") String groupId, @Field("userId") String userId);

    /**
     * Shares the name add with the method above but posts to addMember; Java picks between them by
     * argument list, so a HashMap reaches this endpoint and three strings reach the other. Every
     * map entry becomes a form field, and Retrofit throws while building the request if a key or
     * value is null.
     */
    @FormUrlEncoded
    @POST("addMember")
    Call<BaseModleResult> add(@FieldMap HashMap<String, String> params);

    /**
     * Takes only the user id; the list comes back in BaseListDataModel like the other list calls.
     */
    @GET("getVerifyMessageList")
    Call<BaseListDataModel<verifyMessageModel>> getVerifyMessageList(@Query("userId") String userId);

    @FormUrlEncoded
    @POST("update")
    Call<BaseModel> update(@Field("id") String id, @Field("userId") String userId, @Field("groupId") String groupId, @Field("friendId") String friendId);

    /**
     * Parsed straight into Type, with no BaseModel wrapper; each map entry becomes one query
     * parameter, so the caller sets the parameter names.
     */
    @GET("check")
    Call<Type> check(@QueryMap HashMap<String, String> params);

    /**
     * name and userId both travel as query parameters; a null name is dropped from the URL.
     */
    @GET("queryUser")
    Call<BaseListDataModel<QueryUser>> queryUser(@Query("name") String name, @Query("userId") String userId);

    /**
     * members is a single string, so any list of members must be joined into one value by the
     * caller before the call.
     */
    @FormUrlEncoded
    @POST("createGroup")
    Call<BaseModel> createGroup(@Field("userId") String userId, @Field("groupName") String groupName, @Field("members") String members);

    /**
     * Takes the same three fields as createGroup but posts them to a different path.
     */
    @FormUrlEncoded
    @POST("createMasAndApprGroup")
    Call<BaseModel> createMasAndApprGroup(@Field("userId") String userId, @Field("groupName") String groupName, @Field("members") String members);

    /**
     * Filters come entirely from the caller's map; an empty map sends the request with no query
     * string.
     */
    @GET("getMyGroup")
    Call<BaseListDataModel<MyGroup>> getMyGroup(@QueryMap HashMap<String, String> params);

    /**
     * Form fields id and groupId; the result is the raw BaseModel with no payload.
     */
    @FormUrlEncoded
    @POST("transfer")
    Call<BaseModel> transfer(@Field("id") String id, @Field("groupId") String groupId);

    @FormUrlEncoded
    @POST("delete")
    Call<BaseModel> delete(@Field("id") String id);

    /**
     * Identifies the relation by both user ids, whereas delFriend further down takes a single
     * record id.
     */
    @FormUrlEncoded
    @POST("deleteFriend")
    Call<BaseModel> deleteFriend(@Field("userId") String userId, @Field("friendId") String friendId);

    @FormUrlEncoded
    @POST("delAcceptApprs")
    Call<BaseModel> delAcceptApprs(@Field("userId") String userId, @Field("apprId") String apprId);

    @FormUrlEncoded
    @POST("delGroups")
    Call<BaseModel> delGroups(@Field("userId") String userId, @Field("groupId") String groupId);

    /**
     * Three ids in one form body; which one is the group is set by the groupId field name, not by
     * argument order.
     */
    @FormUrlEncoded
    @POST("addMaster")
    Call<BaseModel> addMaster(@Field("userId") String userId, @Field("masterId") String masterId, @Field("groupId") String groupId);

    /**
     * Four form fields; messageId is sent along with the ids of the relation being accepted.
     */
    @FormUrlEncoded
    @POST("acceptAppr")
    Call<BaseModel> acceptAppr(@Field("apprId") String apprId, @Field("acceptGroupId") String acceptGroupId, @Field("userId") String userId,
                               @Field("messageId") String messageId);

    @GET("getMasAndApprList")
    Call<BaseListDataModel<MyGroupListModel>> getMasAndApprList(@Query("userId") String userId);

    @GET("getOrganization")
    Call<BaseListDataModel<Organization>> getOrganization(@QueryMap HashMap<String, String> params);

    @GET("getTeachers")
    Call<BaseListDataModel<MailTeacherInfo>> getTeachers(@QueryMap HashMap<String, String> params);

    /**
     * Returns one TribeResultModel inside BaseModel rather than a list wrapper.
     */
    @GET("allClassLists")
    Call<BaseModel<TribeResultModel>> allClassLists(@Query("userId") String userId);

    /**
     * Names its model by full package path instead of an import; this is equivalent, and the same
     * holds for the other fully qualified models below.
     */
    @GET("userList")
    Call<BaseModel<wksc.com.train.teachers.modul.UserListInfo>> userList(@Query("userId") String userId);

    // ---------- 微博（个人动态） ----------

    @GET("loadweiboUserList")
    Call<BaseModel<DataModel<User>>> loadweiboUserList(@Query("userId") String userId);

    /**
     * filter is a plain query parameter and is dropped when null.
     */
    @GET("lectUser")
    Call<BaseListDataModel<User>> lectUser(@Query("userId") String userId, @Query("filter") String filter);

    /**
     * focused is sent as text, so the caller must pass the exact string the server expects.
     */
    @FormUrlEncoded
    @POST("focuseCancelOrAdd")
    Call<BaseModel> focuseCancelOrAdd(@Field("userId") String userId, @Field("focusId") String focusId, @Field("focused") String focused);

    @GET("getWeiboCommitList")
    Call<BaseModel<DataModel<PersonalComment>>> getWeiboCommitList(@Query("postId") String postId);

    /**
     * replyUserId can be null for a top-level comment, in which case the field is simply left out
     * of the body.
     */
    @FormUrlEncoded
    @POST("commitWeiboComment")
    Call<BaseModel> commitWeiboComment(@Field("postId") String postId, @Field("userId") String userId, @Field("content") String content,
                                       @Field("replyUserId") String replyUserId);

    @FormUrlEncoded
    @POST("parase")
    Call<BaseModel> parase(@Field("userId") String userId, @Field("weiboId") String weiboId);

    /**
     * All fields come from the caller's map; a null key or value throws when the request is built.
     */
    @FormUrlEncoded
    @POST("addContentNot")
    Call<BaseModel> addContentNot(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("deleteWeibo")
    Call<BaseModel> deleteWeibo(@Field("postId") String postId, @Field("userId") String userId);

    /**
     * Multipart: each map entry becomes one part named by its key, with content and media type
     * taken from its RequestBody. The authority array is repeated in the URL once per element, so
     * {"a","b"} becomes authority=a&authority=b, and null elements are skipped.
     */
    @Multipart
    @POST("publishPersonalPost")
    Call<BaseModel> publishPersonalPost(@PartMap HashMap<String, RequestBody> params, @Query("authority") String[] authority);

    // ---------- 云盘 ----------

    @GET("fileAuth")
    Call<BaseModel<FileAuth>> fileAuth(@QueryMap HashMap<String, String> params);

    /**
     * Listing parameters come from the map; the result is a single DiskFileData inside BaseModel.
     */
    @GET("getList")
    Call<BaseModel<DiskFileData>> getList(@QueryMap HashMap<String, String> params);

    /**
     * Each map entry becomes one multipart part, the same way publishPersonalPost builds its
     * parts.
     */
    @Multipart
    @POST("uploadCloudImage")
    Call<BaseModel> uploadCloudImage(@PartMap HashMap<String, RequestBody> params);

    @GET("getCludDocList")
    Call<BaseListDataModel<Document>> getCludDocList(@QueryMap HashMap<String, String> params);

    /**
     * Parsed directly into CloudDiskSearchInfo, with no BaseModel wrapper.
     */
    @GET("cloudSearch")
    Call<CloudDiskSearchInfo> cloudSearch(@QueryMap HashMap<String, String> params);

    /**
     * Form body built entirely from the map, like deleteFolder and deleteFile below.
     */
    @FormUrlEncoded
    @POST("createNewCloudeFolder")
    Call<BaseModel> createNewCloudeFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("deleteFolder")
    Call<BaseModel> deleteFolder(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("deleteFile")
    Call<BaseModel> deleteFile(@FieldMap HashMap<String, String> params);

    // ---------- 日程 ----------

    @GET("getTimeList")
    Call<ScheduleListModel> getTimeList(@QueryMap HashMap<String, String> params);

    /**
     * Returns a ScheduleListResult inside BaseModel, whereas getTimeList above parses into
     * ScheduleListModel with no wrapper.
     */
    @GET("getScheduleList")
    Call<BaseModel<ScheduleListResult>> getScheduleList(@QueryMap HashMap<String, String> params);

    /**
     * Six form fields; the date and remindTime strings are sent as given, so their format is set
     * by the caller.
     */
    @FormUrlEncoded
    @POST("createSchedule")
    Call<BaseModel> createSchedule(@Field("content") String content, @Field("userId") String userId, @Field("startDate") String startDate,
                                   @Field("endDate") String endDate, @Field("remark") String remark, @Field("remindTime") String remindTime);

    /**
     * Same fields as createSchedule plus the id of the entry to change, posted to the bare path
     * edit.
     */
    @FormUrlEncoded
    @POST("edit")
    Call<BaseModel> edit(@Field("id") String id, @Field("content") String content, @Field("userId") String userId, @Field("startDate") String startDate,
                         @Field("endDate") String endDate, @Field("remark") String remark, @Field("remindTime") String remindTime);

    /**
     * Needs only the entry id.
     */
    @FormUrlEncoded
    @POST("calendarDelete")
    Call<BaseModel> calendarDelete(@Field("id") String id);

    // ---------- 文化长廊、进出记录、监控 ----------

    @GET("loadCulturalCorridor")
    Call<CulturalCorridorResult> loadCulturalCorridor();

    /**
     * Returns BaseModleResult, the same model addMember returns.
     */
    @GET("CulturalCorridorDetail")
    Call<BaseModleResult> CulturalCorridorDetail(@Query("id") String id);

    @GET("getRecord")
    Call<BaseModel<InoutModel>> getRecord(@QueryMap HashMap<String, String> params);

    /**
     * Returns the same InoutModel as getRecord, so one parsing path serves both plain and searched
     * records.
     */
    @GET("searchRecord")
    Call<BaseModel<InoutModel>> searchRecord(@QueryMap HashMap<String, String> params);

    @GET("getClassList")
    Call<BaseListDataModel<EnterClass>> getClassList(@QueryMap HashMap<String, String> params);

    /**
     * All filters come from the map; the result is a list of MonitorModel.
     */
    @GET("getMonitors")
    Call<BaseListDataModel<MonitorModel>> getMonitors(@QueryMap HashMap<String, String> params);

    // ---------- 网络教研活动 ----------

    @GET("getNetActionList")
    Call<BaseModel<NetActionListInfo>> getNetActionList(@QueryMap HashMap<String, String> params);

    /**
     * Parsed into a list wrapper, while getNetActionList above returns a single NetActionListInfo.
     */
    @GET("getNetActionLectureList")
    Call<BaseListDataModel<NetActionItemInfo>> getNetActionLectureList(@QueryMap HashMap<String, String> params);

    /**
     * Takes only the user id.
     */
    @GET("getNetActionInital")
    Call<BaseModel<NetActionInitalize>> getNetActionInital(@Query("userId") String userId);

    /**
     * Takes the activity id rather than a user id, like getCourseVideoList below.
     */
    @GET("getNetWorkActivity")
    Call<BaseModel<NetWorkEvaluationModel>> getNetWorkActivity(@Query("activityId") String activityId);

    @GET("getCourseVideoList")
    Call<BaseListDataModel<MyCourseVideoInfo>> getCourseVideoList(@Query("activityId") String activityId);

    /**
     * Form body built entirely from the caller's map.
     */
    @FormUrlEncoded
    @POST("doCommit")
    Call<BaseModel> doCommit(@FieldMap HashMap<String, String> params);

    @GET("getCooperative")
    Call<BaseListDataModel<CooperativeStep>> getCooperative(@QueryMap HashMap<String, String> params);

    /**
     * Query parameters come from the map and come back as a list of participants.
     */
    @GET("getParticipantList")
    Call<BaseListDataModel<CooperativeParticipantInfo>> getParticipantList(@QueryMap HashMap<String, String> params);

    // ---------- 培训学习 ----------

    @GET("getLearningClasses")
    Call<BaseModel<DataBean<TrainClassModel>>> getLearningClasses(@QueryMap HashMap<String, String> params);

    /**
     * The only call in this interface wrapped in BaseCodeIntModel rather than BaseModel or
     * BaseListDataModel.
     */
    @GET("getClassLearningInfo")
    Call<BaseCodeIntModel<ClassLearnInfo>> getClassLearningInfo(@QueryMap HashMap<String, String> params);

    /**
     * The typed payload is a String, read from BaseModel.
     */
    @FormUrlEncoded
    @POST("successively")
    Call<BaseModel<String>> successively(@Field("userId") String userId, @Field("classId") String classId, @Field("classCourseId") String classCourseId);

    /**
     * A POST with map-built form fields, returning the same TrainCourseTestInfo model as getTest,
     * getTestUrl and getUrl.
     */
    @FormUrlEncoded
    @POST("startClassTest")
    Call<BaseModel<TrainCourseTestInfo>> startClassTest(@FieldMap HashMap<String, String> params);

    @GET("getCourse")
    Call<BaseModel<TrainContent>> getCourse(@QueryMap HashMap<String, String> params);

    /**
     * GET with map parameters; only the raw BaseModel comes back.
     */
    @GET("checkWatchTime")
    Call<BaseModel> checkWatchTime(@QueryMap HashMap<String, String> params);

    /**
     * The whole LearnTrack object is serialized by the converter into the request body, so its
     * field names become the JSON keys.
     */
    @POST("addLearnTrack")
    Call<BaseModel> addLearnTrack(@Body LearnTrack learnTrack);

    /**
     * Query parameters from the map; returns a list of content items.
     */
    @GET("getCourseContent")
    Call<BaseListDataModel<TrainCourseContentInfo>> getCourseContent(@QueryMap HashMap<String, String> params);

    @GET("getTest")
    Call<BaseModel<TrainCourseTestInfo>> getTest(@QueryMap HashMap<String, String> params);

    @GET("getTestUrl")
    Call<BaseModel<TrainCourseTestInfo>> getTestUrl(@QueryMap HashMap<String, String> params);

    /**
     * Query parameters from the map; returns a list of CourseWorkModel.
     */
    @GET("getCourseWorkList")
    Call<BaseListDataModel<CourseWorkModel>> getCourseWorkList(@QueryMap HashMap<String, String> params);

    /**
     * Paged results come back inside DataBean, the same wrapper getLearningClasses uses.
     */
    @GET("getVideoMarks")
    Call<BaseModel<DataBean<TrainContentComment>>> getVideoMarks(@QueryMap HashMap<String, String> params);

    /**
     * Form fields built from the map; a null key or value throws when the request is built.
     */
    @FormUrlEncoded
    @POST("addVideoMarks")
    Call<BaseModel> addVideoMarks(@FieldMap HashMap<String, String> params);

    /**
     * Serializes the TrainContentVedio object as the body, like addLearnTrack does with
     * LearnTrack.
     */
    @POST("lookVideo")
    Call<BaseModel> lookVideo(@Body TrainContentVedio video);

    /**
     * Form body from the map, mirrored by beginCourse below.
     */
    @FormUrlEncoded
    @POST("beginActivity")
    Call<BaseModel> beginActivity(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("beginCourse")
    Call<BaseModel> beginCourse(@FieldMap HashMap<String, String> params);

    /**
     * Takes only the record id.
     */
    @FormUrlEncoded
    @POST("updateVideoStatus")
    Call<BaseModel> updateVideoStatus(@Field("recordId") String recordId);

    /**
     * Sends the request id, the group and the user as form fields.
     */
    @FormUrlEncoded
    @POST("agreeJoinGroup")
    Call<BaseModel> agreeJoinGroup(@Field("id") String id, @Field("groupId") String groupId, @Field("userId") String userId);

    /**
     * Only the friend and group ids; no acting user id is sent.
     */
    @FormUrlEncoded
    @POST("addGroupPerson")
    Call<BaseModel> addGroupPerson(@Field("friendId") String friendId, @Field("groupId") String groupId);

    /**
     * These reply calls each send a single id field naming the request record.
     */
    @FormUrlEncoded
    @POST("refuseJoinGroup")
    Call<BaseModel> refuseJoinGroup(@Field("id") String id);

    @FormUrlEncoded
    @POST("agreeFocuse")
    Call<BaseModel> agreeFocuse(@Field("id") String id);

    @FormUrlEncoded
    @POST("refuseFocuseDel")
    Call<BaseModel> refuseFocuseDel(@Field("id") String id);

    @FormUrlEncoded
    @POST("delFriend")
    Call<BaseModel> delFriend(@Field("id") String id);

    @FormUrlEncoded
    @POST("refuseApprenticeAdd")
    Call<BaseModel> refuseApprenticeAdd(@Field("id") String id);

    @FormUrlEncoded
    @POST("agreeorrefuseFocuse")
    Call<BaseModel> agreeorrefuseFocuse(@Field("id") String id, @Field("type") String type);

    /**
     * Two query parameters, value and msgId; a null one is left out of the URL.
     */
    @GET("getReceiptList")
    Call<BaseListDataModel<Receipt>> getReceiptList(@Query("value") String value, @Query("msgId") String msgId);

    /**
     * Returns a ClassWork, which updateClassWork below takes back as its request body.
     */
    @GET("getCourseDetail")
    Call<BaseModel<ClassWork>> getCourseDetail(@QueryMap HashMap<String, String> params);

    /**
     * Query parameters from the map; returns the attachment list.
     */
    @GET("getCourseWorkAttachments")
    Call<BaseListDataModel<Attachment>> getCourseWorkAttachments(@QueryMap HashMap<String, String> params);

    // ---------- 班级动态、个人动态、关注 ----------
    @GET("loadClassGroupList")
    Call<BaseListDataModel<ClassGroupItemValue>> loadClassGroupList(@Query("userId") String userId);

    @GET("loadClassPostList")
    Call<BaseModel<ClassPost>> loadClassPostList(@Query("userId") String userId, @Query("userType") String userType, @QueryMap HashMap<String, String> params);

    /**
     * Query parameters from the map; returns one ClassPostCommentInfo inside BaseModel.
     */
    @GET("getCommitList")
    Call<BaseModel<ClassPostCommentInfo>> getCommitList(@QueryMap HashMap<String, String> params);

    /**
     * Same four form fields as commitWeiboComment, posted to a different path.
     */
    @FormUrlEncoded
    @POST("commitComment")
    Call<BaseModel> commitComment(@Field("postId") String postId, @Field("userId") String userId, @Field("content") String content, @Field("replyUserId") String replyUserId);

    @FormUrlEncoded
    @POST("markRead")
    Call<BaseModel> markRead(@Field("userId") String userId, @Field("postId") String postId);

    /**
     * Identifies the post and the acting user.
     */
    @FormUrlEncoded
    @POST("deletePostItem")
    Call<BaseModel> deletePostItem(@Field("postId") String postId, @Field("userId") String userId);

    /**
     * One query parameter takes either a class or a group id; the result is parsed with no
     * BaseModel wrapper.
     */
    @GET("classGroupMb")
    Call<ClsOrGpMenberResult> classGroupMb(@Query("clsOrGroupId") String clsOrGroupId);

    /**
     * Multipart form built from the map, one part per entry.
     */
    @Multipart
    @POST("commitDynamic")
    Call<BaseModel> commitDynamic(@PartMap HashMap<String, RequestBody> params);

    @GET("getFocusList")
    Call<BaseModel<DataModel<User>>> getFocusList(@Query("userId") String userId);

    /**
     * Same parameter and result type as getFocusList, on a different path.
     */
    @GET("getFocusUserList")
    Call<BaseModel<DataModel<User>>> getFocusUserList(@Query("userId") String userId);

    /**
     * Like loadClassPostList, combines one fixed query parameter with map entries, all appended to
     * the URL.
     */
    @GET("loadPersonalPost")
    Call<BaseModel<DataModel<PersonalPostInfo>>> loadPersonalPost(@Query("userId") String userId, @QueryMap HashMap<String, String> params);

    // ---------- 网络研修：协同备课列表、视频评论 ----------

    @GET("getCooperativeList")
    Call<BaseListDataModel<CooperatevieModel>> getCooperativeList(@QueryMap HashMap<String, String> params);

    /**
     * Query by video id only.
     */
    @GET("getVideoComment")
    Call<BaseListDataModel<VideoCommentInfo>> getVideoComment(@Query("videoId") String videoId);
    // 通讯录
    @GET("getParentChildren")
    Call<wksc.com.train.teachers.modul.MailMemberResult> getParentChildren(@Query("studentId") String studentId);

    /**
     * Result parsed straight into MailGroupMenberResult with no wrapper.
     */
    @GET("groupmenber")
    Call<wksc.com.train.teachers.modul.MailGroupMenberResult> groupmenber(@QueryMap HashMap<String, String> params);

    /**
     * Query parameters from the map; returns a list of GroupInfo.
     */
    @GET("mailGroupMb")
    Call<BaseListDataModel<wksc.com.train.teachers.modul.GroupInfo>> mailGroupMb(@QueryMap HashMap<String, String> params);

    // ---------- 通知公告 ----------

    @Multipart
    @POST("postAnnounce")
    Call<BaseModel> postAnnounce(@PartMap HashMap<String, RequestBody> params);

    // ---------- 培训学习：课程评论、课堂作业 ----------

    @GET("getCourseComments")
    Call<BaseListDataModel<wksc.com.train.teachers.modul.TrainCourseComment>> getCourseComments(@QueryMap HashMap<String, String> params);

    /**
     * The Java parameter commentType is sent under the form name commentsType; the annotation, not
     * the parameter name, sets what the server sees.
     */
    @FormUrlEncoded
    @POST("postComment")
    Call<BaseModel> postComment(@Field("userId") String userId, @Field("commentsType") String commentType, @Field("content") String content, @Field("courseId") String courseId);

    /**
     * Returns the same TrainCourseTestInfo model as the test calls above.
     */
    @GET("getUrl")
    Call<BaseModel<TrainCourseTestInfo>> getUrl(@QueryMap HashMap<String, String> params);

    /**
     * Sends the whole ClassWork as the serialized body, so an object fetched with getCourseDetail
     * can be changed and posted back.
     */
    @POST("updateClassWork")
    Call<BaseModel> updateClassWork(@Body ClassWork classWork);

    /**
     * Multipart parts from the map, with userId added as a query parameter in the URL rather than
     * as a part.
     */
    @Multipart
    @POST("uploadeImage")
    Call<wksc.com.train.teachers.modul.UploadModel> uploadeImage(@PartMap HashMap<String, RequestBody> params, @Query("userId") String userId);

    /**
     * The response is expected as a plain String rather than a model.
     */
    @FormUrlEncoded
    @POST("updateResource")
    Call<String> updateResource(@Field("id") String id);
    // 群组和聊天
    @GET("getGroupList")
    Call<BaseListDataModel<ClassGroupInfo>> getGroupList(@QueryMap HashMap<String, String> params);

    /**
     * Parsed directly into ClassGroupMemberResult with no wrapper.
     */
    @GET("groupMbList")
    Call<ClassGroupMemberResult> groupMbList(@QueryMap HashMap<String, String> params);

    /**
     * memberIds is one string, so several members must be joined into one value by the caller.
     */
    @FormUrlEncoded
    @POST("deleteMenber")
    Call<BaseModleResult> deleteMenber(@Field("userId") String userId, @Field("groupId") String groupId, @Field("memberIds") String memberIds);

    /**
     * Three form fields; only the raw BaseModel comes back.
     */
    @FormUrlEncoded
    @POST("renameGroup")
    Call<BaseModel> renameGroup(@Field("userId") String userId, @Field("groupId") String groupId, @Field("groupName") String groupName);

    /**
     * A second createGroup on the same path as the form version above, but sending an
     * AddGroupRequest as the serialized body; Java picks this overload when called with that
     * object.
     */
    @POST("createGroup")
    Call<BaseModel> createGroup(@Body AddGroupRequest addGroupVo);

    /**
     * The ChatModle object is serialized as the body.
     */
    @POST("sendMsg")
    Call<BaseModel> sendMsg(@Body ChatModle chatModle);

    /**
     * Form body built from the map.
     */
    @FormUrlEncoded
    @POST("delGroupFilter")
    Call<BaseModel> delGroupFilter(@FieldMap HashMap<String, String> params);

    // ---------- 作业 ----------

    @GET("loadWorkClassList")
    Call<BaseListDataModel<WorkClassModel>> loadWorkClassList(@Query("userId") String userId);

    /**
     * Query parameters from the map; returns a list of OperationPracticeModel.
     */
    @GET("taskList")
    Call<BaseListDataModel<OperationPracticeModel>> taskList(@QueryMap HashMap<String, String> params);

    /**
     * Returns the questions of one task as OperationDetailModel items.
     */
    @GET("taskQuestionList")
    Call<BaseListDataModel<OperationDetailModel>> taskQuestionList(@QueryMap HashMap<String, String> params);

    /**
     * {questionId} in the path is replaced by the percent-encoded argument, so a questionId of 42
     * requests taskQuestionDetail/42, and the map entries follow as query parameters.
     */
    @GET("taskQuestionDetail/{questionId}")
    Call<BaseModel<QuestionDetailModel>> taskQuestionDetail(@Path("questionId") String questionId, @QueryMap HashMap<String, String> params);

    /**
     * Same path substitution as taskQuestionDetail, but the result is a CorrectModel.
     */
    @GET("taskQuestionAnswer/{questionId}")
    Call<BaseModel<CorrectModel>> taskQuestionAnswer(@Path("questionId") String questionId, @QueryMap HashMap<String, String> params);

    /**
     * The caller builds the RequestBody, including its media type; Retrofit sends it unchanged.
     */
    @POST("saveCorrect")
    Call<BaseModel> saveCorrect(@Body RequestBody body);

    // ---------- 云盘、教学资源、招生 ----------

    @GET("getShareDocList")
    Call<BaseListDataModel<Document>> getShareDocList(@QueryMap HashMap<String, String> params);

    /**
     * Query parameters from the map; returns a list of GradClassModel.
     */
    @GET("getGradationList")
    Call<BaseListDataModel<wksc.com.train.teachers.modul.GradClassModel>> getGradationList(@QueryMap HashMap<String, String> params);

    /**
     * Takes only the user id.
     */
    @GET("getResourceTypeList")
    Call<BaseListDataModel<wksc.com.train.teachers.modul.ResourceType>> getResourceTypeList(@Query("userId") String userId);

    /**
     * Despite fetching a list, this is a multipart POST: filters go as parts, and a page of
     * TeachResourceModel comes back inside DataBean.
     */
    @Multipart
    @POST("getTeachResourceList")
    Call<BaseModel<DataBean<wksc.com.train.teachers.modul.TeachResourceModel>>> getTeachResourceList(@PartMap HashMap<String, RequestBody> params);

    /**
     * The path has a directory segment but no leading slash, so it still resolves under the base
     * URL's path; the result is read as a String.
     */
    @GET("file/convertResult")
    Call<String> ConvertResult(@Query("fileId") String fileId);

    /**
     * Parsed straight into SchoolRsult with no BaseModel wrapper.
     */
    @GET("loadAllGraduationSchool")
    Call<wksc.com.train.teachers.modul.SchoolRsult> loadAllGraduationSchool(@QueryMap HashMap<String, String> params);
}
