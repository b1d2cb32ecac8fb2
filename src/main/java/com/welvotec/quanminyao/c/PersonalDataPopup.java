/*
 * Builds a full-width, wrap-height, focusable popup from the pop_personaldata layout, with album,
 * camera and remove text buttons and a transparent background. The album and camera buttons share
 * the single listener passed in by the caller. The remove button gets a DismissOnClickListener
 * that only closes the popup. A PersonalDataTouchListener on the root view closes the popup when a
 * touch is released above the pop_layout view.
 */
package com.welvotec.quanminyao.c;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvotec.quanminyao.R;

/**
 * 个人资料弹出框（相册/拍照）
 */
public class PersonalDataPopup extends PopupWindow {

    View contentView;

    private TextView removeButton;
    private TextView albumButton;
    private TextView cameraButton;

    public PersonalDataPopup(Activity activity, View.OnClickListener cameraAlbumListener) {
        super(activity);

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.pop_personaldata, null);

        removeButton = (TextView) contentView.findViewById(R.id.pop_personal_remove);
        albumButton = (TextView) contentView.findViewById(R.id.pop_personal_album);
        cameraButton = (TextView) contentView.findViewById(R.id.pop_personal_camera);

        albumButton.setOnClickListener(cameraAlbumListener);
        cameraButton.setOnClickListener(cameraAlbumListener);
        removeButton.setOnClickListener(new DismissOnClickListener(this));

        setContentView(contentView);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));

        // The touch listener reads the contentView field on each touch, so that field must already
        // be set before any touch arrives, as it is here.
        contentView.setOnTouchListener(new PersonalDataTouchListener(this));
    }

}
