package com.lormetia.hairmanager.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalbeto.control.JKImageView;
import com.lormetia.hairmanager.R;

/**
 * @ClassName: HMHeadImageView
 * @Description: 用于显示个人头像,带有V标示。子控件包括自定义控件：JKImageView
 */
public class HMHeadImageView extends RelativeLayout
{
	private JKImageView	m_jkivAvatar;	// 头像控件
	/**
	 * When the user is not VIP this icon is set to GONE rather than INVISIBLE, so it takes no
	 * layout space.
	 */
	private JKImageView	m_jkiVipIcon;	// 加V控件
	private Context		m_ctContext;

	/**
	 * @Title: HMHeadImageView
	 * @Description: 必要的构造函数
	 */
	public HMHeadImageView(Context context)
	{
		// This constructor does not build the child views, so setAvatar and setAvatarBounds need a
		// view made by one of the other constructors.
		super(context);
		m_ctContext = context;
	}

	/**
	 * @Title: HMHeadImageView
	 * @Description: 必要的构造函数
	 */
	public HMHeadImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		m_ctContext = context;
		// 初始化子控件
		initViews();
	}

	/**
	 * @Title: HMHeadImageView
	 * @Description: 必要的构造函数
	 */
	public HMHeadImageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		m_ctContext = context;
		// 初始化子控件
		initViews();
	}

	/**
	 * @Title: initViews
	 * @Description: 初始化所有子控件
	 * @return void
	 */
	private void initViews()
	{
		// The layout is inflated with no parent, so its root's layout_ attributes are dropped.
		// addView then gives it default wrap_content params.
		View t_vHeadImage = LayoutInflater.from(m_ctContext).inflate(R.layout.hairmanager_headimageview, null);
		// 获取所有子控件
		m_jkivAvatar = (JKImageView) t_vHeadImage.findViewById(R.id.jkivHead);
		m_jkiVipIcon = (JKImageView) t_vHeadImage.findViewById(R.id.jkivVip);
		addView(t_vHeadImage);
	}

	/**
	 * @Title: setAvatar
	 * @Description: 设置控件的值
	 * @param a_szUrl
	 *            图片Http地址
	 * @param a_bIsVip
	 *            是否加V
	 * @return void
	 */
	public void setAvatar(String a_szUrl, boolean a_bIsVip)
	{
		// 显示图片
		m_jkivAvatar.setImageHttp(a_szUrl);
		// 设置是否加V
		if (a_bIsVip)
		{
			// 如果加V,更改可见性
			m_jkiVipIcon.setVisibility(View.VISIBLE);
		}
		else
		{
			// 如果不加V,隐藏控件
			m_jkiVipIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * @Title: setAvatarBounds
	 * @Description: 设置头像图片的配置
	 * @return void
	 */
	public void setAvatarBounds(Integer a_iWidth, Integer a_iHeight, int a_iPadding, int a_iRadius)
	{
		m_jkivAvatar.setImageOptions(a_iWidth, a_iHeight, a_iPadding, a_iRadius);
	}
}
