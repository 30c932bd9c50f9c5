/*
 * Holds one video record as fourteen String fields, with getters, setters, a constructor that
 * takes them all and a toString listing them. NewsIndexAdapter reads the counts, names and
 * screenshot path to fill each half of a row. It passes id and videoFilePath to
 * Shipin2MainActivity when a half is tapped.
 */
package dorlevio.entity;

public class Shipin_entity {
	/**
	 * NewsIndexAdapter shows this field in the third text view of each half of a row.
	 */
	String name;
	/**
	 * Sent as the "ID" extra when a video half is tapped.
	 */
	String id;
	String createTime;//创建时间
	String userId;//账号
	String resourcesId;//资源ID
	/**
	 * NewsIndexAdapter appends this path to Constant.Img to build the address the screenshot is
	 * loaded from.
	 */
	String videoScreenshots;//视频截图
	String videoName;//视频名称
	/**
	 * The counts are kept as Strings and passed straight to TextView.setText. Changing them to int
	 * would make setText treat the number as a resource id.
	 */
	String lookNumber;//查看次数
	String goodNumber;//点赞次数
	String remarkNumber;//评论次数
	String type;//类型
	/**
	 * Sent as the "videopath" extra together with the id when a video half is tapped.
	 */
	String videoFilePath;//视频路径
	String videoContent;//视频内容
	String videoTime;//视频时间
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
	/**
	 * All fourteen arguments are Strings matched by position, so two swapped arguments compile and
	 * put values in the wrong fields. No value is checked, so any field may be null.
	 */
	public Shipin_entity(String name, String id, String createTime, String userId, String resourcesId,
			String videoScreenshots, String videoName, String lookNumber, String goodNumber, String remarkNumber,
			String type, String videoFilePath, String videoContent, String videoTime) {
		super();
		this.name = name;
		this.id = id;
		this.createTime = createTime;
		this.userId = userId;
		this.resourcesId = resourcesId;
		this.videoScreenshots = videoScreenshots;
		this.videoName = videoName;
		this.lookNumber = lookNumber;
		this.goodNumber = goodNumber;
		this.remarkNumber = remarkNumber;
		this.type = type;
		this.videoFilePath = videoFilePath;
		this.videoContent = videoContent;
		this.videoTime = videoTime;
	}
	@Override
	public String toString() {
		// Every field is printed in declaration order, with null fields shown as "null".
		return "Shipin_entity [name=" + name + ", id=" + id + ", createTime=" + createTime + ", userId=" + userId
				+ ", resourcesId=" + resourcesId + ", videoScreenshots=" + videoScreenshots + ", videoName=" + videoName
				+ ", lookNumber=" + lookNumber + ", goodNumber=" + goodNumber + ", remarkNumber=" + remarkNumber
				+ ", type=" + type + ", videoFilePath=" + videoFilePath + ", videoContent=" + videoContent
				+ ", videoTime=" + videoTime + "]";
	}
	
	
	
}
