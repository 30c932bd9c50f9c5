/*
 * Holds app-wide constants and a few shared mutable fields: a server base URL read from the system
 * property baitong.server with a built-in fallback, an image/API base derived from it, endpoint
 * URLs built by appending controller paths, result-code strings, intent extra keys, a temporary
 * photo file, and paging and filter fields. Every final URL is concatenated during class
 * initialisation, so the property must be set before this class is first used. A later change to
 * the property does not affect URLs that have already been built.
 */
package com.valnovan.os;

import android.os.Environment;

import java.io.File;

/**
 * Host must end in a slash, because Img and the Host-based endpoints append paths directly. For a
 * host "h/", Img is "h/jeecg/" and Register becomes "h/jeecg/userClientController.do?userAdd".
 */
public class Constant {
	private Constant() {
		/* cannot be instantiated */
	}

	/** 服务器地址: system property baitong.server */
	public static final String Host = System.getProperty("baitong.server", "http://203.0.113.10:8080/");

	/** 外网图片地址 */
	public static final String Img = Host + "jeecg/";

	/**
	 * Twenty image URLs; the second ten repeat the first ten in the same order.
	 */
	public static final String[] IMAGES = new String[] {
			"http://imgsrc.baidu.com/baike/pic/item/d01373f082025aaf121773cef9edab64034f1a89.jpg",
			"http://www.juzi2.com/uploads/allimg/130704/1_130704193555_1.jpg",
			"http://www.netbian.com/d/file/20120215/e4db81396bd71cc2ef5734d1ea201ac0.jpg",
			"http://wlxyb.cuepa.cn/newspic/825550/s_d7237a52dc111c5f484f9c2386e60479181244.jpg",
			"http://msgzs.jlthjy.com/zsh/UploadFiles_1889/201206/2012060113503145.jpg",
			"http://pica.nipic.com/2008-01-13/200811320464879_2.jpg",
			"http://picm.photophoto.cn/084/053/019/0530190001.jpg",
			"http://pic4.nipic.com/20090722/2029588_001810308_2.jpg",
			"http://www.essedu.cn/uploadfile/2013/0317/20130317104319365.jpg",
			"http://www.aphoto.com.cn/data/attachment/forum/201306/26/154703rr31ic4pjmrm5p6u.jpg",
			"http://imgsrc.baidu.com/baike/pic/item/d01373f082025aaf121773cef9edab64034f1a89.jpg",
			"http://www.juzi2.com/uploads/allimg/130704/1_130704193555_1.jpg",
			"http://www.netbian.com/d/file/20120215/e4db81396bd71cc2ef5734d1ea201ac0.jpg",
			"http://wlxyb.cuepa.cn/newspic/825550/s_d7237a52dc111c5f484f9c2386e60479181244.jpg",
			"http://msgzs.jlthjy.com/zsh/UploadFiles_1889/201206/2012060113503145.jpg",
			"http://pica.nipic.com/2008-01-13/200811320464879_2.jpg",
			"http://picm.photophoto.cn/084/053/019/0530190001.jpg",
			"http://pic4.nipic.com/20090722/2029588_001810308_2.jpg",
			"http://www.essedu.cn/uploadfile/2013/0317/20130317104319365.jpg",
			"http://www.aphoto.com.cn/data/attachment/forum/201306/26/154703rr31ic4pjmrm5p6u.jpg" };

	/**
	 * An extra for intent.Contains all images links.
	 */
	public static class Extra {
		/**
		 * Used as Intent extra names for passing an image list and a selected position between
		 * screens.
		 */
		public static final String IMAGES = "com.nostra13.example.universalimageloader.IMAGES";
		public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";
	}

	/** Keys for inner logic. */
	public static final int KEY_FIRSTPAGE = 1;
	/**
	 * These three keys have distinct values 1, 2 and 3, so code can tell them apart.
	 */
	public static final int KEY_SECONDPAGE = 2;
	public static final int KEY_LAYOUT_ID = 3;

	/**
	 * Configuration class
	 */
	public static class Config {
		/**
		 * As a static final boolean set to false, it lets the Java compiler drop code guarded by
		 * it.
		 */
		public static final boolean DEVELOPER_MODE = false;
	}
	public final static String SAVE_USER = "User";

	/** 登录成功 */
	public static String success = "1000";

	/** 登录失败 */
	public static String falses = "0001";

	/** 用户已经存在 */
	public static String repeat = "1001";

	/** 接口不存在 */
	public static String jka_Error = "1003";

	/** 参数错误 */
	public static String cs_Error = "1004";

	/** 网路错误 */
	public static String wl_Error = "1005";

	/** 数据库错误 */
	public static String data_Error = "1006";

	/** 其他错误 */
	public static String qt_Error = "9999";

	/** 两次密码输入不一致 */
	public static String no_equals = "1002";

