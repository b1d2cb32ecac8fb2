/*
 * Rejects pasted or multi-character input containing emoji in a ContainsEmojiEditText:
 * beforeTextChanged saves the current text and cursor, and onTextChanged restores the saved text
 * with a toast when the inserted span holds emoji. The restoringText flag marks that setText so
 * its own callbacks neither overwrite the saved text nor recheck; the next onTextChanged clears
 * it.
 */
package com.welvotec.quanminyao.View;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.welvotec.quanminyao.Tools.ToastHelper;

class EmojiInputWatcher implements TextWatcher
{
	final ContainsEmojiEditText editText;

    EmojiInputWatcher(ContainsEmojiEditText editText) {
        this.editText = editText;
    }
    
	public void afterTextChanged(Editable s)
	{
	}
	public void beforeTextChanged(CharSequence s, 
		int start, int count, int after)
	{
		if (!editText.restoringText)
		{
			editText.savedSelection = editText.getSelectionEnd();
			editText.previousText = s.toString();
		}
	}
	public void onTextChanged(CharSequence s, 
		int start, int before, int count)
	{
		if (!editText.restoringText)
		{
			// Single-char insertions are not checked. The inserted chars are read starting at the
			// start position of the change.
			if (count >= 2)
			{
				CharSequence input = s.subSequence(start, start + count);
				if(ContainsEmojiEditText.containsEmoji(input.toString()))
				{
					editText.restoringText = true;
					ToastHelper.showToast(editText.context.getApplicationContext(), "不支持输入Emoji表情符号");
					// Puts the cursor at the end of the restored text.
					editText.setText(editText.previousText);
					CharSequence text = editText.getText();
					if (text instanceof Spannable)
					{
						Selection.setSelection((Spannable) text, text.length());
					}
				}
			}
		}
		else
		{
			editText.restoringText = false;
		}
	}
}
