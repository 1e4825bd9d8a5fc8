package com.common.theone.interfaces.common.model;

/**
 * 响应数据，应用未读取其中字段
 */
public class AddressInfoModel {
}
