package com.dorrivik.ymsh.model;

/**
 * EventBus event: the order date range was changed; the order lists reload.
 */
public class OrderSelectTime {
}
