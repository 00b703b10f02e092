/*
 * Shows the courses inside one package as a two-column grid with pull-to-refresh. start() passes
 * the course id, college id and name as extras, and initViews reads them back, builds the grid
 * through RefreshRecycleViewManager and asks UserPresenter for the course info. onRequestResult
 * feeds the package's sub-course list into the same manager, or reports an empty or error status
 * instead. Tapping a card either opens playback or, for outer courses of any type other than
 * video, shows a PC-only notice dialog. PackageCourseAdapter sizes each card's image from the
 * screen width and labels live courses with their state.
 */
package com.tellelor.venus.mvp.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xh.basic_core.base.OnHandleResult;
import com.xh.basic_ui.dialog.TipDialog;
import com.xh.basic_ui.helper.RefreshRecycleViewManager;
import com.xh.basic_ui.itemdecoration.grid.GridLayoutSpaceEqualItemDecoration;
import com.xh.basic_ui.widget.RefreshRecycleView;
import com.xh.basic_utils.display.DisplayInfoUtils;
import com.xh.basic_utils.listener.SimpleCallback;
import com.xh.repository.entity.MWCourse;
import com.xh.repository.net.Result;
import com.tellelor.venus.R;
import com.tellelor.venus.base.XHBaseActivity;
import com.tellelor.venus.helper.BigDecimalHelper;
import com.tellelor.venus.helper.ImageLoader;
import com.tellelor.venus.helper.UserHelper;
import com.tellelor.venus.mvp.model.UserModel;
import com.tellelor.venus.mvp.presenter.UserPresenter;
import com.tellelor.venus.utils.IntentInsideUtils;

import java.math.BigDecimal;
import java.util.List;

public class PackageCourseListActivity extends XHBaseActivity
{

    @BindView(R.id.rcl_container)
    RefreshRecycleView mRefreshRecycleView;

    private RefreshRecycleViewManager<MWCourse, BaseViewHolder, PackageCourseAdapter> mRecycleManager;

    /**
     * Read once from UserHelper in initViews and reused by every refresh; it is not read again
     * while this screen stays open.
     */
    private int mUid;
    private int mCollegeId;
    private int mCourseId;
    private String mTitle;

    private UserPresenter mUserPresenter;

