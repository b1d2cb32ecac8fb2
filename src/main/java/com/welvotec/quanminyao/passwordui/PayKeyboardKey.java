/*
 * Describes one key of the payment-password keypad as a type code plus a label. One shared
 * instance per key is held in a static field. PayPasswordKeyboard passes these to its key handler,
 * which branches on the type and, for digits, appends the label to the entered password.
 */
package com.welvotec.quanminyao.passwordui;

public class PayKeyboardKey {

	static final int TYPE_DIGIT = 1;
	static final int TYPE_DELETE = 2;
	static final int TYPE_EMPTY = 3;
	static final int TYPE_CANCEL = 4;
	static final int TYPE_SURE = 5;

	/**
	 * A digit key's label is the exact character added to the password.
	 */
	static PayKeyboardKey KEY_ONE = new PayKeyboardKey(TYPE_DIGIT, "1");
	static PayKeyboardKey KEY_TWO = new PayKeyboardKey(TYPE_DIGIT, "2");
	static PayKeyboardKey KEY_THREE = new PayKeyboardKey(TYPE_DIGIT, "3");
	static PayKeyboardKey KEY_FOUR = new PayKeyboardKey(TYPE_DIGIT, "4");
	static PayKeyboardKey KEY_FIVE = new PayKeyboardKey(TYPE_DIGIT, "5");
	static PayKeyboardKey KEY_SIX = new PayKeyboardKey(TYPE_DIGIT, "6");
	static PayKeyboardKey KEY_SEVEN = new PayKeyboardKey(TYPE_DIGIT, "7");
	static PayKeyboardKey KEY_EIGHT = new PayKeyboardKey(TYPE_DIGIT, "8");
	static PayKeyboardKey KEY_NINE = new PayKeyboardKey(TYPE_DIGIT, "9");
	static PayKeyboardKey KEY_ZERO = new PayKeyboardKey(TYPE_DIGIT, "0");
	/**
	 * For these keys only the type is consulted; their labels never reach the password.
	 */
	static PayKeyboardKey KEY_DELETE = new PayKeyboardKey(TYPE_DELETE, "del");
	static PayKeyboardKey KEY_CANCEL = new PayKeyboardKey(TYPE_CANCEL,
			"cancel");
	static PayKeyboardKey KEY_SURE = new PayKeyboardKey(TYPE_SURE, "sure");
	int type;
	private String label;

	private PayKeyboardKey(int type, String label) {
		this.type = type;
		this.label = label;
	}

	public int getType() {
		return type;
	}

	/**
	 * The setters change the shared static instances, so a change affects every later press of
	 * that key.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
