package com.dorrivik.ymsh.model;

/**
 * Reply of integral/pagingIntegralRecord.
 */
public class PagingIntegralRecordBean {
}
