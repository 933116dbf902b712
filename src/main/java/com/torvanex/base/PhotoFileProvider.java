package com.torvanex.base;

import android.support.v4.content.FileProvider;

/**
 * InformationActivity的拍照文件共享（authority "com.torvanex.fileProvider"）：
 * 一个FileProvider组件只能有一个authority，RegisterActivity的"com.torvanex.provider"用FileProvider本身
 */
public class PhotoFileProvider extends FileProvider {
}
