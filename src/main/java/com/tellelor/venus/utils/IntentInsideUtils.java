/*
 * Central in-app navigation. It offers small launchers for web pages, H5 exam, certificate and
 * registration pages, the message screen and the study-record screen, and it routes courses by
 * sell type. Banner, order-line and course entries are first copied into a SkipEntity.
 * finalIntentInfoWithSellType then opens the matching info page, while finalIntentPlayWithSellType
 * opens the matching study or live screen. The COURSE_SKIP_FORM_* constants choose which course
 * fields fill the entity, and an empty or unknown sell type opens nothing.
 */
package com.tellelor.venus.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.xh.basic.Config;
import com.xh.repository.entity.BannerEntity;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWOrder;
import com.tellelor.venus.helper.ImageBrowserHelper;
import com.tellelor.venus.mvp.activity.common.MineCertificateH5Activity;
import com.tellelor.venus.mvp.activity.common.MineExamH5Activity;
import com.tellelor.venus.mvp.activity.common.UserExamRegistrationH5Activity;
import com.tellelor.venus.mvp.activity.common.WebActivity;
import com.tellelor.venus.mvp.activity.common.ZhengShuWebActivity;
import com.tellelor.venus.mvp.activity.course.Course2InfoActivity;
import com.tellelor.venus.mvp.activity.course.Live2InfoActivity;
import com.tellelor.venus.mvp.activity.course.Package2InfoActivity;
import com.tellelor.venus.mvp.activity.course.PackageCourseListActivity;
import com.tellelor.venus.mvp.activity.mine.StudyRecordsActivity;
import com.tellelor.venus.mvp.activity.mine.messege.SysMessegeActivity;
import com.tellelor.venus.mvp.activity.study.CourseStudyActivity;
import com.tellelor.venus.mvp.activity.study.LiveStudyActivity;
import com.tellelor.venus.mvp.adapter.entity.SkipEntity;
import com.tellelor.venus.polyv.cloudclass.watch.PolyvCloudClassHomeActivity;

import java.util.ArrayList;

/**
 * describe : 页面内部路由跳转、功能
 */

public class IntentInsideUtils {

	/**
	 * 跳转 到网页
	 *
	 * @param context
	 * @param url
	 * @param activityTitle
	 */
	public static void intentToWebActivity(Context context, String url, String activityTitle) {
		WebActivity.launch(context, url, activityTitle);
	}

	/**
	 * 跳转 到网页-直接加载网页 证书h5不自定义，直接加载返回的网页
	 *
	 * @param context
	 * @param url
	 * @param activityTitle
	 */
	public static void intentToZhengShuWebActivity(Context context, String url, String activityTitle) {
		ZhengShuWebActivity.launch(context, url, activityTitle);
	}

	/**
	 * 跳转 到H5页面 我的考试列表
	 *
	 * @param context
	 */
	public static void intentToMineExamH5Activity(Context context, int userId, String token) {
		// The user id is turned into a string, so Config.WEB_APP_EXAM_LIST is filled with two
		// string arguments in the order id, token.
		MineExamH5Activity.launch(context, String.format(Config.WEB_APP_EXAM_LIST, userId + "", token));
	}

	/**
	 * 跳转 到H5页面 我的证书列表
	 *
	 * @param context
	 */
	public static void intentToMineCertificateH5Activity(Context context, int userId, String token) {
		// Same argument order as the exam list: user id as a string, then the token.
		MineCertificateH5Activity.launch(context, String.format(Config.WEB_APP_CERTIFICATE_LIST, userId + "", token));
	}

	/**
	 * 跳转 到考试报名
	 *
	 * @param context
	 */
	public static void intentToUserExamRegistrationH5Activity(Context context, int examId, int checkGradeId, String token,int collegeId) {
		// Four string arguments fill Config.WEB_APP_EXAM_REGISTRATION in this order: exam id,
		// grade id, token, college id.
		UserExamRegistrationH5Activity.launch(context, String.format(Config.WEB_APP_EXAM_REGISTRATION, examId + "", checkGradeId + "", token,collegeId +""));
	}

