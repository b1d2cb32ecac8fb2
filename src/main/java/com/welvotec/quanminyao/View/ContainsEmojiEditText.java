/*
 * Edit text that registers an EmojiInputWatcher in every constructor. It offers a static check for
 * characters outside a set of allowed ranges, and a hint setter with a fixed text size.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import com.welvotec.quanminyao.Tools.DensityUtil;

public class ContainsEmojiEditText extends EditText {
	Context context;

	public ContainsEmojiEditText(Context context) {
		super(context);
		this.context = context;
		addEmojiFilter();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		addEmojiFilter();
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		addEmojiFilter();
	}

	/**
	 * Package-visible state that this class itself never reads or writes.
	 */
	int savedSelection;
	boolean restoringText;
	String previousText;

	private void addEmojiFilter() {
		this.addTextChangedListener(new EmojiInputWatcher(this));
	}

	/**
	 * 检测是否有emoji表情
	 */
	public static boolean containsEmoji(String source) {
		// Scans UTF-16 chars and returns true at the first one isValidChar rejects. An empty
		// string gives false, and a null source is not handled.
		int len = source.length();
		for (int i = 0; i < len; i++) {
			char codePoint = source.charAt(i);
			if (!isValidChar(codePoint)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 判断是否是有效字符
	 */
	private static boolean isValidChar(char codePoint) {
		// The allowed ranges leave out control chars other than tab, line feed and carriage
		// return, the surrogate block 0xD800–0xDFFF, and 0xFFFE–0xFFFF. A char is 16 bits, so the
		// last range never matches. For example, U+1F600 is stored as 0xD83D 0xDE00, both
		// rejected, so containsEmoji returns true.
		return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	/**
	 * Sets msg as the hint with one AbsoluteSizeSpan in dip over its whole length. The size is 20
	 * passed through DensityUtil.dipToPx and then pxToDip, and the hint is stored as a
	 * SpannedString copy.
	 */
	public void setHit(String msg) {

		SpannableString ss = new SpannableString(msg);
		int px = DensityUtil.dipToPx(getContext(),20.0F);
		int t = DensityUtil.pxToDip(getContext(),px);
		AbsoluteSizeSpan asp = new AbsoluteSizeSpan(t, true);
		ss.setSpan(asp, 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		SpannedString ss1 = new SpannedString(ss);
		setHint(ss1);
	}

}
