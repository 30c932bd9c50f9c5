/*
 * Holds one video record as fifteen String properties. The constructor fills them all at once,
 * each getter and setter pair reads or replaces one, and toString renders them for logs. No method
 * checks, converts or links values: each setter overwrites one field, and each getter hands back
 * whatever reference was last stored, null included. The class declares only the all-arguments
 * constructor, so Java supplies no no-argument constructor, and every instance must be built with
 * all fifteen values.
 */
package dorlevio.entity;

/***
 * 视频
 */
public class Shipin_entity2 {
    /**
     * The getters and setters below simply read and replace one field each. Setting a field to
     * null is allowed, and the value then shows as the text null in toString.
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
	public String getVideoScreenshots() {
		return videoScreenshots;
	}
	public void setVideoScreenshots(String videoScreenshots) {
		this.videoScreenshots = videoScreenshots;
	}
	public String getVideoName() {
		return videoName;
	}
	public void setVideoName(String videoName) {
		this.videoName = videoName;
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
	public String getVideoFilePath() {
		return videoFilePath;
	}
	public void setVideoFilePath(String videoFilePath) {
		this.videoFilePath = videoFilePath;
	}
	public String getVideoContent() {
		return videoContent;
	}
	public void setVideoContent(String videoContent) {
		this.videoContent = videoContent;
	}
	public String getVideoTime() {
		return videoTime;
	}
	public void setVideoTime(String videoTime) {
		this.videoTime = videoTime;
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

	/**
	 * Fields are package-private, so other classes in dorlevio.entity can read and write
	 * them directly without going through the setters.
	 */
	String id;
    
	String name;
	
	String createTime;
	
	String userId;
	
	String videoScreenshots;
	
	String videoName;
	
	String lookNumber;
	
	String goodNumber;
	
	String remarkNumber;
	
	String type;
	
	String videoFilePath;
	
	String videoContent;
	 
	String videoTime;
	
	String state;
	
	String collect;

	 
	/**
	 * Every parameter is a String, taken in the order id, name, createTime, userId,
	 * videoScreenshots, videoName, lookNumber, goodNumber, remarkNumber, type, videoFilePath,
	 * videoContent, videoTime, state, collect. Because the types all match, swapping two arguments
	 * still compiles, so callers must follow this order exactly.
	 */
	public Shipin_entity2(String id, String name, String createTime, String userId, String videoScreenshots,
			String videoName, String lookNumber, String goodNumber, String remarkNumber, String type,
			String videoFilePath, String videoContent, String videoTime, String state, String collect) {
		this.id = id;
		this.name = name;
		this.createTime = createTime;
		this.userId = userId;
		this.videoScreenshots = videoScreenshots;
		this.videoName = videoName;
		this.lookNumber = lookNumber;
		this.goodNumber = goodNumber;
		this.remarkNumber = remarkNumber;
		this.type = type;
		this.videoFilePath = videoFilePath;
		this.videoContent = videoContent;
		this.videoTime = videoTime;
		this.state = state;
		this.collect = collect;
	}
	@Override
	public String toString() {
		// String concatenation turns null fields into the word null, so an instance built with
		// fifteen nulls prints Shipin_entity2 [id=null, name=null, ... , collect=null]. The fields
		// are listed in the same order as the constructor's parameters.
		return "Shipin_entity2 ["
				+ "id=" + id
				+ ", name=" + name
				+ ", createTime=" + createTime
				+ ", userId=" + userId
				+ ", videoScreenshots="	+ videoScreenshots
				+ ", videoName=" + videoName
				+ ", lookNumber=" + lookNumber
				+ ", goodNumber=" + goodNumber
				+ ", remarkNumber=" + remarkNumber
				+ ", type=" + type
				+ ", videoFilePath=" + videoFilePath
				+ ", videoContent=" + videoContent
				+ ", videoTime=" + videoTime
				+ ", state=" + state
				+ ", collect=" + collect
				+ "]";
	}
	
}