	/**
	 * 课程类型
	 */
	public static final int COURSE_SKIP_FORM_DEFAULT = 1;
	public static final int COURSE_SKIP_FORM_RECOMMEND = 2;
	/**
	 * Value 3 is matched in the switch statements through COURSE_SKIP_FORM_FAV, so a caller
	 * passing 3 gets the favorite field mapping.
	 */
	public static final int COURSE_SKIP_FORM_FAV = 3;
	public static final int COURSE_SKIP_FORM_LIVE = 3;


	/**
	 * 根据Banner 数据 的信息跳转
	 *
	 * @param context
	 * @param bannerEntity
	 */
	public static void skipWithBanner(Context context, BannerEntity bannerEntity) {
		Context applicationContext = context.getApplicationContext();
		String sellType = bannerEntity.getSkipType();
		// The banner's course id serves as the entity id and, for live banners, as the live id
		// too.
		int linkId = bannerEntity.getCourseId();

		SkipEntity skipEntity = new SkipEntity();
		skipEntity.setId(linkId);
		// Banners carry no college, so 0 is passed on to the info pages.
		skipEntity.setCollegeId(0);
		skipEntity.setSellType(sellType);
		skipEntity.setTitle(bannerEntity.getTitle());
		skipEntity.setImg(bannerEntity.getImagesUrl());
		// The address URL is read only when the sell type is LINK, together with the title as page
		// title.
		skipEntity.setLink(bannerEntity.getAddressUrl());

		MWCourse live = bannerEntity.getLive();
		// Live state is copied only when the banner holds a live object. Only the play router
		// reads it, and this banner path goes to the info router.
		if (live != null) {
			skipEntity.setLiveId(linkId);
			skipEntity.setLiveState(live.getLivePlayStau());
		}

		finalIntentInfoWithSellType(context, skipEntity);

	}

	/**
	 * 根据购买过的商品 跳转
	 *
	 * @param context
	 * @param trxorderDetailListBean
	 * @param collegeId
	 */
	public static void skipWithOrderGoods(Context context, MWOrder.TrxorderDetailListBean trxorderDetailListBean, int collegeId) {
		SkipEntity skipEntity = new SkipEntity();
		skipEntity.setId(trxorderDetailListBean.getCourseId());
		skipEntity.setCollegeId(collegeId);
		// The course id doubles as the live id, so a LIVE order line opens Live2InfoActivity with
		// that same id.
		skipEntity.setLiveId(trxorderDetailListBean.getCourseId());
		skipEntity.setSellType(trxorderDetailListBean.getSellType());
		skipEntity.setTitle(trxorderDetailListBean.getCourseName());
		skipEntity.setImg(trxorderDetailListBean.getInfo_logo());
		// No link is set, so a LINK order line opens nothing.
		finalIntentInfoWithSellType(context, skipEntity);
	}


