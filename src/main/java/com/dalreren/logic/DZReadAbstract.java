/*
 * Base for an action run through execute() with a Context, a parameter map and an Action tag,
 * which reports to attached Observer objects: addLog and nodifyObservers forward each call to
 * every observer in the order they were attached.
 */
package com.dalreren.logic;

import android.content.Context;
import android.os.Environment;

import com.dalreren.bean.Action;
import com.dalreren.bean.MsgResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class DZReadAbstract {
	/**
	 * Raw list whose elements are cast to Observer in each loop, so only attach should add to it.
	 */
	protected List observerList = new ArrayList();
	public Context context;
	protected Map param;
	protected Action action = Action.NONE;
	
	public DZReadAbstract(Context context,Map param,Action action){
		this.context = context;
		this.param = param;
		this.action = action;
	}
	
	public boolean existSDCard(){
		// True only when the external storage state equals MEDIA_MOUNTED.
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED); 	   
	}
	
	public void addLog(String url, String pageContent, String info) {
		for (Object obs:observerList){
			((Observer)obs).addLog(url, pageContent, info);
		}
	}

	public void attach(Observer observer){
		observerList.add(observer);
	}
	
	public void detach(Observer observer){
		// Removes only the first matching entry, so an observer attached twice stays notified
		// until detached twice.
		observerList.remove(observer);
	}
	/**
	 * 通知所有观察者
	 */
	public void nodifyObservers(MsgResult results) {
		for (Object obs:observerList) {
			Observer observer = (Observer) obs;
			observer.update(results);
		}
	}

	public abstract void execute();	

}