	/**
	 * Like the other result codes above, this is a non-final static string: any code may reassign
	 * it, and every reader in the process then sees the new value.
	 */
	public static String qx_Error = "4444";

	/** 更改头像标识 */
	public static final int MSG_RECEIVED_CODE = 1;

	/**
	 * Combined below with the external storage root to give the temporary photo path.
	 */
	public static final String PHOTO_FILE_NAME = "temp_photo.jpg";

	/**
	 * The path is resolved once, when the class is initialised, and is not looked up again
	 * afterwards.
	 */
	public static final File file = new File(
			Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);

	/** 数据库名称 */
	public static final String SqlName = "classroom.db";

	/** 注册 */
	public static final String Register = Img + "userClientController.do?userAdd";

	/** 登录 */
	public static final String Login = Img + "userClientController.do?login";

	/** 查询信息 */
	public static final String Chaxun = Img + "userClientController.do?queryUserInfo";

	/** 修改密码 */
	public static final String ChangePassword = Img + "userClientController.do?doUpdate";

	/** 更新个人信息 */
	public static final String Individ = Img + "userStudentsClientController.do?doUpdate";

	/** 教师端更新个人信息 */
	public static final String Teacher_Individ = Img + "userTeacherClientController.do?doUpdate";

	/** 课堂详情查询 */
	public static final String classroom_Individ = Img + "classRoomClientController.do?classRoomDetails";

	/** 教师端注册 */
	public static final String Teacher_Register = Img + "userTeacherClientController.do?doAdd";

	/** 资源库搜索 */
	public static final String shou_sousuo = Img + "resourcesClientController.do?queryResources";

	/** 上传头像 */
	public static final String UploadImg = Img + "userTeacherClientController.do?updateImgCertificate";

	/** 创建教室 */
	public static final String classroom_chuangjian = Img + "classRoomClientController.do?classRoomAdd";

	/** 已加入课堂 */
	public static final String classroom_tuijian = Img + "classRoomClientController.do?queryClassRoom";

	/** 课堂推荐 */
	public static final String classroom_shou = Img + "userClientController.do?queryClassroomUser";

	/** 退出课堂 */
	public static final String classroom_tuichu = Img + "classRoomClientController.do?escClassRoom";

	/** 加入课堂 */
	public static final String classroom_tianjia = Img + "classRoomClientController.do?joinClassRoom";

	/** 我的收藏 */
	public static final String chaxun_Collection = Img + "userCollectClientController.do?queryCollect";

	/** 删除收藏 */
	public static final String delete_Collection = Img + "userCollectClientController.do?deleteCollect";

	/** 查询签到接口 */
	public static final String classroom_qiandao = Img + "classroomIndexClientController.do?teacherLimit";

	/** 收藏 */
	public static final String resources_shoucang = Img + "userCollectClientController.do?addCollect";

	/** 推荐 */
	public static final String shou_tuijian = Img + "resourcesClientController.do?queryResourcesTuiJian";

	/** 查询首页头部资源 */
	public static final String classroom_head = Img + "classroomIndexClientController.do?queryTopResource";

	/** 将要上课接口 */
	public static final String classroom_body = Img + "classroomIndexClientController.do?queryTopResource";

	/** 查询点赞 */
	public static final String chaxun_praise = Img + "userGoodClientController.do?queryUserGood";

	/** 查询我评论的资源接口 */
	public static final String chaxun_pinglun = Img + "userRemarkClientController.do?queryUserRemark";

	/** 查询我的关注 */
	public static final String chaxun_guanzhu = Img + "userSupportClientController.do?querySupport";

	/** 添加关注 */
	public static final String tianjia_guanzhu = Img + "userSupportClientController.do?addSupport";

	/** 我的上传 */
	public static final String chaxun_Upload = Img + "userUploadClientController.do?queryUpload";

	/** 资源上传 */
	public static final String Upload = Img + "resourcesClientController.do?uploadResource";

	/** 搜索历史 */
	public static String SEARCH_HISTORY;

	/**
	 * 记录当前是资源还是问答
	 */
	public static String resource;

	/** 资源库状态 */
	public static String State;

	/** 资源库类型 */
	public static String Type;

	/** 资源库存储数据库类型 */
	public static String collect;

	/** 资源库引导页状态 */
	public static String supportState;

	/**
	 * Mutable static ints start at 0 and hold a single value for the whole process, shared by
	 * every screen that reads or writes them; they return to these initial values only when the
	 * process restarts.
	 */
	public static int resource_start = 0;
	
	public static int resource_end =0;

	/**
	 * Starts at 15 instead of 0; like the fields above, any assignment replaces the value for all
	 * readers.
	 */
	public static int yinyue_resource_end = 15;

	/**
	 * Null until some code assigns it, as with the other non-final String fields in this group.
	 */
	public static String resourcesType;

