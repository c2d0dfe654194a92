package com.belsanex.cn.ganga.base;

/**
 * Entry point of a channel plug-in: the class named by the config class's adapter getter.
 */
public interface IAdapterFactory {

	IActivityStub activityStub();

	IExtend extend();

	IUser user();

	IPay pay();
}
