package com.quanefen.app.bean;

import com.quanefen.app.utils.image.GlideImageLoader;

/**
 * 首页轮播图的图片加载（path是完整的图片地址），与GlideImageLoader相同
 */
public class BannerImageLoader extends GlideImageLoader {
}
