// Stand-in for the Alibaba Baichuan (Taobao) trade SDK: a trade result.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
