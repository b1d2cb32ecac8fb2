package com.welvotec.quanminyao.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验：returns "" for a valid mainland ID card number, otherwise the message to show.
 * An 18-digit number has a birth date (yyyyMMdd) at 7-14 and ends in the ISO 7064 check
 * character; the older 15-digit form has a yyMMdd birth date at 7-12.
 */
public class IdCardChecker {
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static String check(String idCard) {
		String id = idCard == null ? "" : idCard.trim().toUpperCase(Locale.US);
		if (id.length() != 15 && id.length() != 18) {
			return "身份证号码长度应为15位或18位!";
		}
		if (!id.matches(id.length() == 15 ? "\\d{15}" : "\\d{17}[\\dX]")) {
			return "身份证号码格式不正确!";
		}
		String birth = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
		format.setLenient(false);
		try {
			Date date = format.parse(birth);
			if (date.after(new Date()) || date.before(format.parse("19000101"))) {
				return "身份证号码出生日期不正确!";
			}
		} catch (ParseException e) {
			return "身份证号码出生日期不正确!";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
				return "身份证号码校验位不正确!";
			}
		}
		return "";
	}

	public static String checkIdCard(String idCard) {
		return check(idCard);
	}
}