	/**
	 * Copies course fields chosen by fromType into a SkipEntity and hands it to the play router.
	 * Only MWCourse is handled; any other T leaves the sell type unset, so the router opens
	 * nothing. DEFAULT copies only the sell type, so the screens get whatever SkipEntity holds for
	 * the other fields.
	 */
	public static <T> void skipPlayWithSellType(Context context, T t, int fromType) {
		SkipEntity skipEntity = new SkipEntity();
		if (t instanceof MWCourse) {
			MWCourse mwCourse = (MWCourse) t;
			switch (fromType) {
				case COURSE_SKIP_FORM_DEFAULT:

					break;
				case COURSE_SKIP_FORM_RECOMMEND:
					// Recommended items use getId() as both the course id and the live id, and
					// they carry a college id.
					skipEntity.setId(mwCourse.getId());
					skipEntity.setCollegeId(mwCourse.getCollegeId());
					skipEntity.setLiveId(mwCourse.getId());
					skipEntity.setName(mwCourse.getName());
					skipEntity.setImg(mwCourse.getInfoLogo());
					skipEntity.setTitle(mwCourse.getTitle());
					// For LIVE, the state, channel and room type come from the nested live object
					// when it is present, and otherwise from the course's own fields. The play
					// router needs these to choose between the recorded and the live screen.
					if (mwCourse.getSellType().equals("LIVE")) {
						MWCourse live = mwCourse.getLive();
						if (live != null) {
							skipEntity.setLiveState(live.getLiveType());
							skipEntity.setLiveChanelId(live.getChannelId());
							skipEntity.setLiveRoomType(live.getLiveRoomType());
						} else {
							skipEntity.setLiveState(mwCourse.getLivePlayStau());
							skipEntity.setLiveChanelId(mwCourse.getLiveChannelId());
							skipEntity.setLiveRoomType(mwCourse.getLiveRoomType());
						}
					}
					break;
				case COURSE_SKIP_FORM_FAV:
					// Favorite items use getCourseId() rather than getId() and copy no college id,
					// unlike the recommend case.
					skipEntity.setId(mwCourse.getCourseId());
					skipEntity.setLiveId(mwCourse.getCourseId());
					skipEntity.setName(mwCourse.getName());
					skipEntity.setImg(mwCourse.getInfoLogo());
					skipEntity.setTitle(mwCourse.getTitle());
					if (mwCourse.getSellType().equals("LIVE")) {
						MWCourse live = mwCourse.getLive();
						if (live != null) {
							skipEntity.setLiveState(live.getLiveType());
							skipEntity.setLiveChanelId(live.getChannelId());
							skipEntity.setLiveRoomType(live.getLiveRoomType());
						} else {
							skipEntity.setLiveState(mwCourse.getLivePlayStau());
							skipEntity.setLiveChanelId(mwCourse.getLiveChannelId());
							skipEntity.setLiveRoomType(mwCourse.getLiveRoomType());
						}
					}
					break;
				default:
					break;
			}
			// This is set after the switch, so the sell type is copied for every fromType,
			// including DEFAULT and unknown values.
			skipEntity.setSellType(mwCourse.getSellType());
		}
		finalIntentPlayWithSellType(context, skipEntity);
	}

	/**
	 * 根据sellType 跳转课程信息页面
	 *
	 * @param context
	 * @param t
	 * @param fromType
	 * @param <T>
	 */
	public static <T> void skipInfoWithSellType(Context context, T t, int fromType) {
		// Only the id, live id and college id are copied, which are what the course, live and
		// package info pages read. Title and link stay unset, so a LINK course routed here opens
		// nothing.
		SkipEntity skipEntity = new SkipEntity();
		if (t instanceof MWCourse) {
			MWCourse mwCourse = (MWCourse) t;
			switch (fromType) {
				case COURSE_SKIP_FORM_DEFAULT:

					break;
				case COURSE_SKIP_FORM_RECOMMEND:
					skipEntity.setId(mwCourse.getId());
					skipEntity.setLiveId(mwCourse.getId());
					skipEntity.setCollegeId(mwCourse.getCollegeId());
					break;
				case COURSE_SKIP_FORM_FAV:
					skipEntity.setId(mwCourse.getCourseId());
					skipEntity.setCollegeId(mwCourse.getCollegeId());
					skipEntity.setLiveId(mwCourse.getCourseId());
					break;
				default:
					break;
			}
			skipEntity.setSellType(mwCourse.getSellType());
		}
		finalIntentInfoWithSellType(context, skipEntity);
	}


