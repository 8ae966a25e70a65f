package com.lormetia.hairmanager.bean;

// 测试
public class HMCustomTestData {
	//	s_uid 客户 id
	public String s_uid;

	//	h_uid 发型师 id
	public String h_uid;

	//	cid 测试用户 id
	public String cid;

	//	hairTest 发型预测数据
	public String hairTest = "";
	//	style 风格预测数据
	public String style = "";
	//	colorTest  色彩预测数据
	public String colorTest = "";
	//	faceTest 脸型测试
	public String faceTest = "";

	//	sid:发表地形象 id
	public String sid = "0";
	//	is_upload 是否是上传地形象
	public boolean is_upload = false;
}
