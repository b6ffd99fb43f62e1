package com.dorrivik.ymsh.model;

/**
 * Reply of userMessage/pagingUserMessage.
 */
public class PagingUserMessageBean {
}