	/**
	 * 最终处理 页面路由
	 * 根据课程的类型，跳转到不同的页面展示；
	 * 在一处集中收敛
	 *
	 * @param context
	 * @param skipEntity
	 */
	private static void finalIntentInfoWithSellType(Context context, SkipEntity skipEntity) {
		// An entity with no sell type opens nothing.
		if (TextUtils.isEmpty(skipEntity.getSellType())) return;
		String sellType = skipEntity.getSellType();

		switch (sellType) {
			// COURSECHAPTERS and COURSE lead to the same course info page.
			case "COURSECHAPTERS":
				Course2InfoActivity.start(context, skipEntity.getId(), skipEntity.getCollegeId());
				break;
			case "COURSE":
				Course2InfoActivity.start(context, skipEntity.getId(), skipEntity.getCollegeId());
				break;
			case "LIVE":
				// LIVE is the only case keyed on the live id rather than the id.
				Live2InfoActivity.start(context, skipEntity.getLiveId(), skipEntity.getCollegeId());
				break;
			case "PACKAGE":
				Package2InfoActivity.start(context, skipEntity.getId(), skipEntity.getCollegeId());
				break;
			case "LINK":
				// A LINK without a URL is dropped.
				if (TextUtils.isEmpty(skipEntity.getLink())) return;
				WebActivity.launch(context, skipEntity.getLink(), skipEntity.getTitle());
				break;
			default:
				break;
		}
	}

	/**
	 * Play-side counterpart of finalIntentInfoWithSellType. Courses open the study screen,
	 * packages open their course list, links open the web page, and LIVE branches on the live
	 * state.
	 */
	private static void finalIntentPlayWithSellType(Context context, SkipEntity skipEntity) {
		if (TextUtils.isEmpty(skipEntity.getSellType())) return;
		String sellType = skipEntity.getSellType();
		switch (sellType) {
			case "COURSECHAPTERS":
				CourseStudyActivity.start(context, skipEntity.getId());
				break;
			case "COURSE":
				CourseStudyActivity.start(context, skipEntity.getId());
				break;
			case "PACKAGE":
				// The package name is passed along; only the recommend and favorite paths of
				// skipPlayWithSellType set it.
				PackageCourseListActivity.start(context, skipEntity.getId(), skipEntity.getName(), skipEntity.getCollegeId());
				break;
			case "LINK":
				if (TextUtils.isEmpty(skipEntity.getLink())) return;
				WebActivity.launch(context, skipEntity.getLink(), skipEntity.getTitle());
				break;
			case "LIVE":

				// States 1 and 3 open the recorded study screen by course id. State 2 opens the
				// live classroom by live id and channel. Any other state, including one that was
				// never set, opens nothing.
				switch (skipEntity.getLiveState()) {
					case 1://回放
					case 3:
						LiveStudyActivity.start(context, skipEntity.getId());
						break;
					case 2://直播
						// Any room type other than "ppt", null included, passes true as the fourth
						// argument.
						PolyvCloudClassHomeActivity.startActivityForLiveWithParticipant(context, skipEntity.getLiveId(),
								skipEntity.getLiveChanelId(), "",
								!"ppt".equals(skipEntity.getLiveRoomType()), false, "rtcType");
						break;
					default:
						break;
				}
				break;
			default:
				break;

		}

	}


	/**
	 * 显示图片浏览页面
	 *
	 * @param images
	 * @param position
	 */
	public static void showImageBrowser(Context context, ArrayList<String> images, int position, View relatedView) {
		// The helper takes the view before the position and the images, unlike this method's
		// parameter order.
		ImageBrowserHelper.showImageBrowser(context, relatedView, position, images);
	}


	public static void intentToSysMessegeActivity(Context context) {
		// The intent is built from the application context but started from the caller's context,
		// and intentToWatchingHistoryActivity below does the same.
		Intent intent = new Intent(context.getApplicationContext(), SysMessegeActivity.class);
		context.startActivity(intent);
	}

	public static void intentToWatchingHistoryActivity(Context context) {
		Intent intent = new Intent(context.getApplicationContext(), StudyRecordsActivity.class);
		context.startActivity(intent);
	}

}
