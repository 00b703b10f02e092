/*
 * Shows a signed-in user's study page: a horizontal strip of recent live courses, a two-column
 * grid of purchased courses, and shortcuts to downloads, notes, questions, exams and homework.
 * initView sets up both adapters and their click handling, then onRefreshData asks UserPresenter
 * for course page 1 and for the recent-live list. Both answers come back through onRequestResult,
 * which tells them apart by request code. currPage is shared by the refresh and load-more
 * listeners and the course result handler, which moves it forward after each successful page. A
 * LoginEvent, delivered on the main thread, rewires the listeners and reloads, and when logged out
 * both lists are emptied.
 */
package com.tellelor.venus.mvp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kennyc.view.MultiStateView;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.basic.Config;
import com.xh.basic_core.base.BaseFragment;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_ui.helper.RecyclerViewHelper;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.basic_utils.listener.SimpleListener;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.entity.MWPage;
import com.xh.repository.entity.User;
import com.xh.repository.entity.data.DataMWBannerEntity;
import com.xh.repository.entity.data.DataMWCoursePageEntity;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.event.LoginEvent;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.activity.common.ExamWebActivity;
import com.tellelor.venus.mvp.activity.study.MyHomeWorkActivity;
import com.tellelor.venus.mvp.activity.study.MyNotesActivity;
import com.tellelor.venus.mvp.activity.study.MyQuestionActivity;
import com.tellelor.venus.mvp.adapter.StudyLive2CourseAdapter;
import com.tellelor.venus.mvp.adapter.StudyLive2RecentAdapter;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.polyv.download.PolyvDownloadActivity;
import com.tellelor.venus.utils.IntentInsideUtils;
import com.tellelor.venus.utils.MultiStateUtils;
import com.tellelor.venus.utils.SmartRefreshUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Study2Fragment extends BaseFragment {

	@BindView(R.id.view_status_bar)
	View mStatusBar;
	@BindView(R.id.srl)
	SmartRefreshLayout srl;
	@BindView(com.xh.venus.R.id.msv)
	MultiStateView msv;

	@BindView(R.id.ll_live)
	LinearLayout mLlLive;
	@BindView(R.id.rv_live)
	RecyclerView mRvLive;

	@BindView(R.id.ll_course)
	LinearLayout mLlCourse;
	@BindView(R.id.rv_course)
	RecyclerView mRvCourse;

	/**
	 * Pages are numbered from 1; onFail and onError compare currPage with 1 to decide whether the
	 * error view replaces the list.
	 */
	private static final int PAGE_START = 1;
	/**
	 * Holds the next page to request. onRefreshData resets it to PAGE_START, and a successful
	 * course result sets it to the server's current page plus one, so after page 1 loads it holds
	 * 2.
	 */
	private int currPage = PAGE_START;

	private SmartRefreshUtils mSmartRefreshUtils;
	private StudyLive2RecentAdapter mLiveRecentAdapter;
	private StudyLive2CourseAdapter mStudyLive2CourseAdapter;
	private UserPresenter mPresenter;
	/**
	 * User id sent with every query; it is read in initView and read again on each logged-in
	 * refresh, so a login after creation uses the new id.
	 */
	private int mUid;

	public static Study2Fragment create() {
		return new Study2Fragment();
	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_study2;
	}

	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}

	@Override
	protected void initView(View view) {
		mUid = UserHelper.getInstance().getUserId();
		mPresenter = new UserPresenter(this, new UserModel());
		//自定义statusBar高度
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBar.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		layoutParams.height = QMUIStatusBarHelper.getStatusbarHeight(mContext);
		mStatusBar.setLayoutParams(layoutParams);

		// The recent-live result handler is the only place that shows this section again.
		mLlLive.setVisibility(View.GONE);//没有直播时不显示

		//最近上课的adapter
		mLiveRecentAdapter = new StudyLive2RecentAdapter(null);
		RecyclerViewHelper.initRecyclerViewSpaceH(mContext, mRvLive, mLiveRecentAdapter, 10);
		mLiveRecentAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				MWCourse item = (MWCourse) adapter.getItem(position);
				if (item != null) {
					item.setCollegeId(0);
					IntentInsideUtils.skipPlayWithSellType(getContext(), item, 2);
				}
			}
		});

		//直播课
		mStudyLive2CourseAdapter = new StudyLive2CourseAdapter(null);
		RecyclerViewHelper.initRecyclerViewGridSpace(mContext, mRvCourse,
				mStudyLive2CourseAdapter, 2, 10);

		//禁用加载更多
		mStudyLive2CourseAdapter.getLoadMoreModule().setEnableLoadMore(false);

		mStudyLive2CourseAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
				MWCourse mwCourse = (MWCourse) adapter.getItem(position);
				if (mwCourse != null) {
					// An empty outer course id opens the player. Otherwise only an outer course
					// type of "video" opens it, and any other type shows a single-button notice
					// whose Yes callback does nothing.
					if (TextUtils.isEmpty(mwCourse.getOuter_course_id())) {
						//没有互动课时 - 进入直播课堂
						mwCourse.setCollegeId(0);
						IntentInsideUtils.skipPlayWithSellType(getContext(), mwCourse, 2);
					} else {
						//有互动课时 - 视频课直接进入，其他类型提示仅支持PC端
						if (mwCourse.getOuter_course_type().equals("video")){
							mwCourse.setCollegeId(0);
							IntentInsideUtils.skipPlayWithSellType(getContext(), mwCourse, 2);
						}else {
							TipDialog.with(mContext)
									.message("该课程内容涉及到互动操作，移动端和PAD端无法获得完整体验，目前仅提供PC端学习功能，请使用网页浏览器登录PC端进行学习。")
									.onYes(new SimpleCallback<Void>() {
										@Override
										public void onResult(Void data) {

										}
									}).singleYesBtn().show();
						}
					}
				}
			}
		});

		mStudyLive2CourseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The item is read before the id check, and the certificate branch still guards
				// against a null item.
				MWCourse mwCourse = (MWCourse) adapter.getItem(position);
				int id = view.getId();
				if (id == R.id.tv_certificate) {
					if (mwCourse != null) {
						//跳转到证书页
						User user = UserHelper.getInstance().getUser();
						// WEB_APP_GRADUATION is used as a format string filled with user id,
						// customer key and course id, in that order; a missing User gives an empty
						// key instead of null.
						String url = String.format(Config.WEB_APP_GRADUATION, "" + mUid,
								user != null ? user.getCustomerkey() : "", "" + mwCourse.getId());
						IntentInsideUtils.intentToZhengShuWebActivity(mContext, url, "结业证书");
					}
				}

			}
		});

		//设置无数据点击
		//设置netError的点击事件
		mSmartRefreshUtils = SmartRefreshUtils.with(srl);
		mSmartRefreshUtils.pureScrollMode();//关闭下拉功能
		// Must run after mSmartRefreshUtils is created, because setRefresh installs its listeners
		// on it.
		setRefresh();
		// A tap on the empty or error view shows loading and reloads through the same path as the
		// first load.
		MultiStateUtils.setEmptyAndErrorClick(msv, new SimpleListener() {
			@Override
			public void onResult() {
				MultiStateUtils.toLoading(msv);
				onRefreshData();
			}
		});
		// The first load starts here; updateViews is empty, so later visibility changes do not
		// trigger a reload.
		MultiStateUtils.toLoading(msv);
		onRefreshData();
	}

	@Override
	protected void updateViews(boolean isVisibleToUser) {

	}

	/**
	 * 根据是否登录 - 设置refresh
	 */
	private void setRefresh() {
		// When logged in, pull-to-refresh reloads from page 1 and load-more asks for currPage.
		// When logged out, both listeners are cleared so neither gesture sends a query.
		if (UserHelper.getInstance().isLogin()) {
			mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
				@Override
				public void onRefresh() {
					onRefreshData();
				}
			});
			mSmartRefreshUtils.setLoadMoreListener(new SmartRefreshUtils.LoadMoreListener() {
				@Override
				public void onLoadMore() {
					// currPage is read when the gesture fires, so this requests whichever page the
					// last successful result pointed to.
					mPresenter.queryMyCourse(mUid, currPage);
				}
			});
		} else {
			mSmartRefreshUtils.setRefreshListener(null);
			mSmartRefreshUtils.setLoadMoreListener(null);
		}
	}

	/**
	 * 重新加载数据
	 */
	private void onRefreshData() {
		// When logged out it clears the lists and shows the empty view. Otherwise it restarts at
		// page 1 and sends both the course query and the live query.
		if (UserHelper.getInstance().isLogin()) {
			mUid = UserHelper.getInstance().getUserId();
			currPage = PAGE_START;
			mPresenter.queryMyCourse(mUid, currPage);
			// The two queries are independent: the course result drives msv, while the live result
			// only toggles mLlLive.
			mPresenter.queryLiveRecently(mUid);
		} else {
			mStudyLive2CourseAdapter.setList(null);
			mLiveRecentAdapter.setNewInstance(null);
			mLlLive.setVisibility(View.GONE);
			MultiStateUtils.toEmpty(msv);
		}
	}

	/**
	 * 登录状态改变
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event) {
		// Events can arrive after the fragment has left its activity; returning early then avoids
		// touching its views.
		if (isDetached()) return;

		// Same listener switch as setRefresh, done again here so the listeners match the new login
		// state before the reload below.
		if (UserHelper.getInstance().isLogin()) {
			mSmartRefreshUtils.setRefreshListener(new SmartRefreshUtils.RefreshListener() {
				@Override
				public void onRefresh() {
					onRefreshData();
				}
			});
			mSmartRefreshUtils.setLoadMoreListener(new SmartRefreshUtils.LoadMoreListener() {
				@Override
				public void onLoadMore() {
					mPresenter.queryMyCourse(mUid, currPage);
				}
			});
		} else {
			mSmartRefreshUtils.setRefreshListener(null);
			mSmartRefreshUtils.setLoadMoreListener(null);
		}

		// Runs on both login and logout: it either loads page 1 or clears the lists and shows the
		// empty view.
		onRefreshData();
	}

	@OnClick({R.id.iv_download, R.id.tv_note, R.id.tv_question, R.id.tv_exam, R.id.tv_work})
	void onClick(View view) {
		// Each shortcut goes through doIfLogin and opens its screen only when that call returns
		// true.
		switch (view.getId()) {
			case R.id.iv_download:
				// 跳转下载中心
				if (UserHelper.getInstance().doIfLogin(getContext())) {
					startActivity(new Intent(mContext, PolyvDownloadActivity.class));
				}
				break;
			case R.id.tv_note:
				// 跳转笔记
				if (UserHelper.getInstance().doIfLogin(getContext())) {
					MyNotesActivity.start(getContext());
				}
				break;
			case R.id.tv_question:
				// 跳转答疑
				if (UserHelper.getInstance().doIfLogin(getContext())) {
					MyQuestionActivity.start(getContext());
				}
				break;
			case R.id.tv_work:
				// 跳转作业
				if (UserHelper.getInstance().doIfLogin(getContext())) {
					MyHomeWorkActivity.start(getContext());
				}
				break;
			case R.id.tv_exam:
				// 跳转考试
				if (UserHelper.getInstance().doIfLogin(getContext())) {
					ExamWebActivity.launch(getContext());
				}
				break;
		}
	}

	/**
	 * 请求回调
	 */
	@Override
	public void onRequestResult(int requestCode, int resultCode, Result result) {
		switch (requestCode) {
			case 13109:
				dismissLoadingDialog();
				//我的课程
				handleRequestResult(resultCode, result, new OnHandleResult<DataMWCoursePageEntity>() {
					@Override
					public boolean onSuccess(Result<DataMWCoursePageEntity> result) {
						DataMWCoursePageEntity dataMWCoursePageEntity = result.getData();
						MWPage mwPage = dataMWCoursePageEntity.getPageEntity();
						List<MWCourse> buyCourseList = dataMWCoursePageEntity.getBuycourses();
						if (mwPage != null) {
							currPage = mwPage.getCurrentPage() + 1;
							if (mwPage.getCurrentPage() == 1) {
								mStudyLive2CourseAdapter.setList(buyCourseList);
								if (buyCourseList == null || buyCourseList.isEmpty()) {
									MultiStateUtils.toEmpty(msv);
								} else {
									MultiStateUtils.toContent(msv);
								}
							} else {
								mStudyLive2CourseAdapter.addData(buyCourseList);
								mStudyLive2CourseAdapter.getLoadMoreModule().loadMoreComplete();
							}
							//最后一页
							if (mwPage.isOver()) {
								mStudyLive2CourseAdapter.getLoadMoreModule().loadMoreEnd();
							}
						} else {
							MultiStateUtils.toError(msv);
						}
						// The refresh layout is told success even when the page entity was missing
						// and the error view is showing.
						mSmartRefreshUtils.success();
						return true;
					}

					@Override
					public boolean onFail(int code, String message) {
						mSmartRefreshUtils.fail();
						mStudyLive2CourseAdapter.getLoadMoreModule().loadMoreFail();
						// currPage advances only on success, so it is still 1 when the first page
						// fails; only then does the error view replace the list, and a failed
						// later page keeps the items already loaded.
						if (currPage == 1) {
							MultiStateUtils.toError(msv);
						}
						return true;
					}

					@Override
					public boolean onError(Throwable e) {
						mSmartRefreshUtils.fail();
						mStudyLive2CourseAdapter.getLoadMoreModule().loadMoreFail();
						if (currPage == 1) {
							MultiStateUtils.toError(msv);
						}
						return true;
					}
				});
				break;
			case 13136:
				//最近直播
				handleRequestResult(resultCode, result, new OnHandleResult<DataMWBannerEntity>() {
					@Override
					public boolean onSuccess(Result<DataMWBannerEntity> result) {
						List<MWCourse> mwCourseList = result.getData().getLive();
						if (mwCourseList != null && mwCourseList.size() > 0) {
							mLlLive.setVisibility(View.VISIBLE);
							mLiveRecentAdapter.setNewInstance(mwCourseList);
						} else {
							mLlLive.setVisibility(View.GONE);
						}
						return true;
					}
				});
				break;
		}
	}
}
