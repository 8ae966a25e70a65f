package com.lormetia.hairmanager.bean;

// 发型
public class HMCustomTest2Data {
	//	sid:发表地形象 id
	public String sid;
	//	addtime:添加时间
	public String addtime;
	//	hairTest 发型预测数据
	public String hairTest;
	//	cid 测试用户 id
	public String cid;
	//	h_uid 发型师 id
	public String h_uid;
	//	s_uid 客户 id
	public String s_uid;
	//	head_url 头像
	public String head_url;
	//	is_upload 是否是上传地形象 0暂时没有上传
	public String is_upload;
	//	style 风格预测数据
	public String style;
	//	fitstyle 适合的发型
	public String fitstyle;
	//	trystyle 適合體驗的風格
	public String trystyle;
	//	colorTest  色彩预测数据
	public String colorTest;
	//	faceTest 脸型测试
	public String faceTest;
	//	line 线条数据
	public String line;
	//	size 尺寸预测数据
	public String size;
}
