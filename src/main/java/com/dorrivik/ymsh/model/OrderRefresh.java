package com.dorrivik.ymsh.model;

/**
 * EventBus event: the order search lists reload.
 */
public class OrderRefresh {
}
