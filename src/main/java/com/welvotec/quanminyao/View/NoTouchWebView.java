/*
 * A WebView whose onTouchEvent always returns false, so it never consumes touches and they go back
 * to the parent views.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/** 
 * 重写不能触摸WebView 去除触摸事件
 */
public class NoTouchWebView extends WebView {

  public NoTouchWebView(Context context,AttributeSet attrs) {
    super(context,attrs);
  }
  
  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    return false;
  }

}
