/*
 * Holds shared string keys, status codes, regex patterns, photo folder and file name pieces,
 * request codes and timing values used across the app. Every member is a static final constant, so
 * nothing here holds state or needs calling in an order.
 */
package com.torvolio.gqtteacher.utils;

public class Constants {
	/* RECEIVE OR DISTANCE KEY */
	public static final String WORK_TASK_KEY = "work_task";

	public static final String SMOKEY_KEY = "smoke";

	public static final String GROUP_DATA_KEY = "group";

	public static final String CONTENT_KEY = "content";

	public static final String VISIT_RECORD_KEY = "visit_record";

	public static final String WORK_RECORD_INFO_KEY = "work_record_info";

	public static final String PHOTO_KEY = "photos";

	public static final String PHOTO_INDEX = "index";
	
	public static final String APP_FOLDER_ROOT = "/GQTTeacher";

	public static final String TITLE_KEY = "title";

	public static final String KEY_MESSAGE = "message";

	public static final String KEY_RECEIVE_USER_NAMES = "receiveNames";

	public static final String KEY_RECEIVE_USER_IDS = "receiveUseIds";

	public static final String ONLINE_SURVEY = "online_survey";

	/**
	 * Work task status codes are the strings "0" to "3", so compare them with equals, not as ints.
	 */
	public static final String WORK_TASK_NEW = "0";

	public static final String WORK_TASK_REVIEW = "1";

	public static final String WORK_TASK_SUCCESS = "2";

	public static final String WORK_TASK_FAILED = "3";

	public static final String PHOTO_BUNDLE_KEY = "photo_path";

	/**
	 * The success code is the text "0", the same as WORK_TASK_NEW and MESSAGE_NEW, so values from
	 * different fields must not be compared with each other.
	 */
	public static final String REQUEST_SUCCESS = "0";

	/**
	 * Same layout as REFRESH_TIME_STR plus seconds; DateUtil.DATE_FORMAT matches REFRESH_TIME_STR,
	 * not this one.
	 */
	public static final String DATE_FROMAT_STR = "yyyy-MM-dd HH:mm:ss";

	/**
	 * Matches a leading 1, then one of 3-8, then exactly nine digits to the end;
	 * "13812345678" passes.
	 */
	public static final String MOBILE_VALIDATOR = "(^1[345678]\\d{9}$)";

	/**
	 * Exactly twelve ASCII digits with no sign or spaces: "123456789012" passes, eleven digits
	 * fail.
	 */
	public static final String INPUT_CHECK = "^[0-9]{12}$";

	/**
	 * Six to sixteen ASCII letters or digits: "abc123" passes, "abc12" and anything with
	 * punctuation fail.
	 */
	public static final String PASS_LENGTH_CHECK = "^[a-zA-Z0-9]{6,16}$";

	public static final String USER_PHOTO_FOLDER = "GQT_Teacher_Photo";

	public static final String USER_CREDENTIAL_PHOTO_FOLDER = "GQT_Teacher_Credential_Photo";

	public static final String TEMP_PHOTO_SUFFIX = ".jpg";

	public static final String USER_PHOTO_SUFFIX = ".jpg";

	public static final String USER_PHOTO_NAME = "user_photo_";

	public static final String PHOTO_TYPE = "image/*";

	public static final String TEMP_PHOTO_NAME = "temp_photo_";

	public static final String IMAGE_UNSPECIFIED = "image/*";

	/**
	 * PHOTO_CAMERA to PHOTO_CROP are seven distinct values 0 to 6, so each can be told apart when
	 * it comes back; a new one must not reuse a number.
	 */
	public static final int PHOTO_CAMERA = 0;

	public static final int PHOTO_GALLERY = 1;

	public static final int PHOTO_ZOOM = 2;

	public static final int PHOTO_RESULT = 3;

	public static final int PHOTO_ALBUM = 4;

	public static final int PHOTO_GRAPH = 5;

	public static final int PHOTO_CROP = 6;

	public static final int PHOTO_MAX_NUMBER = 4;

	public static final String MESSAGE_NEW = "0";

	public static final String MESSAGE_READ = "1";

	public static final String EMPTY_VALUE = "";

	/**
	 * The value is a semicolon, not a colon.
	 */
	public static final String INTERVAL_COLON = ";";

	/**
	 * MILLISECOND_TIME and MS are both the milliseconds in one second; 2 * MS equals
	 * EXIT_APP_INTERVAL_TIME.
	 */
	public static final int MILLISECOND_TIME = 1000;

	public static final int LOCATION_SUCCESS = 0;

	public static final int LOCATION_FAILED = 1;

	public static final int VISIT_SURVEY_SUCCESS = 0;

	public static final int GROUP_INTERACTION_MODIFY_AND_ADD = 0;
	
	public static final int GROUP_INTERACTION_CHOOSE = 1;
	
	public static final int EXIT_APP_INTERVAL_TIME = 2000;

	/* Interval Second */
	public static final int MS = 1000;

	public static final int VISIT_UPDATE_DATE = 0;
	
	// tupian dizhi
	public static final String IMGURL = "http://10.40.10.193:5000/static/";
	public static final int PER_PAGE = 10;
	// 刷新的时间格式
	public static final String REFRESH_TIME_STR = "yyyy-MM-dd HH:mm";
	// 下拉刷新，弹出刷新窗口的时间
	public static final int SHOW_REFRESH_TIME = 3000;
	public static final String mMode = "01";
}
