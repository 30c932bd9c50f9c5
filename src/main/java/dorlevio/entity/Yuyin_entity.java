/*
 * Holds one voice record as fourteen String properties, assigned together through the constructor
 * or one by one through getter and setter pairs, and printed by toString. Nothing is checked or
 * converted on the way in or out, and null is a permitted value for every field. Compared with
 * Yuyin_entity2, it carries resourcesId but lacks state and collect, and its constructor lists
 * name before id.
 */
package dorlevio.entity;

/***
 * 语音
 */
public class Yuyin_entity {
	/**
	 * The name field is declared above the accessors, apart from the other fields, but has the
	 * same package-private access, so classes in dorlevio.entity may bypass setName.
	 */
	String name;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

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

	public String getResourcesId() {
		return resourcesId;
	}

	public void setResourcesId(String resourcesId) {
		this.resourcesId = resourcesId;
	}

	public String getVoiceIcon() {
		return voiceIcon;
	}

	public void setVoiceIcon(String voiceIcon) {
		this.voiceIcon = voiceIcon;
	}

	public String getVoiceName() {
		return voiceName;
	}

	public void setVoiceName(String voiceName) {
		this.voiceName = voiceName;
	}

	public String getLookNumber() {
		return lookNumber;
	}

	public void setLookNumber(String lookNumber) {
		this.lookNumber = lookNumber;
	}

	public String getGoodNumber() {
		return goodNumber;
	}

	public void setGoodNumber(String goodNumber) {
		this.goodNumber = goodNumber;
	}

	public String getRemarkNumber() {
		return remarkNumber;
	}

	public void setRemarkNumber(String remarkNumber) {
		this.remarkNumber = remarkNumber;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	public void setVoiceFilePath(String voiceFilePath) {
		this.voiceFilePath = voiceFilePath;
	}

	public String getVoiceContent() {
		return voiceContent;
	}

	public void setVoiceContent(String voiceContent) {
		this.voiceContent = voiceContent;
	}

	public String getVoiceTime() {
		return voiceTime;
	}

	public void setVoiceTime(String voiceTime) {
		this.voiceTime = voiceTime;
	}

	String id;
	
	String createTime;
	
	String userId;
	
	String resourcesId;
	
	String voiceIcon;
	
	String voiceName;
	
	String lookNumber;
	
	String goodNumber;
	
	String remarkNumber;
	
	String type;
	
	String voiceFilePath;
	
	String voiceContent;
	 
	String voiceTime;
	
	/**
	 * All fourteen Strings must be given, starting with name. Because every parameter has the same
	 * type, the compiler cannot detect a swapped pair, and the explicit constructor stops Java
	 * from adding a no-argument one.
	 */
	public Yuyin_entity(String name, String id, String createTime, String userId, String resourcesId, String voiceIcon,
			String voiceName, String lookNumber, String goodNumber, String remarkNumber, String type,
			String voiceFilePath, String voiceContent, String voiceTime) {
		this.name = name;
		this.id = id;
		this.createTime = createTime;
		this.userId = userId;
		this.resourcesId = resourcesId;
		this.voiceIcon = voiceIcon;
		this.voiceName = voiceName;
		this.lookNumber = lookNumber;
		this.goodNumber = goodNumber;
		this.remarkNumber = remarkNumber;
		this.type = type;
		this.voiceFilePath = voiceFilePath;
		this.voiceContent = voiceContent;
		this.voiceTime = voiceTime;
	}
	@Override
	public String toString() {
		// Concatenation prints null fields as null, so a record built with a null voiceTime shows
		// voiceTime=null at the end of the string.
		return "Yuyin_entity [name=" + name + ", id=" + id + ", createTime=" + createTime + ", userId=" + userId
				+ ", resourcesId=" + resourcesId + ", voiceIcon=" + voiceIcon + ", voiceName=" + voiceName
				+ ", lookNumber=" + lookNumber + ", goodNumber=" + goodNumber + ", remarkNumber=" + remarkNumber
				+ ", type=" + type + ", voiceFilePath=" + voiceFilePath + ", voiceContent=" + voiceContent
				+ ", voiceTime=" + voiceTime + "]";
	}
	
}
