/*
 * Lists the backend REST endpoints, each a path template with %s placeholders plus an HTTP method,
 * and sends requests for them. A caller first calls one of the build overloads to store params and
 * resolve the full URL, then calls execute, which picks put, get, post or delete by method and
 * hands the request to ApiHttpClient.INSTANCE. Each enum constant is one shared instance, so its
 * request fields are shared by every caller of that endpoint and hold whatever the last build
 * stored. execute relies on the fields that build sets.
 */
package com.norriro.android.sdk.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.norriro.android.sdk.T8Log;

public enum ApiUrlHelper {
    /**申请加入群**/
    GROUP_APPLY_TO_JOIN("telegram/group/apply/create", HttpMethod.POST),
    /**获取群申请**/
    GROUP_APPLY_GET("telegram/group/%s/apply/get", HttpMethod.GET),
    /**更新群申请状态**/
    GROUP_APPLY_CHANGE_STATUS("telegram/group/apply/%s/update", HttpMethod.POST),

    /**创建第三方频道. */
    COMMUNITY_CREATE("community/create/third-group", HttpMethod.POST),
    /**编辑/更新第三方频道信息. */
    COMMUNITY_UPDATE("community/%s/update", HttpMethod.POST),
    /** 根据group name获取第三方频道信息 */
    COMMUNITY_GET("community/third-group/%s/get", HttpMethod.GET),
    /**获取频道列表*/
    COMMUNITY_PULBIC_GET("community/public/get", HttpMethod.GET),

    /** Query Community's post infomations **/
    COMMUNITY_QUERY_POST("post/community/%s/get", HttpMethod.POST),

    /** sync Community's user property **/
    COMMUNITY_USER_SYNC("community/sync-group-info", HttpMethod.POST),
    
    /**通知服务器头像/图片更新了 */
    COMMUNITY_IMAGE_UPDATE("community/third-group/%s/image-updated", HttpMethod.POST),

    // PostCard
    /**Post 数据操作.
     */
    /**创建一个Post**/
    POST_CREATE("post/create", HttpMethod.POST),
    /**查询社区下的 posts**/
    POST_QUERY("post/gets", HttpMethod.GET),
    /**获取多个 post**/
    POST_QUERYBYIDS("post/getbyids", HttpMethod.GET),
    /**给post子贴投票 大拇指向上 **/
    POST_UPVOTE("post/%s/up", HttpMethod.POST),
    /**给post子贴投票 大拇指向下 **/
    POST_DOWNVOTE("post/%s/down", HttpMethod.POST),
    /**提交一条回复 **/
    POST_REPLY_CREATE("reply/create", HttpMethod.POST),
    
    //每个主题的回复
    POST_REPLY_QUERY("reply/post/%s/get", HttpMethod.GET),

    //获取主题详情
    POST_DETAIL("post/%s/get", HttpMethod.GET),
    //删除某个主题
    POST_DELETE("post/%s/delete", HttpMethod.DELETE),
    POST_BLOCK_USER("block/%s", HttpMethod.POST),

    // Personal
    PERSONAL_COMMENTS("comment/%s/my-commented", HttpMethod.GET),
    PERSONAL_VOTED("user/%s/myvotes", HttpMethod.GET),
    PERSONAL_VOTES("user/%s/myvoted", HttpMethod.GET),
    PERSONAL_POSTS("user/%s/myposts", HttpMethod.GET),

    /**群未读消息数 **/
    GROUP_UNREAD_MSG_COUNT("tg-user-group/%s/group-unreadmessage-counts", HttpMethod.GET),

    /**
     * Both this and the next template hold two placeholders, so build needs two pathParams here;
     * with fewer, String.format throws MissingFormatArgumentException.
     */
    ANONYMOUS_GROUP_QUERY("tg-user-group/%s/%s/get-status", HttpMethod.GET),
    ANONYMOUS_GROUP_EDIT("tg-user-group/%s/%s/update-status", HttpMethod.POST),
    ANONYMOUS_GROUP_SYNC("tg-user-group/%s/group-anonymous-info", HttpMethod.POST),


    //用户账户
    //api/user/bind
    USER_BIND("user/bind",HttpMethod.POST),
    //更新用户头像
    USER_UPDATE_AVATAR("user/update-user-info", HttpMethod.POST),
    //更新未读评论与信息
    USER_LASTEST_INFO_UPDATE("userlatest/%s/update",HttpMethod.POST),
    //api/user/{userId}/unreadmessage-count
    USER_UNREADMESSAGE("user/%s/unreadmessage-count", HttpMethod.GET),
    //举报接口
    REPORT("report",HttpMethod.POST),
    GRAPH("graph",HttpMethod.GET),
    GRAPH_QNRS("graph/rs",HttpMethod.GET),
    GRAPH_QNUPDATE("graph/updatetkn", HttpMethod.GET),
    //同步置顶群组.
    SYNC_STICK_TOP_GRP("user/%s/sync/group-top-info", HttpMethod.POST),
    // 同步通知状态
    SYNC_USER_NOTIFY("user/%s/sync/notify", HttpMethod.POST),
    //投票
    GET_MY_VOTE_MSG("tgchat/myvoted",HttpMethod.GET),
    GET_GRP_VOTE_MSG("tgchat/tgdialog/%s/votedmessages",HttpMethod.GET),
    VOTEUP("tgchat/upvote",HttpMethod.POST),
    VOTEDOWN("tgchat/downvote", HttpMethod.POST),
    VOTEQUERY("tgchat/query",HttpMethod.POST),
    VOTEMINE("tgchat/myvoted",HttpMethod.GET)
    ;

