/*
 * The constructor parses the raw result once, and each getter returns its stored part. A null
 * input or a missing key gives "", so the getters never return null.
 */
package com.welvotec.quanminyao.Tools;

/**
 * The Alipay pay() result string, "resultStatus={..};memo={..};result={..}", split into its parts.
 */
public class PayResult {
	private String resultStatus;
	private String memo;
	private String result;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			rawResult = "";
		}
		resultStatus = getValue(rawResult, "resultStatus");
		memo = getValue(rawResult, "memo");
		result = getValue(rawResult, "result");
	}

	private static String getValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		if (start < 0) {
			return "";
		}
		start += prefix.length();
		// A part ends at the next "};". The last part has none, so it ends at the final "}". For
		// "a={x};memo={};result={y}", memo gives "" and result gives "y".
		int end = content.indexOf("};", start);
		if (end < 0) {
			end = content.lastIndexOf("}");
		}
		return end < start ? "" : content.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}

	public String getResult() {
		return result;
	}
}
