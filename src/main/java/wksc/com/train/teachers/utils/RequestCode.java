/*
 * Integer request codes that activities pass when starting others or requesting permissions, then
 * match in result callbacks. Values 1, 2 and 3 each serve two names.
 */
package wksc.com.train.teachers.utils;

/**
 * 描述：在Activity中返回的结果
 */
public class RequestCode {

    public static final int REQUECT_CODE_CALL_PHONE=1;//打电话的请求码
    public static final int ADD_IMG_REQUEST = 1;//打开相册获取图片的请求码
    public static final int PERMISSIONS_REQUEST_CAMERA = 2;//相机权限的请求码
    public static final int GET_IMAGE_FROM_CAMERA=2;//调用照相识别图片发请求码
    public static final int TAKE_IMG_FROM_CAMERA_RESULR=3;//调照相完成后的求码
    public static final int RESULT_UPDATE_GROUPMENBER_LIST=3; //更新群组成员列表的返回请求码
    public static final int REFUSH_IMG_GRIDE_ADAPTER=4; //更新照片gride的返回请求码
    public static final int TAKE_IMG_FROM_PHOTOS=5; //从照片获取图片请求码
    public static final int ADD_VIDEO_REQUEST=6;//打开相册获取视频的请求码

}
