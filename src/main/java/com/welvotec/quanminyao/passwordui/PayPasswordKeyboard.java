/*
 * Builds a six-digit password keypad from the item_paypassword layout and exposes its root view
 * through getView for a caller to place. Each key click reaches onClick, which maps the view id to
 * a PayKeyboardKey constant. handleKey then updates inputList, the digits entered so far, and
 * refreshBoxes copies that list into the six boxes. Cancel calls listener.onCancel on every press,
 * while sure calls onComplete with the joined digits only once six are entered and otherwise shows
 * a toast. Neither callback clears the entered digits.
 */
package com.welvotec.quanminyao.passwordui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.ToastHelper;

import java.util.ArrayList;

public class PayPasswordKeyboard implements View.OnClickListener {
	private View view;
	private TextView cancelView;
	private TextView sureView;
	private TextView box1;
	private TextView box2;
	private TextView box3;
	private TextView box4;
	private TextView box5;
	private TextView box6;
	private TextView titleView;
	
	private ImageView oneButton;
	private ImageView twoButton;
	private ImageView threeButton;
	
	private ImageView fourButton;
	private ImageView fiveButton;
	private ImageView sixButton;
	
	private ImageView sevenButton;
	private ImageView eightButton;
	private ImageView nineButton;

	private ImageView zeroButton;
	
	private ImageView deleteButton;
	
	private Context context;
	/**
	 * Holds from zero to six single-character labels in press order; handleKey keeps the size at
	 * six or fewer.
	 */
	private ArrayList<String> inputList = new ArrayList<String>();


	/**
	 * Both methods are called directly from the click handling, on the thread that delivers the
	 * click.
	 */
	public interface PasswordListener {
		void onComplete(String pwd);
		void onCancel();
	}
	
	private PasswordListener listener;

	public PayPasswordKeyboard(String title,Context context, PasswordListener listener) {
		init(title, context,listener);
	}
	
	/**
	 * A static factory taking the same arguments as the constructor.
	 */
	public static PayPasswordKeyboard create(String title,Context context,PasswordListener listener){
		return new PayPasswordKeyboard(title, context,listener);
	}

	/**
	 * Because init is public, calling it again inflates a fresh view and rebinds every widget
	 * while keeping inputList. Binding must come before setText and the listeners, which use the
	 * bound fields.
	 */
	public void init(String title,Context context, PasswordListener listener) {
		this.listener = listener;
		this.context = context;
		view = View.inflate(context, R.layout.item_paypassword, null);
		bindViews(view);
		titleView.setText(title);
		setClickListeners();
	}

	/**
	 * Each cast assumes the layout's view of that id has this type. A missing id leaves the field
	 * null, so setClickListeners would throw a NullPointerException.
	 */
	private void bindViews(View containerView) {

		deleteButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_del);
		
		zeroButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_zero);

		oneButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_one);
		twoButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_two);
		threeButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_three);

		fourButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_four);
		fiveButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_five);
		// The six key's id is pay_keyboard_sex, and onClick matches the same id.
		sixButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_sex);

		sevenButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_seven);
		eightButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_eight);
		nineButton = (ImageView) containerView
				.findViewById(R.id.pay_keyboard_nine);
		

		cancelView = (TextView) containerView.findViewById(R.id.pay_cancel);
		sureView = (TextView) containerView.findViewById(R.id.pay_sure);

		box1 = (TextView) containerView.findViewById(R.id.pay_box1);
		box2 = (TextView) containerView.findViewById(R.id.pay_box2);
		box3 = (TextView) containerView.findViewById(R.id.pay_box3);
		box4 = (TextView) containerView.findViewById(R.id.pay_box4);
		box5 = (TextView) containerView.findViewById(R.id.pay_box5);
		box6 = (TextView) containerView.findViewById(R.id.pay_box6);
		
		titleView = (TextView) containerView.findViewById(R.id.pay_title);

	}


	/**
	 * All thirteen views share this object as their listener, and onClick tells them apart by view
	 * id.
	 */
	private void setClickListeners() {
		deleteButton.setOnClickListener(this);
		zeroButton.setOnClickListener(this);
		oneButton.setOnClickListener(this);
		twoButton.setOnClickListener(this);
		threeButton.setOnClickListener(this);
		fourButton.setOnClickListener(this);
		fiveButton.setOnClickListener(this);
		sixButton.setOnClickListener(this);
		sevenButton.setOnClickListener(this);
		eightButton.setOnClickListener(this);
		nineButton.setOnClickListener(this);

		cancelView.setOnClickListener(this);
		sureView.setOnClickListener(this);
	}

	private void handleKey(PayKeyboardKey key) {
		if (key.getType() == PayKeyboardKey.TYPE_DIGIT) {
			// Once six digits are held, further digit presses are ignored without feedback.
			if (inputList.size() < 6) {
				inputList.add(key.getLabel());
				refreshBoxes();
			}
		} else if (key.getType() == PayKeyboardKey.TYPE_DELETE) {
			if (inputList.size() > 0) {
				// remove by position, not by value, so repeated digits delete the last one
				inputList.remove(inputList.size() - 1);
				refreshBoxes();
			}
		} else if (key.getType() == PayKeyboardKey.TYPE_CANCEL) {
			// The entered digits stay in inputList after cancelling.
			listener.onCancel();
		} else if (key.getType() == PayKeyboardKey.TYPE_SURE) {
			// The size never exceeds six, so this test passes only at exactly six. For example,
			// pressing 1 to 6 in order yields "123456".
			if(inputList.size() >= 6){
				String pwd = "";
				for(int i = 0; i < inputList.size(); i++){
					pwd += inputList.get(i);
				}
				listener.onComplete(pwd);
			}else{
				// Uses the context given at construction.
				ToastHelper.showToast(context, "提现密码必须6位");
			}
			
		}
	}

	/**
	 * Box n shows element n-1 when present and is blank otherwise. With three digits held, boxes 1
	 * to 3 show them and boxes 4 to 6 are blank. The digits are shown as entered, not masked.
	 */
	private void refreshBoxes() {
		if(inputList.size() == 0){
			box1.setText("");
			box2.setText("");
			box3.setText("");
			box4.setText("");
			box5.setText("");
			box6.setText("");
		}else if(inputList.size() == 1){
			box1.setText(inputList.get(0));
			box2.setText("");
			box3.setText("");
			box4.setText("");
			box5.setText("");
			box6.setText("");
		}else if(inputList.size() == 2){
			box1.setText(inputList.get(0));
			box2.setText(inputList.get(1));
			box3.setText("");
			box4.setText("");
			box5.setText("");
			box6.setText("");
		}else if(inputList.size() == 3){
			box1.setText(inputList.get(0));
			box2.setText(inputList.get(1));
			box3.setText(inputList.get(2));
			box4.setText("");
			box5.setText("");
			box6.setText("");
		}else if(inputList.size() == 4){
			box1.setText(inputList.get(0));
			box2.setText(inputList.get(1));
			box3.setText(inputList.get(2));
			box4.setText(inputList.get(3));
			box5.setText("");
			box6.setText("");
		}else if(inputList.size() == 5){
			box1.setText(inputList.get(0));
			box2.setText(inputList.get(1));
			box3.setText(inputList.get(2));
			box4.setText(inputList.get(3));
			box5.setText(inputList.get(4));
			box6.setText("");
		}else if(inputList.size() == 6){
			box1.setText(inputList.get(0));
			box2.setText(inputList.get(1));
			box3.setText(inputList.get(2));
			box4.setText(inputList.get(3));
			box5.setText(inputList.get(4));
			box6.setText(inputList.get(5));
		}
		
	}

	public View getView() {
		return view;
	}
	
	@Override
	public void onClick(View v) {
		// A view whose id is not listed causes no action.
		switch (v.getId()) {
		case R.id.pay_cancel:
			handleKey(PayKeyboardKey.KEY_CANCEL);
			break;
		case R.id.pay_sure:
			handleKey(PayKeyboardKey.KEY_SURE);
			break;
		case R.id.pay_keyboard_one:
			handleKey(PayKeyboardKey.KEY_ONE);
			break;
		case R.id.pay_keyboard_two:
			handleKey(PayKeyboardKey.KEY_TWO);
			break;
		case R.id.pay_keyboard_three:
			handleKey(PayKeyboardKey.KEY_THREE);
			break;
		case R.id.pay_keyboard_four:
			handleKey(PayKeyboardKey.KEY_FOUR);
			break;
		case R.id.pay_keyboard_five:
			handleKey(PayKeyboardKey.KEY_FIVE);
			break;
		case R.id.pay_keyboard_sex:
			handleKey(PayKeyboardKey.KEY_SIX);
			break;
		case R.id.pay_keyboard_seven:
			handleKey(PayKeyboardKey.KEY_SEVEN);
			break;
		case R.id.pay_keyboard_eight:
			handleKey(PayKeyboardKey.KEY_EIGHT);
			break;
		case R.id.pay_keyboard_nine:
			handleKey(PayKeyboardKey.KEY_NINE);
			break;
		case R.id.pay_keyboard_zero:
			handleKey(PayKeyboardKey.KEY_ZERO);
			break;
		case R.id.pay_keyboard_del:
			handleKey(PayKeyboardKey.KEY_DELETE);
			break;
		}
	}

}
