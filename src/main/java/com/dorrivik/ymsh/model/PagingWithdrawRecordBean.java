package com.dorrivik.ymsh.model;

/**
 * Reply of redPacketWithdraw/pagingWithdrawRecord.
 */
public class PagingWithdrawRecordBean {
}
