/*
 * Holds one home-page entry as public fields with plain getters and setters. It has header-image
 * fields, display fields, counts and navigation values. Nothing here fills, checks or converts the
 * values. Setting a field directly and calling its setter have the same effect.
 */
package com.syvomex.parentschool.bean;

/**
 * 首页类
 *
 */
public class Parent_HomeVo {
	/**
	 * These three header strings are stored as given, and a null stays null through the getters.
	 */
	public String TitleName;
	public String Update;
	public String LoadMore;
	
	/**
	 * The Head-prefixed fields are separate from the per-item fields below. Setting one group
	 * never changes the other.
	 */
	public String HeadImageUrl;// 头部大图
	public String HeadTitleName;// 头部大图标题
	public int HeadIsCollect;// 头部大图是否收藏
	public String HeadParam;// 头部大图参数
	public int HeadContentType;// 头部大图内容类型
	
	
	
	/** 首页的内容类 */
	public int ItemType;
	/**
	 * These int values are not mapped to resources or colours here, so any range check is left to
	 * whoever reads the object.
	 */
	public int ItemBgType;// 内容背景类型
	public int ItemTitleColor;// 内容标题颜色
	public int HasGz;//是否显示数字角标
	public String ImageUrl;
	public String ItemTitle;
	public String ItemContent;
	/**
	 * These strings are kept verbatim, with no URL or time parsing in this class.
	 */
	public String Capital;
	public String HeadUrl;
	public String ItemTime;
	/**
	 * Int flags such as these default to 0 when never set, so an unset flag reads the same as an
	 * explicit 0.
	 */
	public int IsFire;
	public int IsVideo;
	/**
	 * The counts are strings, not numbers. Arithmetic needs parsing first, which fails on text
	 * that is not numeric.
	 */
	public String ReadNum; // 阅读数
	public String CollectNum; // 收集数
	public String ZanNum; // 赞数量
	public String ShareNum; // 分享数
	public String CommentNum; // 评论数量
	/**
	 * 页面的参数值 公用数据
	 **/
	public int IsCollect;// 是否收藏
	/**
	 * ContentType, ItemId, ItemFrom and ItemTo default to 0, so a reader cannot tell an unset
	 * value from a stored 0.
	 */
	public int ContentType;// 内容类型
	public int ItemId; // 页面id
	public int ItemFrom;// 页面from
	public int ItemTo;// 页面to
	/**
	 * The name is spelled ItemParm here and in its getter and setter. Code looking for other
	 * spellings will not find it.
	 */
	public String ItemParm; // 参数1
	public String ShareUrl;// 分享地址
	public String VideoUrl;// 视频地址
	public String PhotoUrl; // 音频图片地址
	/**
	 * Title is independent of TitleName, HeadTitleName and ItemTitle, and no getter falls back
	 * from one to another.
	 */
	public String Title;

	/**
	 * Every accessor below only reads or writes its field. None copies, validates or supplies a
	 * default.
	 */
	public String getTitleName() {
		return TitleName;
	}

	public void setTitleName(String titleName) {
		TitleName = titleName;
	}

	public String getUpdate() {
		return Update;
	}

	public void setUpdate(String update) {
		Update = update;
	}

	public String getLoadMore() {
		return LoadMore;
	}

	public void setLoadMore(String loadMore) {
		LoadMore = loadMore;
	}

	public String getHeadImageUrl() {
		return HeadImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		HeadImageUrl = headImageUrl;
	}

	public String getHeadTitleName() {
		return HeadTitleName;
	}

	public void setHeadTitleName(String headTitleName) {
		HeadTitleName = headTitleName;
	}

	public int getHeadIsCollect() {
		return HeadIsCollect;
	}

	public void setHeadIsCollect(int headIsCollect) {
		HeadIsCollect = headIsCollect;
	}

	public String getHeadParam() {
		return HeadParam;
	}

	public void setHeadParam(String headParam) {
		HeadParam = headParam;
	}

	public int getHeadContentType() {
		return HeadContentType;
	}

	public void setHeadContentType(int headContentType) {
		HeadContentType = headContentType;
	}

	public int getItemType() {
		return ItemType;
	}

	public void setItemType(int itemType) {
		ItemType = itemType;
	}

	public int getItemBgType() {
		return ItemBgType;
	}

	public void setItemBgType(int itemBgType) {
		ItemBgType = itemBgType;
	}

	public int getItemTitleColor() {
		return ItemTitleColor;
	}

	public void setItemTitleColor(int itemTitleColor) {
		ItemTitleColor = itemTitleColor;
	}

	public int getHasGz() {
		return HasGz;
	}

	public void setHasGz(int hasGz) {
		HasGz = hasGz;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getItemTitle() {
		return ItemTitle;
	}

	public void setItemTitle(String itemTitle) {
		ItemTitle = itemTitle;
	}

	public String getItemContent() {
		return ItemContent;
	}

	public void setItemContent(String itemContent) {
		ItemContent = itemContent;
	}

	public String getCapital() {
		return Capital;
	}

	public void setCapital(String capital) {
		Capital = capital;
	}

	public String getHeadUrl() {
		return HeadUrl;
	}

	public void setHeadUrl(String headUrl) {
		HeadUrl = headUrl;
	}

	public String getItemTime() {
		return ItemTime;
	}

	public void setItemTime(String itemTime) {
		ItemTime = itemTime;
	}

	public int getIsFire() {
		return IsFire;
	}

	public void setIsFire(int isFire) {
		IsFire = isFire;
	}

	public int getIsVideo() {
		return IsVideo;
	}

	public void setIsVideo(int isVideo) {
		IsVideo = isVideo;
	}

	public String getReadNum() {
		return ReadNum;
	}

	public void setReadNum(String readNum) {
		ReadNum = readNum;
	}

	public String getCollectNum() {
		return CollectNum;
	}

	public void setCollectNum(String collectNum) {
		CollectNum = collectNum;
	}

	public String getZanNum() {
		return ZanNum;
	}

	public void setZanNum(String zanNum) {
		ZanNum = zanNum;
	}

	public String getShareNum() {
		return ShareNum;
	}

	public void setShareNum(String shareNum) {
		ShareNum = shareNum;
	}

	public String getCommentNum() {
		return CommentNum;
	}

	public void setCommentNum(String commentNum) {
		CommentNum = commentNum;
	}

	public int getIsCollect() {
		return IsCollect;
	}

	public void setIsCollect(int isCollect) {
		IsCollect = isCollect;
	}

	/**
	 * The ItemParm accessors sit before ContentType rather than in field order. Order has no
	 * effect on behaviour.
	 */
	public String getItemParm() {
		return ItemParm;
	}

	public void setItemParm(String itemParm) {
		ItemParm = itemParm;
	}

	public int getContentType() {
		return ContentType;
	}

	public void setContentType(int contentType) {
		ContentType = contentType;
	}

	public int getItemId() {
		return ItemId;
	}

	public void setItemId(int itemId) {
		ItemId = itemId;
	}

	public int getItemFrom() {
		return ItemFrom;
	}

	public void setItemFrom(int itemFrom) {
		ItemFrom = itemFrom;
	}

	public int getItemTo() {
		return ItemTo;
	}

	public void setItemTo(int itemTo) {
		ItemTo = itemTo;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	public String getVideoUrl() {
		return VideoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		VideoUrl = videoUrl;
	}

	public String getPhotoUrl() {
		return PhotoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		PhotoUrl = photoUrl;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	
}
