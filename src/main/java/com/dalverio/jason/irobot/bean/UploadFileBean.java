package com.dalverio.jason.irobot.bean;

/**
 * 上传文件
 */
public class UploadFileBean {
}
