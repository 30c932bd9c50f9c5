/*
 * Holds one user's profile as twenty string fields, set only through the constructor, with no
 * setters. Just six fields have getters, and toString joins four of them with commas.
 */
package dorlevio.entity;

/**
 * 用户资料（queryUserInfo的data）
 */
public class IndividualUtils {
	private String name, createTime, userName, password, status, isDeleted, role, isJh, schoolName, sex, realName,
			img, phone, specialty, className, subjects, imgCertificate, teachingField, supportState, supportSize;

	/**
	 * All arguments are positional strings, so swapping two of them still compiles. Callers must
	 * pass them in exactly the order of the field list above.
	 */
	public IndividualUtils(String name, String createTime, String userName, String password, String status,
			String isDeleted, String role, String isJh, String schoolName, String sex, String realName, String img,
			String phone, String specialty, String className, String subjects, String imgCertificate,
			String teachingField, String supportState, String supportSize) {
		this.name = name;
		this.createTime = createTime;
		this.userName = userName;
		this.password = password;
		this.status = status;
		this.isDeleted = isDeleted;
		this.role = role;
		this.isJh = isJh;
		this.schoolName = schoolName;
		this.sex = sex;
		this.realName = realName;
		this.img = img;
		this.phone = phone;
		this.specialty = specialty;
		this.className = className;
		this.subjects = subjects;
		this.imgCertificate = imgCertificate;
		this.teachingField = teachingField;
		this.supportState = supportState;
		this.supportSize = supportSize;
	}

	public String getName() {
		return name;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSex() {
		return sex;
	}

	public String getImg() {
		return img;
	}

	public String getSupportState() {
		return supportState;
	}

	public String getSupportSize() {
		return supportSize;
	}

	/**
	 * For example name "a", schoolName "b", sex "c" and supportSize "3" give "a,b,c,3". A null
	 * field is written as the text "null".
	 */
	@Override
	public String toString() {
		return name + "," + schoolName + "," + sex + "," + supportSize;
	}
}
