/*
 * Holds one paper or document record as thirteen String properties, set together by the
 * constructor or singly by the getter and setter pairs, and printed by toString. Values pass
 * through untouched, with no checks or conversion, and null is accepted for every field. Unlike
 * Wenku_entity2 it has no state or collect fields, and its constructor puts name before id, so
 * code that moves data between the two classes must map fields by name rather than by position.
 */
package dorlevio.entity;

/***
 * 文库
 */
public class Wenku_entity {
	/**
	 * This field is declared apart from the others but is package-private like them, so code in
	 * dorlevio.entity can read or write it without going through the setter.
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
	public String getResourcesId() {
		return resourcesId;
	}
	public void setResourcesId(String resourcesId) {
		this.resourcesId = resourcesId;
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
	String id;
	
	String createTime;
	
	String userId;
	
	String paperIcon;
	
	String paperName;
	
	String resourcesId;
	
	String lookNumber;
	
	String goodNumber;
	
	String remarkNumber;
	
	String type;
	
	String paperFilePath;
	
	String paperContent;
	
	/**
	 * Because this is the only explicit constructor, Java generates no no-argument one, and all
	 * thirteen Strings are required. Since they share one type, a transposed pair such as id and
	 * name is not caught at compile time.
	 */
	public Wenku_entity(String name, String id, String createTime, String userId, String paperIcon, String paperName,
			String resourcesId, String lookNumber, String goodNumber, String remarkNumber, String type,
			String paperFilePath, String paperContent) {
		this.name = name;
		this.id = id;
		this.createTime = createTime;
		this.userId = userId;
		this.paperIcon = paperIcon;
		this.paperName = paperName;
		this.resourcesId = resourcesId;
		this.lookNumber = lookNumber;
		this.goodNumber = goodNumber;
		this.remarkNumber = remarkNumber;
		this.type = type;
		this.paperFilePath = paperFilePath;
		this.paperContent = paperContent;
	}
	
	@Override
	public String toString() {
		// The output follows constructor order and renders nulls as the text null, for example
		// name=null, id=null when both were passed as null.
		return "Wenku_entity [name=" + name + ", id=" + id + ", createTime=" + createTime + ", userId=" + userId
				+ ", paperIcon=" + paperIcon + ", paperName=" + paperName + ", resourcesId=" + resourcesId
				+ ", lookNumber=" + lookNumber + ", goodNumber=" + goodNumber + ", remarkNumber=" + remarkNumber
				+ ", type=" + type + ", paperFilePath=" + paperFilePath + ", paperContent=" + paperContent + "]";
	}
	

}