    public static final String API_VERSION = "v1.2";
    /**
     * Read once at class load, from the system property when set and otherwise by the T8Log.DEBUG
     * switch, so changing the property later has no effect.
     */
    public static final String BASE_URL = System.getProperty("norriro.api.host",
    		T8Log.DEBUG ? "203.0.113.10" : "api.backend.example");

    /**
     * Forwarded unchanged to every ApiHttpClient call; the constructor never sets it, so it stays
     * false unless code assigns it.
     */
    public boolean needAuthorized;
	private final String mTemplatePath;
	private HttpMethod mHttpMethod;
    /**
     * Empty until a build call stores the resolved URL.
     */
    public  String mBasicPath = "";
    
    private String              mBroadcastIntent;
    private RequestParams       mRequestParams;
    private Context             mContext;
    /**
     * Set by the build overload used: true sends context, intent and entity to the client, false
     * sends the response handler.
     */
    private boolean             isUseBroadCast;
    private ApiBasicEntity      mApiBasicEntity;
    private ResponseHandlerInterface mResponseHandler;

    public static enum HttpMethod {
        POST, PUT, GET, DELETE
    }

    private ApiUrlHelper(String path, HttpMethod httpMethod) {
        mTemplatePath = path;
        mHttpMethod = httpMethod;
    }

    /**
     * this method can not be used , while you lack of 'build' before.
     */
    public final void execute() {
        // The RequestHandle returned by each branch is discarded, so execute gives the caller no
        // handle to cancel the request.
        switch (mHttpMethod) {
            case POST:
                post();
                break;
            case PUT:
                put();
                break;
            case GET:
                get();
                break;
 
            case DELETE:
            	delete();
            	break;
            default:
                break;
        }
    }

    private RequestHandle put() {
        if (isUseBroadCast) {
            return ApiHttpClient.INSTANCE.put(mBasicPath, mRequestParams, mContext, mBroadcastIntent, mApiBasicEntity,needAuthorized);
        } else {
            return ApiHttpClient.INSTANCE.put(mBasicPath, mRequestParams, mResponseHandler,needAuthorized);
        }
    }

    private RequestHandle get() {
        // GET takes no params object in the client calls below, so the params are folded into the
        // URL's query string here instead.
        String spliceUrl = AsyncHttpClient.getUrlWithQueryString(false, mBasicPath, mRequestParams);
        if (isUseBroadCast) {
            return ApiHttpClient.INSTANCE.get(spliceUrl, mContext, mBroadcastIntent, mApiBasicEntity,needAuthorized);
        } else {
            return ApiHttpClient.INSTANCE.get(spliceUrl, mResponseHandler,needAuthorized);
        }
    }

    private RequestHandle post() {
        if (isUseBroadCast) {
            return ApiHttpClient.INSTANCE.post(mBasicPath, mRequestParams, mContext, mBroadcastIntent, mApiBasicEntity,needAuthorized);
        } else {
            return ApiHttpClient.INSTANCE.post(mBasicPath, mRequestParams, mResponseHandler,needAuthorized);
        }
    }
    
    private RequestHandle delete(){
    	
    	if(isUseBroadCast){
    		
    		return ApiHttpClient.INSTANCE.delete(mBasicPath, mRequestParams,  mContext, mBroadcastIntent, mApiBasicEntity,needAuthorized);
    		
    	}else{
    		return ApiHttpClient.INSTANCE.delete(mBasicPath, mRequestParams,  mResponseHandler,needAuthorized);
    	}
    	
    }

    /**
     * Broadcast variant. Fields set by the other overload, such as mResponseHandler, stay stored
     * but go unused once isUseBroadCast is true.
     */
    public final ApiUrlHelper build (
            RequestParams params, Context context, String broadcastIntent, ApiBasicEntity entity, String... pathParams) {
        this.mContext = context;
        this.mBroadcastIntent = broadcastIntent;
        this.mApiBasicEntity = entity;
        this.mRequestParams = params;

        mBasicPath = new StringBuffer("https://").append(BASE_URL).append("/").append(API_VERSION)
                .append("/").append(String.format(mTemplatePath, pathParams)).toString();

        isUseBroadCast = true;
        return this;
    }

    /**
     * Handler variant. The context, intent and entity left from an earlier broadcast build stay
     * stored but go unused once isUseBroadCast is false.
     */
    public final ApiUrlHelper build (
            RequestParams params, ResponseHandlerInterface handler, String... pathParams) {
        this.mResponseHandler = handler;
        this.mRequestParams = params;

        mBasicPath = new StringBuffer("https://").append(BASE_URL).append("/").append(API_VERSION)
                .append("/").append(String.format(mTemplatePath, pathParams)).toString();

        isUseBroadCast = false;
        return this;
    }
}
