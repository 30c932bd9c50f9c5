/*
 * Holds one voice record as fifteen String properties: the fields of Yuyin_entity without its
 * resourcesId, plus state and collect. The constructor sets every field at once, each getter and
 * setter pair reads or overwrites one, and toString prints them all. Values are stored by
 * reference with no checks, and null is accepted. Because equals and hashCode come from Object,
 * two instances with matching values compare unequal.
 */
package dorlevio.entity;

/***
 * 语音
 */
public class Yuyin_entity2 {
	/**
	 * The accessor pairs follow the constructor's parameter order, from id through collect, which
	 * helps when matching positional arguments.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	String id;

  	String name;
	
	String createTime;
	
	String userId;
    
	String voiceIcon;
	
	String voiceName;
	
	String lookNumber;
	
	String goodNumber;
	
	String remarkNumber;
	
	String type;
	
	String voiceFilePath;
	
	String voiceContent;
	
	String voiceTime;
	
	String state;
	
	String collect;

	/**
	 * The order starts with id then name, the reverse of Yuyin_entity, and there is no resourcesId
	 * slot among the fifteen Strings. Since all parameters share one type, a transposed pair
	 * compiles silently, and declaring this constructor leaves the class without a no-argument
	 * one.
	 */
	public Yuyin_entity2(String id, String name, String createTime, String userId, String voiceIcon, String voiceName,
			String lookNumber, String goodNumber, String remarkNumber, String type, String voiceFilePath,
			String voiceContent, String voiceTime, String state, String collect) {
		this.id = id;
		this.name = name;
		this.createTime = createTime;
		this.userId = userId;
		this.voiceIcon = voiceIcon;
		this.voiceName = voiceName;
		this.lookNumber = lookNumber;
		this.goodNumber = goodNumber;
		this.remarkNumber = remarkNumber;
		this.type = type;
		this.voiceFilePath = voiceFilePath;
		this.voiceContent = voiceContent;
		this.voiceTime = voiceTime;
		this.state = state;
		this.collect = collect;
	}

	@Override
	public String toString() {
		// Fields print in constructor order with nulls rendered as null, so the string ends in
		// state=null, collect=null when both were passed as null.
		return "Yuyin_entity2 [id=" + id + ", name=" + name + ", createTime=" + createTime + ", userId=" + userId
				+ ", voiceIcon=" + voiceIcon + ", voiceName=" + voiceName + ", lookNumber=" + lookNumber
				+ ", goodNumber=" + goodNumber + ", remarkNumber=" + remarkNumber + ", type=" + type + ", voiceFilePath="
				+ voiceFilePath + ", voiceContent=" + voiceContent + ", voiceTime=" + voiceTime + ", state=" + state
				+ ", collect=" + collect + "]";
	}
}
