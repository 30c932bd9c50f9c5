/*
 * Holds one book record as sixteen String fields, with getters, setters, a constructor that takes
 * them all and a toString listing them. It has the same book fields as Jiaoke_entity except
 * resourcesId, and adds collect in its place. The fields are declared in a different order, and
 * the constructor follows that order. The fields have no access modifier, so code in the same
 * package can reach them directly.
 */
package dorlevio.entity;

public class Jiaoke_entity2 {
	String id;
	String bookImg;//封面
	String bookType;
	String barCode;//条形码
	String isbn;//国际标准书号
	String bookName;//书名
	String fitObj;//适用对象
	String chief;//主编
	String press;//出版社
	String pressTime;//出版时间
	String pricing;//定价
	String bookPath;//存放路径
	String bookTypeMin;//资源分类
	String pricingNote;//定价备注
	String bookAbstract;//摘要
	
	/**
	 * collect is the one field not found in Jiaoke_entity. Like the others it is a String, set
	 * through the constructor or setCollect.
	 */
	String collect;
	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	
	public String getBookImg() {
		return bookImg;
	}

	public void setBookImg(String bookImg) {
		this.bookImg = bookImg;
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

	public String getBookPath() {
		return bookPath;
	}

	public void setBookPath(String bookPath) {
		this.bookPath = bookPath;
	}

	public String getBookTypeMin() {
		return bookTypeMin;
	}

	public void setBookTypeMin(String bookTypeMin) {
		this.bookTypeMin = bookTypeMin;
	}

	public String getPricingNote() {
		return pricingNote;
	}

	public void setPricingNote(String pricingNote) {
		this.pricingNote = pricingNote;
	}

	public String getBookAbstract() {
		return bookAbstract;
	}

	public void setBookAbstract(String bookAbstract) {
		this.bookAbstract = bookAbstract;
	}
	
	
	
	public String getCollect() {
		return collect;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	/**
	 * All sixteen arguments are Strings matched by position, in this class's own order: bookImg
	 * second, then bookTypeMin and pricingNote after bookPath, and collect last. A call written
	 * for Jiaoke_entity's order still compiles here but mixes up the fields. Nothing is checked,
	 * so any field may be null.
	 */
	public Jiaoke_entity2(String id, String bookImg, String bookType, String barCode, String isbn, String bookName,
			String fitObj, String chief, String press, String pressTime, String pricing, String bookPath,
			String bookTypeMin, String pricingNote, String bookAbstract,String collect) {
		super();
		this.id = id;
		this.bookImg = bookImg;
		this.bookType = bookType;
		this.barCode = barCode;
		this.isbn = isbn;
		this.bookName = bookName;
		this.fitObj = fitObj;
		this.chief = chief;
		this.press = press;
		this.pressTime = pressTime;
		this.pricing = pricing;
		this.bookPath = bookPath;
		this.bookTypeMin = bookTypeMin;
		this.pricingNote = pricingNote;
		this.bookAbstract = bookAbstract;
		this.collect=collect;
	}

	@Override
	public String toString() {
		// The fields are printed in declaration order, collect included, with nulls shown as
		// "null".
		return "Jiaoke_entity2 [id=" + id + ", bookImg=" + bookImg + ", bookType=" + bookType + ", barCode=" + barCode
				+ ", isbn=" + isbn + ", bookName=" + bookName + ", fitObj=" + fitObj + ", chief=" + chief + ", press="
				+ press + ", pressTime=" + pressTime + ", pricing=" + pricing + ", bookPath=" + bookPath
				+ ", bookTypeMin=" + bookTypeMin + ", pricingNote=" + pricingNote + ", bookAbstract=" + bookAbstract
				+ ", collect=" + collect + "]";
	}
	
	
	
	
}
