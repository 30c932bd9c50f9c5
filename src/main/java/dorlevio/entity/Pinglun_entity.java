/*
 * Read-only holder for one comment's eight string fields. They are set once by the constructor and
 * read through one getter each.
 */
package dorlevio.entity;

/**
 * 一条评论：id为评论id，pinglunId为所评论资源的id
 */
public class Pinglun_entity {
	private String name, id, content, userId, img, pinglunId, createTime, role;

	/**
	 * Arguments follow the field order: id is second and pinglunId sixth. Both are strings, so the
	 * compiler would not catch a swap between them.
	 */
	public Pinglun_entity(String name, String id, String content, String userId, String img, String pinglunId,
			String createTime, String role) {
		this.name = name;
		this.id = id;
		this.content = content;
		this.userId = userId;
		this.img = img;
		this.pinglunId = pinglunId;
		this.createTime = createTime;
		this.role = role;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public String getUserId() {
		return userId;
	}

	public String getImg() {
		return img;
	}

	public String getPinglunId() {
		return pinglunId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getRole() {
		return role;
	}
}
