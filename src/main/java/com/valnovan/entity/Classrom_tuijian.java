/*
 * Holds one recommended-classroom record in thirteen String fields, set together by the
 * constructor or one by one through setters. Even counts and flags such as lessonSum, roomSize and
 * isDeleted are Strings, so callers must parse them themselves. Declaring the thirteen-argument
 * constructor removes Java's implicit no-argument constructor, so every instance needs all values
 * at once. toString prints every field under the label classrom_tuijian for logging.
 */
package com.valnovan.entity;

/**
 * 推荐课堂
 */
public class Classrom_tuijian {
	/**
	 * Fields are package-private, so other classes in this package can read and write them without
	 * the accessors.
	 */
	String id;
	String createTime;
	String userId;
	String classroomName;
	String classroomIcon;
	String schoolName;
	String schedule;
	/**
	 * A count kept as text; nothing here checks that it is numeric.
	 */
	String lessonSum;
	String semester;
	/**
	 * A flag kept as text; its allowed values are not enforced here.
	 */
	String isDeleted;
	String classSpecialty;
	String createName;
	String roomSize;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getClassroomName() {
		return classroomName;
	}

	public void setClassroomName(String classroomName) {
		this.classroomName = classroomName;
	}

	public String getClassroomIcon() {
		return classroomIcon;
	}

	public void setClassroomIcon(String classroomIcon) {
		this.classroomIcon = classroomIcon;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public String getLessonSum() {
		return lessonSum;
	}

	public void setLessonSum(String lessonSum) {
		this.lessonSum = lessonSum;
	}

	public String getSemester() {
		return semester;
	}

	public void setSemester(String semester) {
		this.semester = semester;
	}

	public String getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(String isDeleted) {
		this.isDeleted = isDeleted;
	}

	public String getClassSpecialty() {
		return classSpecialty;
	}

	public void setClassSpecialty(String classSpecialty) {
		this.classSpecialty = classSpecialty;
	}

	public String getCreateName() {
		return createName;
	}

	public void setCreateName(String createName) {
		this.createName = createName;
	}

	public String getRoomSize() {
		return roomSize;
	}

	public void setRoomSize(String roomSize) {
		this.roomSize = roomSize;
	}

	@Override
	public String toString() {
		return "classrom_tuijian [id=" + id + ", createTime=" + createTime
				+ ", userId=" + userId + ", classroomName=" + classroomName
				+ ", classroomIcon=" + classroomIcon + ", schoolName="
				+ schoolName + ", schedule=" + schedule + ", lessonSum="
				+ lessonSum + ", semester=" + semester + ", isDeleted="
				+ isDeleted + ", classSpecialty=" + classSpecialty
				+ ", createName=" + createName + ", roomSize=" + roomSize + "]";
	}

	/**
	 * All thirteen parameters are Strings and positional, so the compiler cannot catch two
	 * arguments passed in the wrong order; the order matches the field declarations.
	 */
	public Classrom_tuijian(String id, String createTime, String userId,
			String classroomName, String classroomIcon, String schoolName,
			String schedule, String lessonSum, String semester,
			String isDeleted, String classSpecialty, String createName,
			String roomSize) {
		super();
		this.id = id;
		this.createTime = createTime;
		this.userId = userId;
		this.classroomName = classroomName;
		this.classroomIcon = classroomIcon;
		this.schoolName = schoolName;
		this.schedule = schedule;
		this.lessonSum = lessonSum;
		this.semester = semester;
		this.isDeleted = isDeleted;
		this.classSpecialty = classSpecialty;
		this.createName = createName;
		this.roomSize = roomSize;
	}

}
