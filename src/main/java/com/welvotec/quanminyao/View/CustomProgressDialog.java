/*
 * Loading dialog built from a layout with an animated image and a message text. The static show
 * method creates a centered, non-cancelable instance with that layout but does not display it. The
 * frame animation starts on every focus change of the window. setLoadingMessage fills the text,
 * and setLoadingTitle changes nothing; both return this for chaining.
 */
package com.welvotec.quanminyao.View;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;

import com.welvotec.quanminyao.R;

/**
 *    
 * 自定义<br>
 * 向外提供方法：<br>
 * show(Context context)： 设置弹出窗口Context<br>
 * setLoadingTitle(String msg)： 不做修改，直接返回当前实例<br>
 * setLoadingMessage(String msg)： 设置弹出窗口中loading信息<br>
 * 
 */
public class CustomProgressDialog extends Dialog {
    private Context context = null;

    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 
     * 设置弹出窗口Context
     */
    public static CustomProgressDialog show(Context context){
        CustomProgressDialog dialog = new CustomProgressDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.customprogressdialog);
        // Gravity is set on the window's own attributes object, so the dialog is centered on
        // screen.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The image is missing if the layout has not been set, so the method returns early; its
        // background must be an AnimationDrawable, or the cast fails.
        ImageView imageView = (ImageView)findViewById(R.id.loadingImageView);
        if(null == imageView){
            return;
        }

        AnimationDrawable drawable = (AnimationDrawable)imageView.getBackground();
        // Started once the window exists and started again on each later focus change.
        drawable.start();
    }

    /**
     * 
     * 不做修改，直接返回当前实例
     */
    public CustomProgressDialog setLoadingTitle(String msgStr){
    	
        return this;
    }
    
    /**
     * 
     * 设置弹出窗口中loading信息
     */
    public CustomProgressDialog setLoadingMessage(String msgStr){
        // Returns null before the content is set, in which case the message is skipped. Text goes
        // through BrandTextView.setText, so digits in the message are shown bold.
        BrandTextView tvMsg = (BrandTextView)findViewById(R.id.id_tv_loadingmsg);
        if(tvMsg != null){
            tvMsg.setText(msgStr);
        }

        return this;
    }
}
