/*
 * Hosts two child activities, CrowdfundingOpenShiWuActivity and CrowdfundingOpenRedBaoActivity, as
 * the pages of a ViewPager. A LocalActivityManager starts each child and takes its decor view as
 * the page. The tab labels jump the pager to their page, and PageChangeListener slides a cursor
 * image under the selected tab. Resume, pause and destroy are forwarded to the manager so the
 * embedded activities follow this one's lifecycle. The header buttons either finish the screen or
 * open CrowdfundingJiLusActivity.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotec.quanminyao.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我发起的众筹主界面：使用ViewPager实现功能模块之间的切换
 */
public class CrowdfundingOpensActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Created in onCreate with this activity as parent; true puts the manager in single-activity
	 * mode.
	 */
	private LocalActivityManager manager = null;
	private ViewPager viewPager;
	/**
	 * Left margin that centers the cursor image within the left half of the screen; set in
	 * initCursor.
	 */
	private int offset = 0;//动画图片偏移量
	private TextView tabOneView, tabTwoView, tabThreeView;//三个tab
	private ImageView cursorImage;// 动画图片
	private ImageView backImage,myOpenImage;
	private int bitmapWidth;// 动画图片宽度
	private int currentIndex = 0;// 当前页卡编号
	/**
	 * Decor views of the embedded activities in tab order, so a list index equals the tab index
	 * used by TabClickListener.
	 */
	List<View> pageViews = new ArrayList<View>();
	private Context context; // 得到上下文句柄
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_crowdfundingopens);
		
		context = this;
		manager = new LocalActivityManager(this, true);
		// Must come before createTabView, since the manager can only start children after it has
		// been created.
		manager.dispatchCreate(savedInstanceState);//activity Manager需要通过该方法来执行一些生命周期的方法

		initMyOpenButton();
		
		// Must run before initPager: PageChangeListener computes offset2 from offset and
		// bitmapWidth when it is constructed, and they would still be 0 otherwise.
		initCursor();
		
		initTabs();
		
		initPager();
	}
	
	/**
	 * 我发起的记录 按钮初始化
	 */
	private void initMyOpenButton() {
		myOpenImage = (ImageView)findViewById(R.id.crowdfunding_myopenimage);//我发起的记录 按钮
		myOpenImage.setOnClickListener(this);
		
	}
	
	/**
	 * 动画图片初始化
	 */
	private void initCursor() {
		cursorImage = (ImageView)findViewById(R.id.crowdfunding_jilu_image);
		bitmapWidth = BitmapFactory.decodeResource(getResources(), R.drawable.bg_selected).getWidth();// 获取图片宽度
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int screenWidth = metrics.widthPixels;// 获取分辨率宽度
		// Example: a 720 px screen and a 120 px cursor give (360 - 120) / 2 = 120, which centers
		// the cursor under the first tab.
		offset = (int) ((screenWidth / 2.0f - bitmapWidth) / 2);
		// 设置动画初始位置
		Matrix cursorMatrix = new Matrix();
		// Places the cursor under tab one to start, matching currentIndex 0.
		cursorMatrix.postTranslate(offset, 0);
		cursorImage.setImageMatrix(cursorMatrix);
		
		backImage = (ImageView)findViewById(R.id.imageview_back);
		backImage.setOnClickListener(this);
	}
	
	/**
	 * Tab初始化
	 */
	private void initTabs(){
		tabOneView = (TextView) findViewById(R.id.textopen_01);
		tabTwoView = (TextView) findViewById(R.id.textopen_02);
		
		// The indices 0 and 1 must match the order of pageViews in initPager.
		tabOneView.setOnClickListener(new TabClickListener(0));
		tabTwoView.setOnClickListener(new TabClickListener(1));
	}
	
	/**
	 * Tabs的点击事件
	 *
	 */
	private class TabClickListener implements View.OnClickListener {
		private int tabIndex;

		public TabClickListener(int tabIndex) {
			this.tabIndex = tabIndex;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(tabIndex);
		}
	}

	//初始化ViewPager
	private void initPager(){
		viewPager = (ViewPager)findViewById(R.id.crowdfunding_jilu_pager);
		
		// Each child activity is started under its own id ("1", "2") and becomes one pager page.
		Intent intent1 = new Intent(context, CrowdfundingOpenShiWuActivity.class);				
		View view1 = createTabView("1",intent1);

		Intent intent2 = new Intent(context, CrowdfundingOpenRedBaoActivity.class);
		View view2 = createTabView("2",intent2);
				
		pageViews.add(view1);
		pageViews.add(view2);
		
		TabPagerAdapter pagerAdapter = new TabPagerAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(currentIndex);
		viewPager.setOnPageChangeListener(new PageChangeListener());
	}
	
	/**
	 * 创建页面，以Activity的形式
	 */
	private View createTabView(String id,Intent intent){
		// The window the manager returns for the started child provides the page's root view.
		return manager.startActivity(""+id + "", intent).getDecorView();
	}
	
	/**
	 * ViewPager的事件监听器
	 *
	 */
	private class PageChangeListener implements ViewPager.OnPageChangeListener {
		// 页卡1 -> 页卡2 偏移量
		private int offset2 = (offset * 2) + bitmapWidth;

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
		}

		@Override
		public void onPageSelected(int index) {
			Animation animation = null;
			switch (index) {
			// 切换至页卡1
			case 0:
				
				// Both animations move relative to the matrix start position. Going back to page 0
				// animates from offset2 to 0.
				animation = new TranslateAnimation(offset2, 0, 0, 0);
				break;
			// 切换至页卡2
			case 1:

				animation = new TranslateAnimation(0, offset2, 0, 0);
				break;
			default:
				break;
			}
			currentIndex = index;
			// Fill-after keeps the cursor at the end position once the animation stops, since the
			// image matrix itself never moves.
			animation.setFillAfter(true);
			animation.setDuration(300);
			cursorImage.startAnimation(animation);
		}
	}
	
	/**
	 * 初始化自定义PageAdapter
	 *
	 */
	private class TabPagerAdapter extends android.support.v4.view.PagerAdapter {
		private List<View> views = new ArrayList<View>();

		public TabPagerAdapter(List<View> views) {
			 this.views = views;
		}

		/**
		 * Only detaches the view; the list keeps it, so instantiateItem can re-add the same
		 * instance later.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager)container).removeView(views.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// Pages are keyed by the view itself, since instantiateItem returns the view it added.
			return view == object;
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			 ((ViewPager) container).addView(views.get(position));
			 return views.get(position);
		}

		@Override
		public void finishUpdate(View container) {
			
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			
		}

		@Override
		public Parcelable saveState() {
			// Nothing is saved, so the pager keeps no adapter state across recreation.
			return null;
		}

		
	}



	@Override
	protected void onResume() {
		super.onResume();
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// isFinishing tells the manager whether the child activities should finish too, or only
		// pause.
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){		
		case R.id.imageview_back:
			finish();
			break;
		case R.id.crowdfunding_myopenimage:
			Intent myopenintent = new Intent(CrowdfundingOpensActivity.this, CrowdfundingJiLusActivity.class);
			// The extra key is spelled "falg" and its value is "2"; the receiving screen must read
			// that same key.
			myopenintent.putExtra("falg", "2");
			startActivity(myopenintent);
			break;
		}
		
	}

}
