/*
 * Plain mutable holder of four text values and a quantity string; ThrownItem.hit sends it as the
 * Message payload. quantity starts as "0", while the four text fields stay null until they are
 * set.
 */
package com.welvotec.quanminyao.game;

public class ItemInfo {
	String firstText;
	String secondText;
	String thirdText;
	String fourthText;
	String quantity = "0";

	public String getSecondText() {
		return secondText;
	}

	public String getFirstText() {
		return firstText;
	}

	public void setFirstText(String firstText) {
		this.firstText = firstText;
	}

	public void setSecondText(String secondText) {
		this.secondText = secondText;
	}

	public String getThirdText() {
		return thirdText;
	}

	public void setThirdText(String thirdText) {
		this.thirdText = thirdText;
	}

	public String getFourthText() {
		return fourthText;
	}

	public void setFourthText(String fourthText) {
		this.fourthText = fourthText;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}
}