	/** 详细播放记录 */
	public static String RemarkId;

	/** 跳转上传 */
	public static String uploadType;

	/** 获取教学辅导 */
	public static final String Chaxun_jiaoke2 = Img + "bookClientController.do?queryBook";

	/**
	 * Same book controller as Chaxun_jiaoke2, but with the queryBookInfo action instead of
	 * queryBook.
	 */
	public static final String Chaxun_jiaoke3 = Img + "bookClientController.do?queryBookInfo";

	/** 课外视频查询 */
	public static final String Chaxun_shipin2_ = Img + "videoInfoClientController.do?queryVideoInfo";

	/** 课外视频点赞 */
	public static final String shipin_dianzan = Img + "videoGoodClientController.do?addVideoGood";

	/** 课外视频评论查询 */
	public static final String Chaxun_shipin3_ = Img + "videoRemarkClientController.do?queryRemark";

	/** 课外添加视频评论 */
	public static final String Chaxun_shipin4_ = Img + "videoRemarkClientController.do?addRemark";

	/** 课外视频回复评论 */
	public static final String Chaxun_shipin5_ = Img + "videoReplyClientController.do?addReply";

	/** 课外视频删除回复的评论 */
	public static final String Chaxun_shipin6_ = Img + "videoReplyClientController.do?deleteReply";

	/** 课外视频删除评论 */
	public static final String Chaxun_shipin7_ = Img + "videoRemarkClientController.do?deleteRemark";

	/**
	 * Video list query; it differs from Chaxun_shipin2_ only in the action, queryVideoList versus
	 * queryVideoInfo.
	 */
	public static final String Chaxun_shipin_ = Img + "videoInfoClientController.do?queryVideoList";

	/** 课外音频查询 */
	public static final String Chaxun_yuyin2_ = Img + "voiceInfoClientController.do?queryVoiceInfo";

	/** 课外音频点赞 */
	public static final String yuyin_dianzan = Img + "voiceGoodClientController.do?addVoiceGood";

	/** 课外音频评论查询 */
	public static final String Chaxun_yuyin3_ = Img + "voiceRemarkClientController.do?queryRemark";

	/** 课外音频添加评论 */
	public static final String Chaxun_yuyin4_ = Img + "voiceRemarkClientController.do?addRemark";

	/** 课外音频回复的评论 */
	public static final String Chaxun_yuyin5_ = Img + "voiceReplyClientController.do?addReply";

	/** 课外音频回复评论删除 */
	public static final String Chaxun_yuyin6_ = Img + "voiceReplyClientController.do?deleteReply";

	/** 课外音频删除评论 */
	public static final String Chaxun_yuyin7_ = Img + "voiceRemarkClientController.do?deleteRemark";

	/** 课外音频查询 */
	public static final String Chaxun_yuyin_ = Img + "voiceInfoClientController.do?queryVoiceList";

	/** 课外文库查询 */
	public static final String Chaxun_wenku2_ = Img + "paperInfoClientController.do?queryPaperInfo";

	/** 课外文库点赞 */
	public static final String wenku_dianzan = Img + "paperGoodClientController.do?addPaperGood";

	/** 课外文库查询评论 */
	public static final String Chaxun_wenku3_ = Img + "paperRemarkClientController.do?queryRemark";

	/** 课外文库增加评论 */
	public static final String Chaxun_wenku4_ = Img + "paperRemarkClientController.do?addRemark";

	/** 课外文库回复的评论 */
	public static final String Chaxun_wenku5_ = Img + "paperReplyClientController.do?addReply";

	/** 课外文库删除回复的评论 */
	public static final String Chaxun_wenku6_ = Img + "paperReplyClientController.do?deleteReply";

	/** 课外文库删除评论 */
	public static final String Chaxun_wenku7_ = Img + "paperRemarkClientController.do?deleteRemark";

	/**
	 * Sends the addlookNumber action to the paper remark controller.
	 */
	public static final String Chaxun_wenku8_ = Img + "paperRemarkClientController.do?addlookNumber";

	/**
	 * Paper list query on the same controller as Chaxun_wenku2_, with the queryPaperList action.
	 */
	public static final String Chaxun_wenku_ = Img + "paperInfoClientController.do?queryPaperList";

	/** 添加关注 */
	public static final String Tianjia_Guanzhu = Host + "shangkeda/user/UserSupport_addSupport.do?";

	/** 删除关注 */
	public static final String Quxiao_guanzhu = Host + "shangkeda/user/UserSupport_deleteSupport.do?";

	/** 查询关注 */
	public static final String Chaxun_guanzhu = Host + "shangkeda/user/UserSupport_selectSupport.do?";

	/** 查询资源导航类型 */
	public static final String Chaxun_daohang = Img + "resourcesTypeClientController.do?queryResourcesType";

}
