/*
 * Holds one paper or document record as fifteen String properties, which are the fields of
 * Wenku_entity plus state and collect. The constructor fills all of them at once, each getter and
 * setter pair reads or replaces one, and toString renders the whole record. None of these methods
 * validate or transform values, and null is stored as given. Equality is inherited from Object, so
 * two instances with identical field values are still different objects to equals and to
 * hash-based collections.
 */
package dorlevio.entity;

/***
 * 文库
 */
public class Wenku_entity2 {
	/**
	 * The accessors are listed in the same order as the constructor parameters, which makes them a
	 * quick reference for the positional argument order.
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
	public String getResourcesId() {
		return resourcesId;
	}
	public void setResourcesId(String resourcesId) {
		this.resourcesId = resourcesId;
	}
	public String getPaperIcon() {
		return paperIcon;
	}
	public void setPaperIcon(String paperIcon) {
		this.paperIcon = paperIcon;
	}
	public String getPaperName() {
		return paperName;
	}
	public void setPaperName(String paperName) {
		this.paperName = paperName;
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
	public String getPaperFilePath() {
		return paperFilePath;
	}
	public void setPaperFilePath(String paperFilePath) {
		this.paperFilePath = paperFilePath;
	}
	public String getPaperContent() {
		return paperContent;
	}
	public void setPaperContent(String paperContent) {
		this.paperContent = paperContent;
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
	
	String resourcesId;
	
	String paperIcon;
	
	String paperName;
	
	String lookNumber;
	
	String goodNumber;
	
	String remarkNumber;
	
	String type;
	
	String paperFilePath;
	
	String paperContent;
	
	String state;
	
	String collect;
	
	/**
	 * The argument order here differs from Wenku_entity: id comes first, and resourcesId precedes
	 * paperIcon. Converting between the two by reusing an argument list can therefore compile but
	 * put values in the wrong fields. There is no no-argument constructor because this one is
	 * declared.
	 */
	public Wenku_entity2(String id, String name, String createTime, String userId, String resourcesId,
			String paperIcon, String paperName, String lookNumber, String goodNumber, String remarkNumber, String type,
			String paperFilePath, String paperContent, String state, String collect) {
		this.id = id;
		this.name = name;
		this.createTime = createTime;
		this.userId = userId;
		this.resourcesId = resourcesId;
		this.paperIcon = paperIcon;
		this.paperName = paperName;
		this.lookNumber = lookNumber;
		this.goodNumber = goodNumber;
		this.remarkNumber = remarkNumber;
		this.type = type;
		this.paperFilePath = paperFilePath;
		this.paperContent = paperContent;
		this.state = state;
		this.collect = collect;
	}
	
	@Override
	public String toString() {
		// Every field appears once, in constructor order, and null values are written as null, for
		// example state=null, collect=null for a record created with those two values as null.
		return "Wenku_entity2 [id=" + id + ", name=" + name + ", createTime=" + createTime + ", userId=" + userId
				+ ", resourcesId=" + resourcesId + ", paperIcon=" + paperIcon + ", paperName=" + paperName
				+ ", lookNumber=" + lookNumber + ", goodNumber=" + goodNumber + ", remarkNumber=" + remarkNumber
				+ ", type=" + type + ", paperFilePath=" + paperFilePath + ", paperContent=" + paperContent + ", state="
				+ state + ", collect=" + collect + "]";
	}
}
