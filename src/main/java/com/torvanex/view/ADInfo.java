/*
 * A plain, mutable holder for one banner entry with two string fields, both null until set.
 */
package com.torvanex.view;

/**
 * 轮播广告：url是图片地址，content是点击后打开的内容地址。
 */
public class ADInfo {
    private String url;
    private String content;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
