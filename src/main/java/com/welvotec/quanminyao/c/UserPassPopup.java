/*
 * Shows a full-width, focusable popup from the popup_userpass layout where the user types a login
 * password. The confirm button's UserPassSureListener checks the length and hands the text to the
 * OnPasswordEnteredListener given to the constructor. The cancel button only dismisses, and
 * UserPassTouchListener dismisses on a release above the pop_title view. The listeners reach
 * contentView, passwordInput and callback through package-private fields.
 */
package com.welvotec.quanminyao.c;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvotec.quanminyao.R;

/**
 * 弹出框，输入用户登陆密码
 */
public class UserPassPopup extends PopupWindow {

    View contentView;
    EditText passwordInput;
    private TextView sureButton;
    private TextView cancelButton;

    /**
     * May be null; in that case the confirm button does nothing at all.
     */
    OnPasswordEnteredListener callback;

    public UserPassPopup(Context context, OnPasswordEnteredListener callback) {
        super(context);
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popup_userpass, null);
        passwordInput = (EditText) contentView.findViewById(R.id.pop_edittext_userpass);
        // These modes let the popup interact with the soft keyboard for the password field, and
        // resize the window when the keyboard appears.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        sureButton = (TextView) contentView.findViewById(R.id.pop_userpass_sure);
        cancelButton = (TextView) contentView.findViewById(R.id.pop_userpass_cancel);
        cancelButton.setOnClickListener(new UserPassCancelListener(this));
        sureButton.setOnClickListener(new UserPassSureListener(this, context));
        setContentView(contentView);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        contentView.setOnTouchListener(new UserPassTouchListener(this));
    }

    /**
     * 密码输入完回调
     */
    public interface OnPasswordEnteredListener {
        /**
         * Receives the raw typed text only when it is 4 to 22 characters long, just before the
         * popup is dismissed.
         */
        public void onPasswordEntered(String password);
    }

}
