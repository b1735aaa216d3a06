package com.quanefen.app.bean;

/**
 * 二手竞拍实体类
 */

public class EsjjBean{
}
