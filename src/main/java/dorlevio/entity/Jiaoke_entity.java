/*
 * Holds one book record as sixteen String fields, read and written through plain getters and
 * setters or filled at once by the constructor. JiaokeIndexAdapter reads the id, book name, press
 * and cover path to fill and open grid cells. The fields have no access modifier, so code in the
 * dorlevio.entity package can also reach them directly.
 */
package dorlevio.entity;

public class Jiaoke_entity {
	/**
	 * JiaokeIndexAdapter passes this value as the "ID" extra when a grid cell is tapped.
	 */
	String id;
	String bookTypeMin;//资源分类
	String bookType;
	String barCode;//条形码
	String isbn;//国际标准书号
	/**
	 * The grid cell shows this field in its first text view.
	 */
	String bookName;//书名
	String fitObj;//适用对象
	String chief;//主编
	/**
	 * The grid cell shows this field in its second text view.
	 */
	String press;//出版社
	String pressTime;//出版时间
	String pricing;//定价
	String pricingNote;//定价备注
	String bookPath;//存放路径
	String bookAbstract;//摘要
	/**
	 * JiaokeIndexAdapter appends this path to Constant.Img to build the address the image is
	 * loaded from.
	 */
	String bookImg;//封面
	String resourcesId;//资源ID
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getBookTypeMin() {
		return bookTypeMin;
	}
	public void setBookTypeMin(String bookTypeMin) {
		this.bookTypeMin = bookTypeMin;
	}
	public String getBookType() {
		return bookType;
	}
	public void setBookType(String bookType) {
		this.bookType = bookType;
	}
	public String getBarCode() {
		return barCode;
	}
	public void setBarCode(String barCode) {
		this.barCode = barCode;
	}
	public String getIsbn() {
		return isbn;
	}
	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}
	public String getBookName() {
		return bookName;
	}
	public void setBookName(String bookName) {
		this.bookName = bookName;
	}
	public String getFitObj() {
		return fitObj;
	}
	public void setFitObj(String fitObj) {
		this.fitObj = fitObj;
	}
	public String getChief() {
		return chief;
	}
	public void setChief(String chief) {
		this.chief = chief;
	}
	public String getPress() {
		return press;
	}
	public void setPress(String press) {
		this.press = press;
	}
	public String getPressTime() {
		return pressTime;
	}
	public void setPressTime(String pressTime) {
		this.pressTime = pressTime;
	}
	public String getPricing() {
		return pricing;
	}
	public void setPricing(String pricing) {
		this.pricing = pricing;
	}
	public String getPricingNote() {
		return pricingNote;
	}
	public void setPricingNote(String pricingNote) {
		this.pricingNote = pricingNote;
	}
	public String getBookPath() {
		return bookPath;
	}
	public void setBookPath(String bookPath) {
		this.bookPath = bookPath;
	}
	public String getBookAbstract() {
		return bookAbstract;
	}
	public void setBookAbstract(String bookAbstract) {
		this.bookAbstract = bookAbstract;
	}
	public String getBookImg() {
		return bookImg;
	}
	public void setBookImg(String bookImg) {
		this.bookImg = bookImg;
	}
	public String getResourcesId() {
		return resourcesId;
	}
	public void setResourcesId(String resourcesId) {
		this.resourcesId = resourcesId;
	}
	/**
	 * All sixteen arguments are Strings matched by position. Two swapped arguments compile without
	 * error and put values in the wrong fields. This order also differs from Jiaoke_entity2's
	 * constructor, so a call copied from one class to the other needs its arguments reordered. No
	 * value is checked, so any field may be null.
	 */
	public Jiaoke_entity(String id, String bookTypeMin, String bookType, String barCode, String isbn, String bookName,
			String fitObj, String chief, String press, String pressTime, String pricing, String pricingNote,
			String bookPath, String bookAbstract, String bookImg, String resourcesId) {
		super();
		this.id = id;
		this.bookTypeMin = bookTypeMin;
		this.bookType = bookType;
		this.barCode = barCode;
		this.isbn = isbn;
		this.bookName = bookName;
		this.fitObj = fitObj;
		this.chief = chief;
		this.press = press;
		this.pressTime = pressTime;
		this.pricing = pricing;
		this.pricingNote = pricingNote;
		this.bookPath = bookPath;
		this.bookAbstract = bookAbstract;
		this.bookImg = bookImg;
		this.resourcesId = resourcesId;
	}
	@Override
	public String toString() {
		// Every field is printed in declaration order, with null fields shown as "null".
		return "Jiaoke_entity [id=" + id + ", bookTypeMin=" + bookTypeMin + ", bookType=" + bookType + ", barCode="
				+ barCode + ", isbn=" + isbn + ", bookName=" + bookName + ", fitObj=" + fitObj + ", chief=" + chief
				+ ", press=" + press + ", pressTime=" + pressTime + ", pricing=" + pricing + ", pricingNote="
				+ pricingNote + ", bookPath=" + bookPath + ", bookAbstract=" + bookAbstract + ", bookImg=" + bookImg
				+ ", resourcesId=" + resourcesId + "]";
	}
	
	

}
