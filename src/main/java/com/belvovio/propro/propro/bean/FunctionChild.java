/*
 * Holds one matter entry under a function as snake_case string fields, each with a getter and
 * setter named after it. With no explicit constructor, the default one leaves every field null.
 */
package com.belvovio.propro.propro.bean;

public class FunctionChild {
	private String cycle_name;		//重复周期
	/**
	 * The cycle name and frequency are separate text fields; nothing derives one from the other.
	 */
	private String frequency;		//周期频率
	private String function_name;
	private String id;
	/**
	 * A count kept as text, so it must be parsed before any arithmetic, and parsing fails on
	 * non-numeric input.
	 */
	private String img_num;			//图片数
	private String matter_code;
	private String matter_name;
	/**
	 * Stored as free text with no date format enforced.
	 */
	private String rect_time;		//整改时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMatter_code() {
		return matter_code;
	}

	public void setMatter_code(String matter_code) {
		this.matter_code = matter_code;
	}

	public String getMatter_name() {
		return matter_name;
	}

	public void setMatter_name(String matter_name) {
		this.matter_name = matter_name;
	}

	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getCycle_name() {
		return cycle_name;
	}

	public void setCycle_name(String cycle_name) {
		this.cycle_name = cycle_name;
	}

	public String getRect_time() {
		return rect_time;
	}

	public void setRect_time(String rect_time) {
		this.rect_time = rect_time;
	}

	public String getImg_num() {
		return img_num;
	}

	public void setImg_num(String img_num) {
		this.img_num = img_num;
	}


	public String getFunction_name() {
		return function_name;
	}

	public void setFunction_name(String function_name) {
		this.function_name = function_name;
	}
}
