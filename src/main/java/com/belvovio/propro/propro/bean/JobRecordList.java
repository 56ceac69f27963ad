/*
 * Holds one application record as nine string fields. There is no no-argument constructor, so
 * every instance comes from one of the two constructors below. Beyond those, the fields change
 * only through setters, and toString prints all nine for logging or debugging.
 */
package com.belvovio.propro.propro.bean;

public class JobRecordList {

	private String id;
	private String type;
	private String cycle_time;
	/**
	 * Read flags are kept as text rather than booleans, so callers compare strings to test them.
	 */
	private String is_readover;
	private String apply_time;
	private String applier_id;
	private String applier_name;
	private String dept_name;
	private String is_read;

	/**
	 * Sets all nine fields directly from the arguments, without null checks.
	 */
	public JobRecordList(String id, String type, String cycle_time, String is_readover, String apply_time, String applier_id, String applier_name, String dept_name, String is_read) {

		this.id = id;
		this.type = type;
		this.cycle_time = cycle_time;
		this.is_readover = is_readover;
		this.apply_time = apply_time;
		this.applier_id = applier_id;
		this.applier_name = applier_name;
		this.dept_name = dept_name;
		this.is_read = is_read;

	}

	/**
	 * Takes the same first eight arguments but leaves is_read null until setIs_read is called.
	 */
	public JobRecordList(String id, String type, String cycle_time, String is_readover, String apply_time, String applier_id, String applier_name, String dept_name) {

		this.id = id;
		this.type = type;
		this.cycle_time = cycle_time;
		this.is_readover = is_readover;
		this.apply_time = apply_time;
		this.applier_id = applier_id;
		this.applier_name = applier_name;
		this.dept_name = dept_name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCycle_time() {
		return cycle_time;
	}

	public void setCycle_time(String cycle_time) {
		this.cycle_time = cycle_time;
	}

	public String getIs_readover() {
		return is_readover;
	}

	public void setIs_readover(String is_readover) {
		this.is_readover = is_readover;
	}

	public String getApply_time() {
		return apply_time;
	}

	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}

	public String getApplier_id() {
		return applier_id;
	}

	public void setApplier_id(String applier_id) {
		this.applier_id = applier_id;
	}

	public String getApplier_name() {
		return applier_name;
	}

	public void setApplier_name(String applier_name) {
		this.applier_name = applier_name;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getIs_read() {
		return is_read;
	}

	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}

	/**
	 * Wraps each value in single quotes; a null field prints as 'null', because string
	 * concatenation turns null into "null". For example, with id "5" and is_read null, the output
	 * starts JobRecordList{id='5' and ends is_read='null'}.
	 */
	@Override
	public String toString() {
		return "JobRecordList{" +
				"id='" + id + '\'' +
				", type='" + type + '\'' +
				", cycle_time='" + cycle_time + '\'' +
				", is_readover='" + is_readover + '\'' +
				", apply_time='" + apply_time + '\'' +
				", applier_id='" + applier_id + '\'' +
				", applier_name='" + applier_name + '\'' +
				", dept_name='" + dept_name + '\'' +
				", is_read='" + is_read + '\'' +
				'}';
	}
}