    /**
     * The extra keys here must match the ones read in initViews, where courseName lands in mTitle
     * and a missing int extra reads back as 0.
     */
    public static void start(Context context, int courseId, String courseName, int collegeId)
    {
    	Intent intent = new Intent(context, PackageCourseListActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("collegeId", collegeId);
        intent.putExtra("courseName", courseName);
    	context.startActivity(intent);
    }

	@Override
	protected int attachLayoutRes() {
		return R.layout.activity_package_courses;
	}
    
    @Override
    public int getStatusBarColorResId(){
        return R.drawable.bg_status_bar_white;
    }
    
    @Override
    public boolean needChangeStatusBarColor(){
        return true;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        // These ids are the only inputs to both the first query and every pull-to-refresh query.
        mUid = UserHelper.getInstance().getUserId();
        mUserPresenter = new UserPresenter(this, new UserModel());
        mCollegeId = getIntent().getIntExtra("collegeId", 0);
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mTitle = getIntent().getStringExtra("courseName");

        setToolbarAndTitle("套餐详情");

        // Two columns scrolling vertically; PackageCourseAdapter sizes each image to half the
        // screen minus 30dp to fit this layout.
        mRecycleManager = new RefreshRecycleViewManager<MWCourse, BaseViewHolder, PackageCourseAdapter>(mRefreshRecycleView, new GridLayoutManager(PackageCourseListActivity.this, 2, LinearLayoutManager.VERTICAL, false));
        mRefreshRecycleView.setItemAnimator(new DefaultItemAnimator());
        mRefreshRecycleView.addItemDecoration(new GridLayoutSpaceEqualItemDecoration.Builder().setSpaceSize(10).build());
        // Supplies the manager's adapter; each call wraps the given list in a new
        // PackageCourseAdapter.
        mRecycleManager.setAdapterCreate(new RefreshRecycleViewManager.IAdapterCreate<MWCourse, BaseViewHolder, PackageCourseAdapter>() {

            @Override
            public PackageCourseAdapter create(List<MWCourse> data) {
                return new PackageCourseAdapter(data);
            }

        });
        mRecycleManager.addRefreshListener(new OnRefreshListener()
        {

            @Override
            public void onRefresh(RefreshLayout refreshLayout)
            {
                // Sets status 3 before re-running the same query as the first load;
                // onRequestResult later reports 0, 1 or 2 through onDataLoadFinish.
                mRecycleManager.setCurrentStatus(3);
                mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);
            }
        });
        mRecycleManager.addOnItemClickListener(new OnItemClickListener()
       {

           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               MWCourse course = (MWCourse) adapter.getItem(position);
               // A null or empty outer id goes straight to playback with sell type 2 (else
               // branch); with an outer id, only type "video" plays, and every other type gets the
               // dialog.
               if (!TextUtils.isEmpty(course.getOuter_course_id())) {
                   String outerCourseType = course.getOuter_course_type();
                   switch (outerCourseType) {
                       case "video":
                           IntentInsideUtils.skipPlayWithSellType(PackageCourseListActivity.this, course, 2);
                           break;
                       default:
                           // 外部互动课程仅支持PC端学习
                           TipDialog.with(PackageCourseListActivity.this)
                                   .message("该课程内容涉及到互动操作，移动端和PAD端无法获得完整体验，目前仅提供PC端学习功能，请使用网页浏览器登录PC端进行学习。")
                                   .onYes(new SimpleCallback<Void>() {

                                       // Empty callback: pressing yes triggers no further action
                                       // here.
                                       @Override
                                       public void onResult(Void result) {

                                       }

                                   })
                                   .singleYesBtn()
                               .show();
                           break;
                   }
               } else {
                   IntentInsideUtils.skipPlayWithSellType(PackageCourseListActivity.this, course, 2);
               }
           }
           
       });
        // 获取网络数据
        mUserPresenter.queryVideoCourseInfo(mUid, mCourseId, mCollegeId);

    }
	
	 /**
	  * Handles only request code 8765; results for any other code fall through the switch
	  * untouched. The loading dialog is dismissed before the result is inspected, so it closes on
	  * success and failure alike.
	  */
	 @Override
	 public <T> void onRequestResult(int requestCode, int resultCode, Result<T> result)
	 {
		 switch (requestCode)
		 {
	     	case 8765:
	     	{
	     		dismissLoadingDialog();
	            handleRequestResult(resultCode, result, new OnHandleResult<MWCourse>()
	        	{

	                @Override
	                public boolean onSuccess(Result<MWCourse> result)
	            	{
	            		// A missing payload and an empty package list end alike, with no data and
	            		// status 2; only a non-empty list is passed, with status 0. Every branch
	            		// returns true.
	            		MWCourse data = result.getData();
	            		if(data != null)
	            		{
	            			List<MWCourse> packageCoruseList = data.getPackageCoruseList();
	            			if(packageCoruseList != null && packageCoruseList.size() > 0)
	            			mRecycleManager.onDataLoadFinish(packageCoruseList, 0);
	            			else
	            			mRecycleManager.onDataLoadFinish(null, 2);
	            		}
	            		else
	            			mRecycleManager.onDataLoadFinish(null, 2);
	                    return true;
	                }

	            	@Override
	                public boolean onFail(int errorCode, String reason)
	            	{
	            		// Error code 201 gets the same status 2 as an empty list and returns true;
	            		// any other code shows status 1 and returns false.
	            		if(errorCode == 201)
	            		{
	            			mRecycleManager.onDataLoadFinish(null, 2);
	            			return true;
	            		}
	            		mRecycleManager.onDataLoadFinish(null, 1);
	                	return false;
	            	}
	            	
	                @Override
	                public boolean onError(Throwable throwable)
	            	{
	                	// Sets status 1, the same as a failure other than 201, then leaves the
	                	// return value to the interface's default onError.
	                	mRecycleManager.onDataLoadFinish(null, 1);
	                	return super.onError(throwable);
	                }
	            });
	     		break;
	     	}
		 }
	 }
	 
	 /**
	  * Static, so it holds no reference to the activity; it reaches a Context only through
	  * getContext().
	  */
	 private static class PackageCourseAdapter extends BaseQuickAdapter<MWCourse, BaseViewHolder>
	 {
		 
		 /**
		  * Half the screen width after subtracting 30dp, computed once per adapter. Example: a
		  * 1080 px wide screen where dp2px(30) is 90 gives (1080 - 90) / 2 = 495 px.
		  */
		 private int mImgWidth = (int) ((DisplayInfoUtils.getInstance().getWidthPixels() 
					- DisplayInfoUtils.getInstance().dp2px(30.0f)) / 2.0f);

		public PackageCourseAdapter(final List<MWCourse> courses)
		{
			super(R.layout.item_package_course_list, courses);
		}

		@Override
		protected void convert(BaseViewHolder helper, MWCourse item)
		{
			ImageView logoImageView = helper.getView(R.id.iv_video);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logoImageView.getLayoutParams();
            params.width = mImgWidth;
            // Keeps a 342:200 aspect with integer division: 495 * 200 / 342 = 99000 / 342,
            // truncated to 289 px.
            params.height = (int) (mImgWidth * 200 / 342);
            logoImageView.setLayoutParams(params);
            helper.setText(R.id.tv_video, item.getName());
            // A non-null price that passes the helper's check shows as ¥ plus BigDecimal.toString,
            // so 99.00 prints as ¥99.00; null, or anything failing the check, shows 免费.
            BigDecimal currentprice = item.getCurrentprice();
            if (currentprice != null && BigDecimalHelper.greaterThanToZeroBigDecimal(currentprice))
				helper.setText(R.id.tv_price, "¥"+currentprice);
            else
				helper.setText(R.id.tv_price, "免费");
			ImageLoader.loadFitCenter(getContext(), item.getInfoLogo(), logoImageView, R.drawable.default_image_horizontal);
			// The VIP badge and the price label are switched off for every item, whatever values
			// were set above.
			helper.setVisible(R.id.iv_vip, false);
			helper.setGone(R.id.tv_price, true);
			// Only sell type "LIVE", matched exactly and case-sensitively, shows the live-state
			// label. Values 1, 2 and 3 each set its text and background, and any other value sets
			// neither.
			if (item.getSellType().equals("LIVE")) {
				helper.setGone(R.id.tv_live_state, false);
				int livePlayStau = item.getLivePlayStau();
				switch (livePlayStau) {
					case 1: // 即将直播
							helper.setText(R.id.tv_live_state, "即将直播");
							helper.setBackgroundResource(R.id.tv_live_state, R.drawable.bg_shape_package_live_state_notice_label);
							break;
					case 2: // 正在直播
							helper.setText(R.id.tv_live_state, "正在直播");
							helper.setBackgroundResource(R.id.tv_live_state, R.drawable.bg_shape_package_live_state_live_label);
							break;
					case 3: // 直播回看
							helper.setText(R.id.tv_live_state, "直播回看");
							helper.setBackgroundResource(R.id.tv_live_state, R.drawable.bg_shape_package_live_state_review_label);
							break;
				}
			} else {
				helper.setGone(R.id.tv_live_state, true);
			}
		}
	 }
}
