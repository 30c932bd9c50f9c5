/*
 * Holds one chat message: sender id, name, date, text and image reference as Strings, plus
 * isComMeg marking which side it belongs to. The flag defaults to true, but the only constructor
 * always overwrites it.
 */
package com.valnovan.entity;

/**
 * 聊天bean
 * 
 * @classname FeedbackEntity
 * 
 */
public  class FeedbackEntity {
	private String usid;
	private String name;
	private String date;
	private String text;
	private String Img;
	/**
	 * Resolves to the simple class name, FeedbackEntity, and is returned by getTag.
	 */
	private static final String TAG = FeedbackEntity.class.getSimpleName();
	private boolean isComMeg = true;

	public FeedbackEntity(String usid, String name, String date, String text,
			String img, boolean isComMeg) {
		super();
		this.usid = usid;
		this.name = name;
		this.date = date;
		this.text = text;
		Img = img;
		this.isComMeg = isComMeg;
	}

	public String getUsid() {
		return usid;
	}

	public void setUsid(String usid) {
		this.usid = usid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	public boolean isComMeg() {
		return isComMeg;
	}

	public void setComMeg(boolean isComMeg) {
		this.isComMeg = isComMeg;
	}

	public static String getTag() {
		return TAG;
	}

	@Override
	public String toString() {
		return "FeedbackEntity [usid=" + usid + ", name=" + name + ", date="
				+ date + ", text=" + text + ", Img=" + Img + ", isComMeg="
				+ isComMeg + "]";
	}
}
