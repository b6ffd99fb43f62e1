package com.dorrivik.ymsh.model;

/**
 * Reply of integralWithdraw/getWithdrawInfo.
 */
public class WithdrawInfoBean {
}
