/*
 * Holds two application-wide mutable string lists, created at class load and shared by every
 * caller.
 */
package com.quanefen.app.bean;

import java.util.ArrayList;
import java.util.List;

public class TittleList {


    public static List<String> tittleList = new ArrayList<String>();//实体类中包含一个链表Strings


    public  static List<String> newsList = new ArrayList<String>();//实体类中包含一个链表news
}
